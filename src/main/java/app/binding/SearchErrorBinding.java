/*
 * Binds a search error layout made of an emoji image and a title text under a ConstraintLayout
 * root, working on a view tree that already exists. bind checks the emoji first and then the
 * title, and throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.R;

public final class SearchErrorBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emojiImage;

  @NonNull
  public final AppCompatTextView titleText;

  public SearchErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emojiImage, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.emojiImage = emojiImage;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchErrorBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup; if only the title is absent, id equals
    // include_search_error_title when the break fires, and that name goes into the message.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.include_search_error_emoji;
      AppCompatImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.include_search_error_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SearchErrorBinding((ConstraintLayout) rootView, emojiImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
