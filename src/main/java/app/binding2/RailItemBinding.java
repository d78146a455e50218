/*
 * Binds a rail item card: a thumbnail, duration and title text, a styled player view and a bottom
 * gradient view, all looked up under a CardView root. inflate creates the item from its layout and
 * hands the root to bind. bind either returns a filled instance or throws, naming the first
 * missing child.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import video.R;

public final class RailItemBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final StyledPlayerView videoView;

    @NonNull
    public final View gradientBottom;

    public RailItemBinding(@NonNull CardView rootView, @NonNull ImageView thumbImage,
            @NonNull TextView durationText, @NonNull TextView titleText,
            @NonNull StyledPlayerView videoView, @NonNull View gradientBottom) {
        this.rootView = rootView;
        this.thumbImage = thumbImage;
        this.durationText = durationText;
        this.titleText = titleText;
        this.videoView = videoView;
        this.gradientBottom = gradientBottom;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RailItemBinding bind(@NonNull View view) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.iv_rail_item_thumb;
            ImageView thumbImage = ViewBindings.findChildViewById(view, id);
            if (thumbImage == null) {
                break missingId;
            }

            id = R.id.txt_rail_item_duration;
            TextView durationText = ViewBindings.findChildViewById(view, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.txt_rail_item_title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.video_view;
            StyledPlayerView videoView = ViewBindings.findChildViewById(view, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.view_gradient_bottom;
            View gradientBottom = ViewBindings.findChildViewById(view, id);
            if (gradientBottom == null) {
                break missingId;
            }

            // The root is cast to CardView, so a layout whose root is another type fails with
            // ClassCastException, not with the missing-view message.
            return new RailItemBinding((CardView) view, thumbImage, durationText, titleText, videoView,
                    gradientBottom);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
     * root by hand when attachToParent is true. Either way bind runs on the item root, not on
     * parent. With attachToParent true, parent must be non-null for addView.
     */
    @NonNull
    public static RailItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.rail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
