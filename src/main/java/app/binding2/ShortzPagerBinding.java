/*
 * Binds a pager screen made of a ViewPager2 and two included layouts, an error view and a tutorial
 * overlay, each wrapped in its own binding. bind checks children in order and descends into an
 * include as soon as its container is found. A failure inside an include is therefore reported by
 * that nested bind, with its own missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import video.R;

public final class ShortzPagerBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ErrorViewBinding errorLayout;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TutorialOverlayBinding tutorial;

    public ShortzPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ErrorViewBinding errorLayout, @NonNull ViewPager2 pager,
            @NonNull TutorialOverlayBinding tutorial) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.pager = pager;
        this.tutorial = tutorial;
    }

    @NonNull
    public static ShortzPagerBinding bind(@NonNull View view) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.error_layout;
            View errorLayout = ViewBindings.findChildViewById(view, id);
            if (errorLayout == null) {
                break missingId;
            }
            // Runs before pager is looked up. If the error layout lacks, for example,
            // refresh_button, the NullPointerException names refresh_button and pager is never
            // checked.
            ErrorViewBinding binding_errorLayout = ErrorViewBinding.bind(errorLayout);

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tutorial;
            View tutorial = ViewBindings.findChildViewById(view, id);
            if (tutorial == null) {
                break missingId;
            }
            // The tutorial container must be a ConstraintLayout, because
            // TutorialOverlayBinding.bind casts it.
            TutorialOverlayBinding binding_tutorial = TutorialOverlayBinding.bind(tutorial);

            return new ShortzPagerBinding((ConstraintLayout) view, binding_errorLayout, pager,
                    binding_tutorial);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShortzPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, and the root is added by hand when
        // attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.shortz_pager_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
