/*
 * Binds the home_content_type_banner_ad layout. inflate builds the layout without attaching it,
 * adds it to the parent if asked, and passes the root to bind. bind requires the ad container and
 * throws when that child is missing, so a returned binding always holds both views.
 */
package commonbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.home.HomeIds;
import com.selvoro.receitasmobile.home.HomeLayouts;

/**
 * Holds the views of the home_content_type_banner_ad layout: the container the banner is added to.
 */
public final class ContentTypeBannerAdBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout adContainer;

  public ContentTypeBannerAdBinding(@NonNull FrameLayout root, @NonNull FrameLayout adContainer) {
    this.root = root;
    this.adContainer = adContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentTypeBannerAdBinding bind(@NonNull View rootView) {
    // The container is looked up by HomeIds.post_ad_banner, so the layout must give the container
    // that id.
    int id = HomeIds.post_ad_banner;
    FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
    if (adContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Both the root and the container are FrameLayouts. A root of another type fails this cast,
    // and a child of another type fails the lookup's assignment, each with a ClassCastException.
    return new ContentTypeBannerAdBinding((FrameLayout) rootView, adContainer);
  }

  @NonNull
  public static ContentTypeBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply the layout params. The
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(HomeLayouts.home_content_type_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
