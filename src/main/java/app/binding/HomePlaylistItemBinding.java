/*
 * Binds one playlist item layout: a card holding a media image, player and play containers with a
 * time text and a play icon, and a title container with its text. inflate creates
 * home_playlist_item and passes it to bind, which looks up all nine child views in a fixed order
 * before building the instance. The constructor runs only after every lookup succeeds, so each
 * field of an instance from bind refers to a present view. getRoot returns the same
 * ConstraintLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.R;

public final class HomePlaylistItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView mediaImage;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final LinearLayoutCompat playerContainer;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final ConstraintLayout playContainer;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Takes the views as given and stores them without any lookup; bind is the path that checks each
   * view is present.
   */
  public HomePlaylistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatImageView mediaImage,
      @NonNull ConstraintLayout mediaContainer,
      @NonNull LinearLayoutCompat playerContainer, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatImageView playIcon, @NonNull ConstraintLayout playContainer,
      @NonNull ConstraintLayout titleContainer, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.mediaImage = mediaImage;
    this.mediaContainer = mediaContainer;
    this.playerContainer = playerContainer;
    this.timeText = timeText;
    this.playIcon = playIcon;
    this.playContainer = playContainer;
    this.titleContainer = titleContainer;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the binding for a freshly inflated item; when attachToParent is true, the item is also
   * added as the last child of parent, which must then be non-null.
   */
  @NonNull
  public static HomePlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout's own root as the return value, which
    // bind needs for its cast; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.home_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePlaylistItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; if playContainer is the first absent view, the break leaves
    // id at home_materia_play_container and the exception message carries that resource name.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.fragment_home_playlist_card_container;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fragment_home_playlist_media;
      AppCompatImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.fragment_home_playlist_media_container;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.fragment_home_playlist_player_container;
      LinearLayoutCompat playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_home_playlist_time_tv;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.home_materia_iv_play;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.home_materia_play_container;
      ConstraintLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      id = R.id.home_playlist_container_title;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.home_playlist_tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; any other root type throws ClassCastException
      // here, after all the lookups have passed.
      return new HomePlaylistItemBinding((ConstraintLayout) rootView, cardView, mediaImage,
          mediaContainer, playerContainer, timeText, playIcon, playContainer, titleContainer,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
