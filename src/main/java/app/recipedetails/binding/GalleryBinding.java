/*
 * Binds the gallery screen layout R.layout.activity_gallery into one object that exposes its root
 * plus eleven named child views: text views, image views, a ViewPager2, a RecyclerView and two
 * ConstraintLayout containers. inflate creates the tree and hands it to bind. bind looks up each
 * child by ID and either returns a fully populated binding or throws, so no field is null after a
 * successful bind.
 */
package app.recipedetails.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selvoro.receitasmobile.R;

public final class GalleryBinding {

  /**
   * The outer ConstraintLayout; unlike the other fields, bind does not look it up by ID but casts
   * the view it was given.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView aumontPhotosTv;

  @NonNull public final ImageView backIv;

  @NonNull public final ImageView closeIv;

  @NonNull public final ImageView forwardIv;

  @NonNull public final ImageView gridIv;

  @NonNull public final ImageView shareIv;

  @NonNull public final TextView titleTv;

  @NonNull public final ViewPager2 viewPager;

  @NonNull public final ConstraintLayout gridContainer;

  @NonNull public final RecyclerView gridRv;

  @NonNull public final ConstraintLayout imageSliderContainer;

  public GalleryBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView aumontPhotosTv,
      @NonNull ImageView backIv,
      @NonNull ImageView closeIv,
      @NonNull ImageView forwardIv,
      @NonNull ImageView gridIv,
      @NonNull ImageView shareIv,
      @NonNull TextView titleTv,
      @NonNull ViewPager2 viewPager,
      @NonNull ConstraintLayout gridContainer,
      @NonNull RecyclerView gridRv,
      @NonNull ConstraintLayout imageSliderContainer) {
    this.rootView = rootView;
    this.aumontPhotosTv = aumontPhotosTv;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.forwardIv = forwardIv;
    this.gridIv = gridIv;
    this.shareIv = shareIv;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
    this.gridContainer = gridContainer;
    this.gridRv = gridRv;
    this.imageSliderContainer = imageSliderContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates without a parent and leaves the view detached, so the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attachToRoot is false so the inflater returns the
    // layout root, which bind expects, rather than parent.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    // With attachToParent true, parent must not be null; the one-argument inflate always passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, aumontPhotosTv first and imageSliderContainer last. If both backIv
   * and gridRv were absent, the exception would name only backIv's ID because the first break ends
   * the block.
   */
  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Each step writes id before searching so the error path below knows which lookup failed.
      id = R.id.foto_selecionada_aumont_photos_tv;
      TextView aumontPhotosTv = ViewBindings.findChildViewById(rootView, id);
      if (aumontPhotosTv == null) {
        break missingId;
      }

      id = R.id.foto_selecionada_back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.foto_selecionada_close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.foto_selecionada_forward_iv;
      ImageView forwardIv = ViewBindings.findChildViewById(rootView, id);
      if (forwardIv == null) {
        break missingId;
      }

      id = R.id.foto_selecionada_grid_iv;
      ImageView gridIv = ViewBindings.findChildViewById(rootView, id);
      if (gridIv == null) {
        break missingId;
      }

      id = R.id.foto_selecionada_share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.foto_selecionada_title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.foto_viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.grid_container;
      ConstraintLayout gridContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridContainer == null) {
        break missingId;
      }

      id = R.id.grid_rv;
      RecyclerView gridRv = ViewBindings.findChildViewById(rootView, id);
      if (gridRv == null) {
        break missingId;
      }

      id = R.id.imageSlider_container;
      ConstraintLayout imageSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new GalleryBinding((ConstraintLayout) rootView, aumontPhotosTv, backIv, closeIv,
          forwardIv, gridIv, shareIv, titleTv, viewPager, gridContainer, gridRv,
          imageSliderContainer);
    }
    // Resolves the failing ID into its resource name for the message; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
