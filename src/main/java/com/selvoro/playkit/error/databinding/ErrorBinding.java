/*
 * Binds the error layout's retry button, content root, icon, message and title to typed fields.
 * inflate adds the layout into the given parent and then binds the parent itself, so the binding's
 * root is that parent. bind can also be used on its own with a view that already holds these
 * children.
 */
package com.selvoro.playkit.error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvoro.playkit.error.R;

public final class ErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton errorButtonRetry;

  @NonNull
  public final ConstraintLayout errorContentRoot;

  @NonNull
  public final AppCompatImageView errorImageViewIcon;

  @NonNull
  public final AppCompatTextView errorTextViewMessage;

  @NonNull
  public final AppCompatTextView errorTextViewTitle;

  private ErrorBinding(@NonNull View rootView, @NonNull AppCompatButton errorButtonRetry,
      @NonNull ConstraintLayout errorContentRoot, @NonNull AppCompatImageView errorImageViewIcon,
      @NonNull AppCompatTextView errorTextViewMessage, @NonNull AppCompatTextView errorTextViewTitle) {
    this.rootView = rootView;
    this.errorButtonRetry = errorButtonRetry;
    this.errorContentRoot = errorContentRoot;
    this.errorImageViewIcon = errorImageViewIcon;
    this.errorTextViewMessage = errorTextViewMessage;
    this.errorTextViewTitle = errorTextViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Java callers can still pass null despite the annotation; this fails fast and names the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.error, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when the chain stops it names the first view not
    // found. For example, a found retry button and a missing content root leave id at
    // error_content_root.
    int id = R.id.error_button_retry;
    // findChildViewById searches the descendants of rootView, not rootView itself.
    AppCompatButton errorButtonRetry = ViewBindings.findChildViewById(rootView, id);
    if (errorButtonRetry != null) {
      id = R.id.error_content_root;
      ConstraintLayout errorContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorContentRoot != null) {
        id = R.id.error_image_view_icon;
        AppCompatImageView errorImageViewIcon = ViewBindings.findChildViewById(rootView, id);
        if (errorImageViewIcon != null) {
          id = R.id.error_text_view_message;
          AppCompatTextView errorTextViewMessage = ViewBindings.findChildViewById(rootView, id);
          if (errorTextViewMessage != null) {
            id = R.id.error_text_view_title;
            AppCompatTextView errorTextViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTextViewTitle != null) {
              return new ErrorBinding(rootView, errorButtonRetry, errorContentRoot,
                  errorImageViewIcon, errorTextViewMessage, errorTextViewTitle);
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
