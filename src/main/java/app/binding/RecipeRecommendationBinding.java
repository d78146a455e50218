/*
 * View binding for the recommendation highlight: bind finds the background image, the details
 * container and the difficulty, duration and portions views under a root, failing on the first
 * required one missing, and keeps the title only if present. inflate adds the layout's views
 * straight into parent and binds parent itself, so the binding's root is the caller's view group.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.R;

/**
 * The views of R.layout.recommendations_highlight, a merge layout: inflate adds them to parent,
 * which becomes the root. The title is optional.
 */
public final class RecipeRecommendationBinding {
  /**
   * Private, unlike the view fields; callers reach it through getRoot, and after inflate it is the
   * parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Null when the layout has no title view; callers must check before using it.
   */
  @Nullable
  public final AppCompatTextView title;

  @NonNull
  public final View detailsContainer;

  @NonNull
  public final View difficultyGroup;

  @NonNull
  public final AppCompatImageView difficultyIcon;

  @NonNull
  public final AppCompatTextView difficultyText;

  @NonNull
  public final View durationGroup;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final View portionsGroup;

  @NonNull
  public final AppCompatTextView portionsText;

  /**
   * Arguments follow the same order as the fields; only title may be null.
   */
  public RecipeRecommendationBinding(@NonNull View rootView, @NonNull AppCompatImageView backgroundImage,
      @Nullable AppCompatTextView title, @NonNull View detailsContainer, @NonNull View difficultyGroup,
      @NonNull AppCompatImageView difficultyIcon, @NonNull AppCompatTextView difficultyText,
      @NonNull View durationGroup, @NonNull AppCompatTextView durationText, @NonNull View portionsGroup,
      @NonNull AppCompatTextView portionsText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.title = title;
    this.detailsContainer = detailsContainer;
    this.difficultyGroup = difficultyGroup;
    this.difficultyIcon = difficultyIcon;
    this.difficultyText = difficultyText;
    this.durationGroup = durationGroup;
    this.durationText = durationText;
    this.portionsGroup = portionsGroup;
    this.portionsText = portionsText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument form attaches to parent; the merge layout's views become parent's own
    // children.
    inflater.inflate(R.layout.recommendations_highlight, parent);
    // Binds parent, not an inflated root, since the views now sit directly in it.
    return bind(parent);
  }

  @NonNull
  public static RecipeRecommendationBinding bind(@NonNull View rootView) {
    // Updated before each required lookup so the throw below can name the view that was missing.
    int id;
    missingId: {
      id = R.id.recommendations_image_view_background;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }
      // No id update and no null check: a missing title is allowed and leaves the field null.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.recommendations_text_view_title);
      // Lookups run in this order, so when several views are missing the error names the first of
      // them.
      id = R.id.recommendations_details_ll_informations;
      View detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }
      id = R.id.recommendations_details_difficulty_container;
      View difficultyGroup = ViewBindings.findChildViewById(rootView, id);
      if (difficultyGroup == null) {
        break missingId;
      }
      id = R.id.recommendations_details_iv_difficulty;
      AppCompatImageView difficultyIcon = ViewBindings.findChildViewById(rootView, id);
      if (difficultyIcon == null) {
        break missingId;
      }
      id = R.id.recommendations_details_tv_difficulty;
      AppCompatTextView difficultyText = ViewBindings.findChildViewById(rootView, id);
      if (difficultyText == null) {
        break missingId;
      }
      id = R.id.recommendations_details_time_preparation_container;
      View durationGroup = ViewBindings.findChildViewById(rootView, id);
      if (durationGroup == null) {
        break missingId;
      }
      id = R.id.recommendations_details_tv_time_preparation;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }
      id = R.id.recommendations_details_portions_container;
      View portionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (portionsGroup == null) {
        break missingId;
      }
      id = R.id.recommendations_details_tv_portions;
      AppCompatTextView portionsText = ViewBindings.findChildViewById(rootView, id);
      if (portionsText == null) {
        break missingId;
      }
      // Reaching this line means every required view was found.
      return new RecipeRecommendationBinding(rootView, backgroundImage, title, detailsContainer,
          difficultyGroup, difficultyIcon, difficultyText, durationGroup, durationText, portionsGroup,
          portionsText);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
