/*
 * View binding for the category rail layout: bind looks up the title label, description label and
 * RecyclerView under a ConstraintLayout root and fails on the first one missing, while inflate
 * builds the layout and then binds it.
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

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

/**
 * Holds the views of the home_categories layout: the rail's title, its description and the list.
 */
public final class CategoryRailBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final RecyclerView rv;

  public CategoryRailBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView descriptionTv, @NonNull RecyclerView rv) {
    this.root = root;
    this.titleTv = titleTv;
    this.descriptionTv = descriptionTv;
    this.rv = rv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryRailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only when all three are
    // found does the block return.
    missingId: {
      id = IdResources.fragment_home_categories_label;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = IdResources.fragment_home_categories_description_label;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = IdResources.fragment_home_categories_rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a ConstraintLayout.
      return new CategoryRailBinding((ConstraintLayout) rootView, titleTv, descriptionTv, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CategoryRailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent, when given, only supplies layout params here; attachToParent decides whether the
    // view is then added to it.
    View root = inflater.inflate(LayoutResources.home_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
