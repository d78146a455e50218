/*
 * Binds a tutorial overlay: next, pause and previous image views placed against two guidelines in
 * a ConstraintLayout. bind finds the five children by id and throws, naming the first one that is
 * absent. The overlay root is exposed twice, as rootView and as contentLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import video.R;

public final class TutorialOverlayBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline firstGuideline;

    @NonNull
    public final ImageView nextView;

    @NonNull
    public final ImageView pauseView;

    @NonNull
    public final ImageView previousView;

    @NonNull
    public final Guideline secondGuideline;

    /**
     * Always the same object as rootView when built by bind, because both are filled from the one
     * cast root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    public TutorialOverlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline firstGuideline, @NonNull ImageView nextView,
            @NonNull ImageView pauseView, @NonNull ImageView previousView,
            @NonNull Guideline secondGuideline, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.firstGuideline = firstGuideline;
        this.nextView = nextView;
        this.pauseView = pauseView;
        this.previousView = previousView;
        this.secondGuideline = secondGuideline;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The five lookups run in field order. For example, with previous_view absent,
     * first_guideline, next_view and pause_view succeed, id is left at R.id.previous_view and the
     * throw names it.
     */
    @NonNull
    public static TutorialOverlayBinding bind(@NonNull View view) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.first_guideline;
            Guideline firstGuideline = ViewBindings.findChildViewById(view, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = R.id.next_view;
            ImageView nextView = ViewBindings.findChildViewById(view, id);
            if (nextView == null) {
                break missingId;
            }

            id = R.id.pause_view;
            ImageView pauseView = ViewBindings.findChildViewById(view, id);
            if (pauseView == null) {
                break missingId;
            }

            id = R.id.previous_view;
            ImageView previousView = ViewBindings.findChildViewById(view, id);
            if (previousView == null) {
                break missingId;
            }

            id = R.id.second_guideline;
            Guideline secondGuideline = ViewBindings.findChildViewById(view, id);
            if (secondGuideline == null) {
                break missingId;
            }

            // No id is looked up for this field. The root is cast and reused, and a root that is
            // not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) view;

            return new TutorialOverlayBinding((ConstraintLayout) view, firstGuideline, nextView,
                    pauseView, previousView, secondGuideline, contentLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
