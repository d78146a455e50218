/*
 * Binds the home_ana_maria layout. inflate builds the layout without attaching it, adds it to the
 * parent if asked, then hands the root to bind. bind looks up the rail child and throws at once if
 * it is absent, so a returned binding always has both views.
 */
package commonbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.R;
import com.selvoro.receitasmobile.home.HomeLayouts;
import com.selvoro.receitasmobile.home.railanamaria.ui.RailAnaMariaComposeView;

/**
 * Holds the views of the home_ana_maria layout: the rail drawn by RailAnaMariaLayout.
 */
public final class ContentRailBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RailAnaMariaComposeView rail;

  public ContentRailBinding(@NonNull ConstraintLayout root, @NonNull RailAnaMariaComposeView rail) {
    this.root = root;
    this.rail = rail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentRailBinding bind(@NonNull View rootView) {
    // The id comes from the coreui R class, while the layout comes from HomeLayouts. The rail is
    // found only if the layout uses this same id.
    int id = R.id.rail;
    RailAnaMariaComposeView rail = ViewBindings.findChildViewById(rootView, id);
    if (rail == null) {
      // The id's resource name goes into the message so the missing view can be named. A view with
      // that id but of another type fails the assignment with a ClassCastException instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to ConstraintLayout, so binding a view of another type throws a
    // ClassCastException.
    return new ContentRailBinding((ConstraintLayout) rootView, rail);
  }

  @NonNull
  public static ContentRailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false gives the root its layout params from the
    // parent; adding the view is then done by hand. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(HomeLayouts.home_ana_maria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
