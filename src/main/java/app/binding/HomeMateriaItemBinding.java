/*
 * Holds typed references to the views of the home_materia_item layout, a CardView root with text,
 * image, container, guideline and play views. inflate builds the layout and passes its root to
 * bind. bind resolves eighteen required children in a fixed order and throws a
 * NullPointerException naming the first one absent. It then looks up two more views without
 * checking them, so their fields may be null. All references go to one constructor, and root and
 * rootCard hold the same CardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

public final class HomeMateriaItemBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final CardView viewBottom;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final ConstraintLayout difficultyContainer;

  @NonNull
  public final AppCompatImageView ivDifficulty;

  @NonNull
  public final AppCompatImageView ivTimePreparation;

  @NonNull
  public final AppCompatImageView media;

  /**
   * Same object as root, because bind casts rootView once for this field and again for root.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ConstraintLayout portionsContainer;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvDifficulty;

  @NonNull
  public final AppCompatTextView tvPortions;

  @NonNull
  public final AppCompatTextView tvTimePreparation;

  /**
   * Filled from the id guideline2, whose name differs from this field's name.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayoutCompat play;

  @NonNull
  public final ConstraintLayout playContainer;

  @NonNull
  public final LinearLayoutCompat recipeDetails;

  @NonNull
  public final ConstraintLayout timePreparationContainer;

  @NonNull
  public final AppCompatTextView tvPlay;

  public final AppCompatImageView saveRecipes;

  /**
   * Also nullable: it is looked up by view_circle_save_recipe and stored even when that lookup
   * finds nothing.
   */
  public final FrameLayout saveRecipeCircle;

  /**
   * Stores the views bind has already resolved. Only saveRecipes and saveRecipeCircle may arrive
   * as null.
   */
  public HomeMateriaItemBinding(@NonNull CardView root, @NonNull CardView viewBottom,
      @NonNull AppCompatTextView category, @NonNull ConstraintLayout difficultyContainer,
      @NonNull AppCompatImageView ivDifficulty, @NonNull AppCompatImageView ivTimePreparation,
      @NonNull AppCompatImageView media, @NonNull CardView rootCard,
      @NonNull ConstraintLayout portionsContainer, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvDifficulty, @NonNull AppCompatTextView tvPortions,
      @NonNull AppCompatTextView tvTimePreparation, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivPlay, @NonNull LinearLayoutCompat play,
      @NonNull ConstraintLayout playContainer, @NonNull LinearLayoutCompat recipeDetails,
      @NonNull ConstraintLayout timePreparationContainer, @NonNull AppCompatTextView tvPlay,
      AppCompatImageView saveRecipes, FrameLayout saveRecipeCircle) {
    this.root = root;
    this.viewBottom = viewBottom;
    this.category = category;
    this.difficultyContainer = difficultyContainer;
    this.ivDifficulty = ivDifficulty;
    this.ivTimePreparation = ivTimePreparation;
    this.media = media;
    this.rootCard = rootCard;
    this.portionsContainer = portionsContainer;
    this.title = title;
    this.tvDifficulty = tvDifficulty;
    this.tvPortions = tvPortions;
    this.tvTimePreparation = tvTimePreparation;
    this.guideline = guideline;
    this.ivPlay = ivPlay;
    this.play = play;
    this.playContainer = playContainer;
    this.recipeDetails = recipeDetails;
    this.timePreparationContainer = timePreparationContainer;
    this.tvPlay = tvPlay;
    this.saveRecipes = saveRecipes;
    this.saveRecipeCircle = saveRecipeCircle;
  }

  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static HomeMateriaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing,
      // because the first null breaks out of the block.
      id = IdResources.activity_home_materia_view_bottom;
      CardView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = IdResources.fragment_home_category;
      AppCompatTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = IdResources.fragment_home_materia_difficulty_container;
      ConstraintLayout difficultyContainer = ViewBindings.findChildViewById(rootView, id);
      if (difficultyContainer == null) {
        break missingId;
      }

      id = IdResources.fragment_home_materia_iv_difficulty;
      AppCompatImageView ivDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (ivDifficulty == null) {
        break missingId;
      }

      id = IdResources.fragment_home_materia_iv_time_preparation;
      AppCompatImageView ivTimePreparation = ViewBindings.findChildViewById(rootView, id);
      if (ivTimePreparation == null) {
        break missingId;
      }

      id = IdResources.fragment_home_materia_media;
      AppCompatImageView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      // This cast runs between the media and portions lookups. A root that is not a CardView
      // throws ClassCastException here, before the remaining lookups run, so a later missing view
      // would not be reported.
      CardView rootCard = (CardView) rootView;

      id = IdResources.fragment_home_materia_portions_container;
      ConstraintLayout portionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (portionsContainer == null) {
        break missingId;
      }

      id = IdResources.fragment_home_materia_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdResources.fragment_home_materia_tv_difficulty;
      AppCompatTextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = IdResources.fragment_home_materia_tv_portions;
      AppCompatTextView tvPortions = ViewBindings.findChildViewById(rootView, id);
      if (tvPortions == null) {
        break missingId;
      }

      id = IdResources.fragment_home_materia_tv_time_preparation;
      AppCompatTextView tvTimePreparation = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePreparation == null) {
        break missingId;
      }

      // The id name ends in 2, while the field it fills is just guideline.
      id = IdResources.guideline2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = IdResources.home_materia_iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = IdResources.home_materia_play;
      LinearLayoutCompat play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = IdResources.home_materia_play_container;
      ConstraintLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      id = IdResources.home_materia_recipe_details;
      LinearLayoutCompat recipeDetails = ViewBindings.findChildViewById(rootView, id);
      if (recipeDetails == null) {
        break missingId;
      }

      id = IdResources.home_materia_time_preparation_container;
      ConstraintLayout timePreparationContainer = ViewBindings.findChildViewById(rootView, id);
      if (timePreparationContainer == null) {
        break missingId;
      }

      id = IdResources.home_materia_tv_play;
      AppCompatTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      // These two lookups neither set id nor break. A missing view leaves a null field instead of
      // an exception, and neither id can appear in the error message.
      AppCompatImageView saveRecipes = ViewBindings.findChildViewById(rootView, IdResources.home_save_recipes);
      FrameLayout saveRecipeCircle = ViewBindings.findChildViewById(rootView, IdResources.view_circle_save_recipe);

      // rootView is cast again for root, giving the same object already stored in rootCard.
      return new HomeMateriaItemBinding((CardView) rootView, viewBottom, category,
          difficultyContainer, ivDifficulty, ivTimePreparation, media, rootCard, portionsContainer,
          title, tvDifficulty, tvPortions, tvTimePreparation, guideline, ivPlay, play,
          playContainer, recipeDetails, timePreparationContainer, tvPlay, saveRecipes, saveRecipeCircle);
    }
    // id holds the failing lookup. For example, a layout without home_materia_play_container
    // yields a message ending in that id's full resource name, after every lookup before it has
    // passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeMateriaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives its CardView root. addView then
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(LayoutResources.home_materia_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
