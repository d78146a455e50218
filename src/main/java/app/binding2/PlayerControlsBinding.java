/*
 * Holds typed references to a player control bar: a call-to-action button, image buttons for
 * close, like, mute, play/pause and share, a progress bar and two guidelines. bind resolves all
 * nine children by id from a root view and builds the instance only if every one is present;
 * otherwise it throws, naming the first id it could not find. VideoPageViewHolderBinding calls
 * bind on its media-control child, so that child must be a ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import video.R;

public final class PlayerControlsBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton callToActionButton;

    @NonNull
    public final ImageButton closeImageButton;

    /**
     * Guidelines are zero-size layout helpers, yet bind still requires them, so removing one from
     * the layout makes binding fail.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final ImageButton likeImageButton;

    @NonNull
    public final ImageButton muteImageButton;

    @NonNull
    public final ImageButton playOrPauseButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final ImageButton shareImageButton;

    /**
     * Stores the references as given, with no checks, so callers other than bind must supply
     * non-null views themselves.
     */
    public PlayerControlsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton callToActionButton, @NonNull ImageButton closeImageButton,
            @NonNull Guideline leftGuideline, @NonNull ImageButton likeImageButton,
            @NonNull ImageButton muteImageButton, @NonNull ImageButton playOrPauseButton,
            @NonNull ProgressBar progressBar, @NonNull Guideline rightGuideline,
            @NonNull ImageButton shareImageButton) {
        this.rootView = rootView;
        this.callToActionButton = callToActionButton;
        this.closeImageButton = closeImageButton;
        this.leftGuideline = leftGuideline;
        this.likeImageButton = likeImageButton;
        this.muteImageButton = muteImageButton;
        this.playOrPauseButton = playOrPauseButton;
        this.progressBar = progressBar;
        this.rightGuideline = rightGuideline;
        this.shareImageButton = shareImageButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup overwrites id before searching, so on failure id names the absent child. For
     * example, if only share_image_button is missing, eight lookups succeed, id ends as
     * R.id.share_image_button and the message names it.
     */
    @NonNull
    public static PlayerControlsBinding bind(@NonNull View view) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.call_to_action_button;
            // findChildViewById searches the view's children and their descendants, not the view
            // itself, so a root that carries one of these ids does not satisfy the lookup.
            AppCompatButton callToActionButton = ViewBindings.findChildViewById(view, id);
            if (callToActionButton == null) {
                break missingId;
            }

            id = R.id.close_image_button;
            ImageButton closeImageButton = ViewBindings.findChildViewById(view, id);
            if (closeImageButton == null) {
                break missingId;
            }

            id = R.id.left_guideline;
            Guideline leftGuideline = ViewBindings.findChildViewById(view, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.like_image_button;
            ImageButton likeImageButton = ViewBindings.findChildViewById(view, id);
            if (likeImageButton == null) {
                break missingId;
            }

            id = R.id.mute_image_button;
            ImageButton muteImageButton = ViewBindings.findChildViewById(view, id);
            if (muteImageButton == null) {
                break missingId;
            }

            id = R.id.play_or_pause_button;
            ImageButton playOrPauseButton = ViewBindings.findChildViewById(view, id);
            if (playOrPauseButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.right_guideline;
            Guideline rightGuideline = ViewBindings.findChildViewById(view, id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.share_image_button;
            ImageButton shareImageButton = ViewBindings.findChildViewById(view, id);
            if (shareImageButton == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameter list. Several arguments are
            // ImageButton, so swapping two would still compile and would wire the wrong buttons to
            // the fields.
            return new PlayerControlsBinding((ConstraintLayout) view, callToActionButton,
                    closeImageButton, leftGuideline, likeImageButton, muteImageButton, playOrPauseButton,
                    progressBar, rightGuideline, shareImageButton);
        }
        // Reached only through a break. The resource name of id makes the message point at the
        // child that was not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
