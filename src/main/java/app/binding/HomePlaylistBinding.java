/*
 * Gives typed access to a playlist section made of a description label, a label and a RecyclerView
 * under a ConstraintLayout root. inflate creates the home_playlist layout and hands it to bind.
 * bind checks the three children in order and throws a NullPointerException carrying the resource
 * name of the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.R;

public final class HomePlaylistBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RecyclerView recyclerView;

  public HomePlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView label,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.description = description;
    this.label = label;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's own root;
    // passing true would make inflate return parent instead. The root is attached by hand below
    // when asked.
    View root = inflater.inflate(R.layout.home_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // The description is looked up first, so if both it and the label are absent, the error
      // names fragment_home_playlist_description_label.
      id = R.id.fragment_home_playlist_description_label;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fragment_home_playlist_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.fragment_home_playlist_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new HomePlaylistBinding((ConstraintLayout) rootView, description, label, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
