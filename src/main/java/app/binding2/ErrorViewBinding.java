/*
 * Wraps an inflated error layout so its icon, title, text and refresh button can be reached as
 * typed fields without repeated lookups. bind looks up each child by id and builds the instance
 * only when all four are found, while the constructor just stores what it is given. getRoot
 * returns the view that bind received, cast to ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import video.R;

public final class ErrorViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView errorTitle;

    @NonNull
    public final Button refreshButton;

    public ErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorIcon,
            @NonNull TextView errorText, @NonNull TextView errorTitle, @NonNull Button refreshButton) {
        this.rootView = rootView;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
        this.errorTitle = errorTitle;
        this.refreshButton = refreshButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order and stop at the first missing child. The labeled block lets each
     * failure skip the return and fall through to the throw, with id still set to that child.
     */
    @NonNull
    public static ErrorViewBinding bind(@NonNull View view) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.error_icon;
            ImageView errorIcon = ViewBindings.findChildViewById(view, id);
            if (errorIcon == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(view, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.error_title;
            TextView errorTitle = ViewBindings.findChildViewById(view, id);
            if (errorTitle == null) {
                break missingId;
            }

            id = R.id.refresh_button;
            Button refreshButton = ViewBindings.findChildViewById(view, id);
            if (refreshButton == null) {
                break missingId;
            }

            // The root itself is never looked up, only cast, so a root of another type fails here
            // with ClassCastException rather than with the missing-view message.
            return new ErrorViewBinding((ConstraintLayout) view, errorIcon, errorText, errorTitle,
                    refreshButton);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the exception
        // names the missing child in readable form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
