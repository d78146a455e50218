/*
 * Holds typed references to the views of the secondary_home_item layout, a ConstraintLayout root
 * with a data container, an image card, a media image, a space and two text views. inflate builds
 * the layout and passes its root to bind. bind checks six required children in a fixed order and
 * throws a NullPointerException naming the first missing id. It also looks up two views by
 * home_save_recipes and view_circle_save_recipe without any check, so those fields may be null.
 * All views reach one constructor, which stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

public final class SecondaryHomeItemBinding {
  @NonNull
  public final ConstraintLayout root;

  public final AppCompatImageView saveRecipes;

  @NonNull
  public final ConstraintLayout dataContainer;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final AppCompatImageView media;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Nullable in the same way, filled from view_circle_save_recipe with no null check.
   */
  public final FrameLayout saveRecipeCircle;

  public SecondaryHomeItemBinding(@NonNull ConstraintLayout root,
      AppCompatImageView saveRecipes, @NonNull ConstraintLayout dataContainer,
      @NonNull CardView imageContainer, @NonNull AppCompatImageView media, @NonNull Space space,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      FrameLayout saveRecipeCircle) {
    this.root = root;
    this.saveRecipes = saveRecipes;
    this.dataContainer = dataContainer;
    this.imageContainer = imageContainer;
    this.media = media;
    this.space = space;
    this.subtitle = subtitle;
    this.title = title;
    this.saveRecipeCircle = saveRecipeCircle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SecondaryHomeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Looked up before id is first assigned and never checked. A missing view gives a null
      // field, not an exception. If the dataContainer lookup fails next, the reported id is still
      // the data container's.
      AppCompatImageView saveRecipes = ViewBindings.findChildViewById(rootView, IdResources.home_save_recipes);
      id = IdResources.secondary_home_item_data_container;
      ConstraintLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = IdResources.secondary_home_item_image_container;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = IdResources.secondary_home_item_media;
      AppCompatImageView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = IdResources.secondary_home_item_space;
      // Space is a required child here, so a layout without secondary_home_item_space fails to
      // bind even though the view draws nothing.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = IdResources.secondary_home_item_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = IdResources.secondary_home_item_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unchecked like saveRecipes, and it does not touch id, so it never changes which id an
      // error reports.
      FrameLayout saveRecipeCircle = ViewBindings.findChildViewById(rootView, IdResources.view_circle_save_recipe);

      // The root is cast to ConstraintLayout only after the six required lookups pass. A missing
      // child is therefore reported before a wrong root type.
      return new SecondaryHomeItemBinding((ConstraintLayout) rootView, saveRecipes, dataContainer,
          imageContainer, media, space, subtitle, title, saveRecipeCircle);
    }
    // id holds the first failing required lookup. For example, a missing subtitle gives a message
    // ending with the full resource name of secondary_home_item_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecondaryHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. Attaching
    // happens through addView only when attachToParent is true.
    View root = inflater.inflate(LayoutResources.secondary_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
