/*
 * Binds a rail section: a sound label, a sound option button, the RecyclerView of items and a
 * title. The root is kept as a plain View with no cast. inflate attaches the layout straight into
 * the parent, so the parent becomes the bound root and the source of every child lookup.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import video.R;

public final class RailLayoutBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView soundLabel;

    @NonNull
    public final ImageButton soundOptionButton;

    @NonNull
    public final RecyclerView railItems;

    @NonNull
    public final TextView titleText;

    public RailLayoutBinding(@NonNull View rootView, @NonNull TextView soundLabel,
            @NonNull ImageButton soundOptionButton, @NonNull RecyclerView railItems,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.soundLabel = soundLabel;
        this.soundOptionButton = soundOptionButton;
        this.railItems = railItems;
        this.titleText = titleText;
    }

    @NonNull
    public static RailLayoutBinding bind(@NonNull View view) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.fl_rail_check_sound;
            TextView soundLabel = ViewBindings.findChildViewById(view, id);
            if (soundLabel == null) {
                break missingId;
            }

            id = R.id.ib_rail_sound_option;
            ImageButton soundOptionButton = ViewBindings.findChildViewById(view, id);
            if (soundOptionButton == null) {
                break missingId;
            }

            id = R.id.rv_rail_items;
            RecyclerView railItems = ViewBindings.findChildViewById(view, id);
            if (railItems == null) {
                break missingId;
            }

            id = R.id.txt_title_rail;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // No cast is applied, so any View works as root here, for example the parent passed to
            // inflate.
            return new RailLayoutBinding(view, soundLabel, soundOptionButton, railItems, titleText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The two-argument inflate attaches the inflated views to parent, so bind runs on parent
     * itself and rootView ends up as parent. Lookups then search all of parent's descendants and
     * return the first match, so another child of parent that carries one of these ids could be
     * matched first.
     */
    @NonNull
    public static RailLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked before inflating, so a null parent fails with the message "parent" rather than
        // somewhere inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.rail_layout, parent);
        return bind(parent);
    }
}
