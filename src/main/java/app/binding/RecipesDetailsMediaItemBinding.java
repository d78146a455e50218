/*
 * Binds the recipes_details_media_item layout, whose root is a CardView holding three image views:
 * the media image, a video indicator and a video play icon. inflate builds the tree and hands it
 * to bind, which finds the three ids in order and throws on the first one missing. All three
 * fields are non-null in any returned binding, and this class sets no visibility on them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

public final class RecipesDetailsMediaItemBinding {
  /**
   * Typed as CardView, unlike the ConstraintLayout roots of the other bindings in this package, so
   * bind casts the root to CardView.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView media;

  @NonNull
  public final AppCompatImageView videoIndicator;

  @NonNull
  public final AppCompatImageView videoPlay;

  public RecipesDetailsMediaItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView media,
      @NonNull AppCompatImageView videoIndicator, @NonNull AppCompatImageView videoPlay) {
    this.rootView = rootView;
    this.media = media;
    this.videoIndicator = videoIndicator;
    this.videoPlay = videoPlay;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipesDetailsMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutResources.recipes_details_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipesDetailsMediaItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception names the first missing view.
    int id;
    missingId: {
      id = IdResources.recipes_details_media;
      AppCompatImageView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = IdResources.recipes_details_video_indicator;
      AppCompatImageView videoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoIndicator == null) {
        break missingId;
      }

      id = IdResources.recipes_details_video_play;
      AppCompatImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      return new RecipesDetailsMediaItemBinding((CardView) rootView, media, videoIndicator,
          videoPlay);
    }
    // Example: a layout lacking only recipes_details_video_play passes the first two lookups, and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
