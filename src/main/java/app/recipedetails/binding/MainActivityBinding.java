/*
 * Binds the main activity layout R.layout.activity_main, exposing its ConstraintLayout root, a
 * BottomNavigationView and a FragmentContainerView. inflate builds the tree and passes it to bind.
 * bind finds both children by ID and either returns the binding or throws, naming the first ID it
 * could not find.
 */
package app.recipedetails.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView activityMainBottomNavigationView;

  @NonNull
  public final FragmentContainerView activityMainFragmentContainerView;

  public MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView activityMainBottomNavigationView,
      @NonNull FragmentContainerView activityMainFragmentContainerView) {
    this.rootView = rootView;
    this.activityMainBottomNavigationView = activityMainBottomNavigationView;
    this.activityMainFragmentContainerView = activityMainFragmentContainerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is what bind receives; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The navigation view is checked before the fragment container, so if both are missing the
      // message names the navigation view's ID.
      id = R.id.activity_main_bottom_navigation_view;
      BottomNavigationView activityMainBottomNavigationView =
          ViewBindings.findChildViewById(rootView, id);
      if (activityMainBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.activity_main_fragment_container_view;
      FragmentContainerView activityMainFragmentContainerView =
          ViewBindings.findChildViewById(rootView, id);
      if (activityMainFragmentContainerView == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException even though both children were found.
      return new MainActivityBinding((ConstraintLayout) rootView,
          activityMainBottomNavigationView, activityMainFragmentContainerView);
    }
    // id still holds the lookup that broke the block, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
