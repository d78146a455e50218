/*
 * Binds a small post card layout made of a card view, a button image, an image, a title text and
 * an image container. Unlike the other views, the image container is optional: bind fetches it
 * without a check, so imageContainer may be null. inflate creates mini_post_item and hands it to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.R;

public final class MiniPostItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView button;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Null when the bound layout has no view with the image container id, so callers must check it
   * before use.
   */
  public final ConstraintLayout imageContainer;

  @NonNull
  public final AppCompatTextView title;

  public MiniPostItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView button, @NonNull AppCompatImageView image,
      ConstraintLayout imageContainer, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.button = button;
    this.image = image;
    this.imageContainer = imageContainer;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPostItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root for bind to cast; passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.mini_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniPostItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.multi_content_article_card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.multi_content_article_card_btn;
      AppCompatImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.multi_content_article_card_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This lookup skips both the id variable and the null check, so a missing container does not
      // stop binding, and id still holds the image's id until the title lookup sets it.
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, R.id.multi_content_article_card_image_container);

      id = R.id.multi_content_article_card_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MiniPostItemBinding((ConstraintLayout) rootView, cardView, button, image,
          imageContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
