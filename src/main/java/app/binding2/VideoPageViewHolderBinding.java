/*
 * Binds one video page: a frame that hosts the player, a thumbnail, a title, top and bottom
 * gradient views, and an included control bar wrapped in PlayerControlsBinding. inflate builds the
 * page from its layout. bind checks children in field order and descends into the controls include
 * first, so the page binds only if every control child is also present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import video.R;

public final class VideoPageViewHolderBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the child with id media_control; the field name does not match that id.
     */
    @NonNull
    public final PlayerControlsBinding playerControls;

    @NonNull
    public final FrameLayout playerView;

    @NonNull
    public final ImageView thumbImageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View gradientBottom;

    @NonNull
    public final View gradientTop;

    public VideoPageViewHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull PlayerControlsBinding playerControls, @NonNull FrameLayout playerView,
            @NonNull ImageView thumbImageView, @NonNull TextView titleText,
            @NonNull View gradientBottom, @NonNull View gradientTop) {
        this.rootView = rootView;
        this.playerControls = playerControls;
        this.playerView = playerView;
        this.thumbImageView = thumbImageView;
        this.titleText = titleText;
        this.gradientBottom = gradientBottom;
        this.gradientTop = gradientTop;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPageViewHolderBinding bind(@NonNull View view) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.media_control;
            View mediaControl = ViewBindings.findChildViewById(view, id);
            if (mediaControl == null) {
                break missingId;
            }
            // If a control inside the include is missing, PlayerControlsBinding throws with that
            // inner id, and none of the later page children are checked.
            PlayerControlsBinding binding_playerControls = PlayerControlsBinding.bind(mediaControl);

            id = R.id.player_view;
            // The lookup's generic result is cast to FrameLayout on assignment, so a container of
            // another view class fails with ClassCastException rather than returning null.
            FrameLayout playerView = ViewBindings.findChildViewById(view, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.thumb_image_view;
            ImageView thumbImageView = ViewBindings.findChildViewById(view, id);
            if (thumbImageView == null) {
                break missingId;
            }

            id = R.id.txt_title_video_page;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // RailItemBinding uses the same id, but ids are looked up only under this page's root,
            // so sharing it does not mix the two.
            id = R.id.view_gradient_bottom;
            View gradientBottom = ViewBindings.findChildViewById(view, id);
            if (gradientBottom == null) {
                break missingId;
            }

            id = R.id.view_gradient_top;
            View gradientTop = ViewBindings.findChildViewById(view, id);
            if (gradientTop == null) {
                break missingId;
            }

            return new VideoPageViewHolderBinding((ConstraintLayout) view, binding_playerControls,
                    playerView, thumbImageView, titleText, gradientBottom, gradientTop);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VideoPageViewHolderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false, the returned root has no parent and the caller must add it.
        // With true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.video_page_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
