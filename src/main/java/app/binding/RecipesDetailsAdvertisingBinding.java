/*
 * Wraps the recipes_details_advertising layout, a ConstraintLayout root holding one FrameLayout
 * under the post_ad_banner id. inflate creates the tree and delegates to bind. bind returns a
 * binding only when that FrameLayout is found among the root's descendants, and otherwise throws
 * naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

public final class RecipesDetailsAdvertisingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  public RecipesDetailsAdvertisingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adBanner) {
    this.rootView = rootView;
    this.adBanner = adBanner;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipesDetailsAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the layout params without attaching
    // the view. Attaching is done just below, which needs a non-null parent.
    View root = inflater.inflate(LayoutResources.recipes_details_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipesDetailsAdvertisingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception names the first missing view.
    int id;
    missingId: {
      id = IdResources.post_ad_banner;
      FrameLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException.
      return new RecipesDetailsAdvertisingBinding((ConstraintLayout) rootView, adBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
