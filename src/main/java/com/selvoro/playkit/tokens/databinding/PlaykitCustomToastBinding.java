/*
 * Wraps the custom toast layout, whose root is a `ConstraintLayout` holding an image and title and
 * subtitle text views. `inflate` builds the layout, adds it to a parent only on request, and then
 * calls `bind`. `bind` finds each child by id and throws with the resource name of the first one
 * missing.
 */
package com.selvoro.playkit.tokens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvoro.playkit.tokens.R;

public final class PlaykitCustomToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView playkitCustomToastImage;

  @NonNull
  public final AppCompatTextView playkitCustomToastSubtitle;

  @NonNull
  public final AppCompatTextView playkitCustomToastTitle;

  private PlaykitCustomToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView playkitCustomToastImage,
      @NonNull AppCompatTextView playkitCustomToastSubtitle,
      @NonNull AppCompatTextView playkitCustomToastTitle) {
    this.rootView = rootView;
    this.playkitCustomToastImage = playkitCustomToastImage;
    this.playkitCustomToastSubtitle = playkitCustomToastSubtitle;
    this.playkitCustomToastTitle = playkitCustomToastTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaykitCustomToastBinding bind(@NonNull View rootView) {
    int id;
    // A `break` from this labeled block skips the return. `id` then names the view that was not
    // found, and the code after the block reports it.
    missingId: {
      id = R.id.playkit_custom_toast_image;
      AppCompatImageView playkitCustomToastImage = ViewBindings.findChildViewById(rootView, id);
      if (playkitCustomToastImage == null) {
        break missingId;
      }

      id = R.id.playkit_custom_toast_subtitle;
      AppCompatTextView playkitCustomToastSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (playkitCustomToastSubtitle == null) {
        break missingId;
      }

      id = R.id.playkit_custom_toast_title;
      AppCompatTextView playkitCustomToastTitle = ViewBindings.findChildViewById(rootView, id);
      if (playkitCustomToastTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to `bind` to be this layout's `ConstraintLayout` root;
      // any other view type throws `ClassCastException`.
      return new PlaykitCustomToastBinding((ConstraintLayout) rootView, playkitCustomToastImage,
          playkitCustomToastSubtitle, playkitCustomToastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaykitCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is built without a parent's layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaykitCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when a parent is given. The parent
    // still supplies layout params, but the inflater returns the layout root rather than the
    // parent, so `bind` gets the `ConstraintLayout` it casts.
    View root = inflater.inflate(R.layout.playkit_custom_toast, parent, false);
    if (attachToParent) {
      // `parent` is nullable. Passing true for `attachToParent` with a null parent throws
      // `NullPointerException` here.
      parent.addView(root);
    }
    return bind(root);
  }
}
