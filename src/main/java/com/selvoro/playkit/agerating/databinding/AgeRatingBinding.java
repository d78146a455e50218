/*
 * Binds the age_rating layout to its two text views, the age and the description, found by id
 * under a root view. inflate adds the layout to the given parent and then binds to that parent, so
 * the parent becomes the root.
 */
package com.selvoro.playkit.agerating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.selvoro.playkit.agerating.R;

import androidx.viewbinding.ViewBindings;

public final class AgeRatingBinding {
    @NonNull
    public final AppCompatTextView ageRatingTextViewAge;
    @NonNull
    public final AppCompatTextView ageRatingTextViewDescription;
    @NonNull
    private final View rootView;

    private AgeRatingBinding(@NonNull View view, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = view;
        this.ageRatingTextViewAge = appCompatTextView;
        this.ageRatingTextViewDescription = appCompatTextView2;
    }

    @NonNull
    public static AgeRatingBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the exception names the first view that is missing.
        // Example: if the age view is found but the description is not, the message names the
        // description id.
        int id = R.id.age_rating_text_view_age;
        AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = R.id.age_rating_text_view_description;
            AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, id);
            if (appCompatTextView2 != null) {
                return new AgeRatingBinding(view, appCompatTextView, appCompatTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AgeRatingBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws NullPointerException with the message "parent". Otherwise the
        // layout is always attached to the parent before binding.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.age_rating, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public View getRoot() {
        // Returns the view given to bind, which is the parent when the binding came from inflate.
        return this.rootView;
    }
}
