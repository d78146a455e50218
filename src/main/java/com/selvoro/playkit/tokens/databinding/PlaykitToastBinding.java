/*
 * Wraps the toast layout, whose root is itself the single title text view, so the root and the
 * title field hold the same view. `inflate` builds the layout, adds it to a parent only on
 * request, and then calls `bind`.
 */
package com.selvoro.playkit.tokens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvoro.playkit.tokens.R;

public final class PlaykitToastBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView playkitToastTextViewTitle;

  private PlaykitToastBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView playkitToastTextViewTitle) {
    this.rootView = rootView;
    this.playkitToastTextViewTitle = playkitToastTextViewTitle;
  }

  @NonNull
  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaykitToastBinding bind(@NonNull View rootView) {
    // The `@NonNull` annotation is not enforced at runtime, so null is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the title is the root. A view that is not an
    // `AppCompatTextView` throws `ClassCastException`.
    AppCompatTextView playkitToastTextViewTitle = (AppCompatTextView) rootView;

    return new PlaykitToastBinding((AppCompatTextView) rootView, playkitToastTextViewTitle);
  }

  @NonNull
  public static PlaykitToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaykitToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the text view itself, not the parent, which `bind`
    // then casts.
    View root = inflater.inflate(R.layout.playkit_toast, parent, false);
    if (attachToParent) {
      // With a null parent and `attachToParent` true, this throws `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }
}
