/*
 * Holds the two views of one gallery card layout and builds them either from an inflater or from a
 * view already inflated. inflate always ends in bind, so both paths look up the image the same way
 * and fail the same way when it is absent.
 */
package app.recipedetails.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.R;

/**
 * The views of R.layout.gallery_card: one photo of the gallery's slider.
 */
public final class GalleryCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  public GalleryCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card's own root rather than the parent, which
    // is what bind needs; the parent gets the card afterwards through addView.
    View root = inflater.inflate(R.layout.gallery_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCardBinding bind(@NonNull View rootView) {
    int id = R.id.gallery_card_image;
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      // Fails at bind time and names the missing view by its resource name, instead of handing
      // back a binding whose image is null.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new GalleryCardBinding((ConstraintLayout) rootView, image);
  }
}
