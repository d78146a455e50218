/*
 * Wraps the poster layout so callers get its card, poster image, headline and placeholder text
 * views as typed fields. `inflate` adds the layout's views straight into a required parent and
 * then passes that parent to `bind`. `bind` looks up each of the four children by id and fails on
 * the first one it cannot find. The parent therefore serves as the binding's root, and `getRoot`
 * returns it.
 */
package com.selvoro.playkit.poster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvoro.playkit.poster.R;
import com.google.android.material.card.MaterialCardView;

public final class PosterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView posterCardview;

  @NonNull
  public final AppCompatImageView posterImageViewPoster;

  @NonNull
  public final AppCompatTextView posterTextViewHeadline;

  @NonNull
  public final AppCompatTextView posterTextViewPlaceholder;

  private PosterBinding(@NonNull View rootView, @NonNull MaterialCardView posterCardview,
      @NonNull AppCompatImageView posterImageViewPoster,
      @NonNull AppCompatTextView posterTextViewHeadline,
      @NonNull AppCompatTextView posterTextViewPlaceholder) {
    this.rootView = rootView;
    this.posterCardview = posterCardview;
    this.posterImageViewPoster = posterImageViewPoster;
    this.posterTextViewHeadline = posterTextViewHeadline;
    this.posterTextViewPlaceholder = posterTextViewPlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterBinding bind(@NonNull View rootView) {
    int id;
    // Each `break` jumps past the return with `id` still holding the id that was not found, so the
    // error below names exactly that view; the lookups run in field order, so only the first
    // missing view is ever reported.
    missingId: {
      id = R.id.poster_cardview;
      MaterialCardView posterCardview = ViewBindings.findChildViewById(rootView, id);
      if (posterCardview == null) {
        break missingId;
      }

      id = R.id.poster_image_view_poster;
      AppCompatImageView posterImageViewPoster = ViewBindings.findChildViewById(rootView, id);
      if (posterImageViewPoster == null) {
        break missingId;
      }

      id = R.id.poster_text_view_headline;
      AppCompatTextView posterTextViewHeadline = ViewBindings.findChildViewById(rootView, id);
      if (posterTextViewHeadline == null) {
        break missingId;
      }

      id = R.id.poster_text_view_placeholder;
      AppCompatTextView posterTextViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (posterTextViewPlaceholder == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view, which is why every public field can be
      // marked `@NonNull`.
      return new PosterBinding(rootView, posterCardview, posterImageViewPoster,
          posterTextViewHeadline, posterTextViewPlaceholder);
    }
    // `getResourceName` turns the numeric id into its resource name, so the message shows a
    // readable name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static PosterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
    // The `@NonNull` annotation is not checked at runtime, so a null parent is rejected here
    // before inflating.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, `LayoutInflater` attaches the inflated views to
    // `root`. The lookups in `bind` therefore search inside the parent, and the binding's root is
    // the parent itself.
    inflater.inflate(R.layout.poster, root);
    return PosterBinding.bind(root);
  }
}
