/*
 * Wraps the secondary_home_ad_item layout, whose root is a FrameLayout. bind casts that root and
 * stores it both as root and as container, with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvoro.receitasmobile.coreui.LayoutResources;

public final class SecondaryHomeAdItemBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Same FrameLayout as root.
   */
  @NonNull
  public final FrameLayout container;

  public SecondaryHomeAdItemBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
    this.root = root;
    this.container = container;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SecondaryHomeAdItemBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException with the message rootView. A view that is not a
    // FrameLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout view = (FrameLayout) rootView;

    return new SecondaryHomeAdItemBinding(view, view);
  }

  @NonNull
  public static SecondaryHomeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the FrameLayout itself.
    View root = inflater.inflate(LayoutResources.secondary_home_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
