/*
 * Collects typed references to the views of the fragment_recipes_details layout so screen code can
 * reach them without repeated lookups. Callers either call inflate, which inflates that layout and
 * hands its root to bind, or call bind on a root they already inflated. bind looks up each id
 * under the root in one fixed sequence. It stops at the first required view it cannot find and
 * throws with that id's resource name; otherwise it passes every result to the constructor. The
 * constructor only stores its arguments in public final fields, so a built instance never changes
 * which views it points to.
 */
package app.recipedetails.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvoro.receitasmobile.R;
import com.selvoro.receitasmobile.coreui.recommendations.RecommendationsCarouselMobile;
import com.selvoro.receitasmobile.coreui.states.error.ErrorViewStubCustomView;
import com.selvoro.receitasmobile.player.CustomViewPlayer;
import com.google.android.material.divider.MaterialDivider;

import app.binding.ErrorToolbarBinding;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * This class holds direct references to every view of the recipe details layout, so callers avoid
 * repeated lookups. Field order follows the constructor parameters, and rootView and
 * fragmentRecipesDetails refer to the same root object.
 */
public final class RecipeDetailsBinding {
  /**
   * Same object that getRoot returns; bind fills it with the root view passed in, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Required: bind throws if no view under the root has this id. It is the first id bind checks,
   * so a root lacking it reports this name and nothing else.
   */
  @NonNull
  public final ShimmerFrameLayout activityRecipeDetailsLoadingShimmer;

  /**
   * May be null: bind stores whatever the lookup returns without a check, so callers must test it
   * before use. The layer-in-pip layout and the FrameLayout fields at the end of the list follow
   * the same rule.
   */
  @Nullable
  public final MaterialDivider activityRecipeDetailsRecommendationDivider;

  @NonNull
  public final ConstraintLayout activityRecipesDetailsContainer;

  @NonNull
  public final ConstraintLayout fragmentRecipesDetails;

  /**
   * Carries no nullness annotation, but bind stores its lookup result without a null check, so it
   * can be null and needs the same test as the nullable fields.
   */
  public final CustomViewPlayer activityRecipesDetailsCustomViewPlayer;

  /**
   * Required, like every NonNull field here: bind reaches the constructor only after finding it,
   * so a binding built by bind always holds a view in this field.
   */
  @NonNull
  public final RecyclerView activityRecipesDetailsDescriptionRv;

  @NonNull
  public final ConstraintLayout activityRecipesDetailsDifficultyContainer;

  /**
   * A ConstraintLayout Group: ConstraintLayout applies the group's visibility to each view the
   * group references, so a visibility set directly on one of those views can be replaced by the
   * group's value at the next layout pass.
   */
  @NonNull
  public final Group activityRecipesDetailsGroup;

  @NonNull
  public final ErrorViewStubCustomView activityRecipesDetailsIncludeErrorViewStub;

  @NonNull
  public final ScrollingPagerIndicator activityRecipesDetailsIndicator;

  @NonNull
  public final AppCompatTextView activityRecipesDetailsIngredientsLabel;

  @NonNull
  public final ConstraintLayout activityRecipesDetailsItemsTypeRecipeContainer;

  @NonNull
  public final AppCompatImageView activityRecipesDetailsIvDifficulty;

  @NonNull
  public final AppCompatImageView activityRecipesDetailsIvIngredients;

  @NonNull
  public final AppCompatImageView activityRecipesDetailsIvPreparationMode;

  @NonNull
  public final AppCompatImageView activityRecipesDetailsIvRecommendation;

  @NonNull
  public final AppCompatImageView activityRecipesDetailsIvTimePreparation;

  /**
   * Nullable for the same reason as the divider: bind passes its lookup result through without a
   * check.
   */
  @Nullable
  public final LinearLayoutCompat activityRecipesDetailsLayerInPip;

  @NonNull
  public final RecyclerView activityRecipesDetailsListRv;

  @NonNull
  public final LinearLayoutCompat activityRecipesDetailsLlInformations;

  @NonNull
  public final ConstraintLayout activityRecipesDetailsMediaContainer;

  @NonNull
  public final NestedScrollView activityRecipesDetailsNsvContent;

  @NonNull
  public final ConstraintLayout activityRecipesDetailsPortionsContainer;

  @NonNull
  public final AppCompatTextView activityRecipesDetailsPreparationModeLabel;

  @NonNull
  public final ConstraintLayout activityRecipesDetailsRecommendationContainer;

  @NonNull
  public final AppCompatTextView activityRecipesDetailsRecommendationLabel;

  @NonNull
  public final AppCompatTextView activityRecipesDetailsRecommendationSubtitleLabel;

  @NonNull
  public final RecommendationsCarouselMobile activityRecipesDetailsRecommendationsContent;

  @NonNull
  public final RecyclerView activityRecipesDetailsRvIngredients;

  @NonNull
  public final RecyclerView activityRecipesDetailsRvMedia;

  @NonNull
  public final RecyclerView activityRecipesDetailsRvPreparionMode;

  @NonNull
  public final ConstraintLayout activityRecipesDetailsTimePreparationContainer;

  @NonNull
  public final AppCompatTextView activityRecipesDetailsTitle;

  /**
   * Holds a nested binding for the included toolbar, not a View; bind builds it from the view
   * found under the toolbar id.
   */
  @NonNull
  public final ErrorToolbarBinding activityRecipesDetailsToolbar;

  @NonNull
  public final AppCompatTextView activityRecipesDetailsTvDifficulty;

  @NonNull
  public final AppCompatTextView activityRecipesDetailsTvPortions;

  @NonNull
  public final AppCompatTextView activityRecipesDetailsTvTimePreparation;

  /**
   * This field and the four post-ad FrameLayouts after it all come from unchecked lookups, so each
   * is null whenever its id is absent under the root.
   */
  @Nullable
  public final FrameLayout mainContainerGalery;

  @Nullable
  public final FrameLayout postAdBannerIngredients;

  @Nullable
  public final FrameLayout postAdBannerPreparationMode;

  @Nullable
  public final FrameLayout postAdBannerRecommendation;

  @Nullable
  public final FrameLayout postAdStickyBanner;

  /**
   * Stores each argument in the field of the same name, with no checks. The nullness annotations
   * describe what bind guarantees but are not enforced here, so a direct caller could still pass
   * null into a NonNull field. Argument order must match the parameter list exactly, because many
   * parameters share a type and a swapped pair of same-typed views would still compile.
   */
  public RecipeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout activityRecipeDetailsLoadingShimmer,
      @Nullable MaterialDivider activityRecipeDetailsRecommendationDivider,
      @NonNull ConstraintLayout activityRecipesDetailsContainer,
      @NonNull ConstraintLayout fragmentRecipesDetails,
      CustomViewPlayer activityRecipesDetailsCustomViewPlayer,
      @NonNull RecyclerView activityRecipesDetailsDescriptionRv,
      @NonNull ConstraintLayout activityRecipesDetailsDifficultyContainer,
      @NonNull Group activityRecipesDetailsGroup,
      @NonNull ErrorViewStubCustomView activityRecipesDetailsIncludeErrorViewStub,
      @NonNull ScrollingPagerIndicator activityRecipesDetailsIndicator,
      @NonNull AppCompatTextView activityRecipesDetailsIngredientsLabel,
      @NonNull ConstraintLayout activityRecipesDetailsItemsTypeRecipeContainer,
      @NonNull AppCompatImageView activityRecipesDetailsIvDifficulty,
      @NonNull AppCompatImageView activityRecipesDetailsIvIngredients,
      @NonNull AppCompatImageView activityRecipesDetailsIvPreparationMode,
      @NonNull AppCompatImageView activityRecipesDetailsIvRecommendation,
      @NonNull AppCompatImageView activityRecipesDetailsIvTimePreparation,
      @Nullable LinearLayoutCompat activityRecipesDetailsLayerInPip,
      @NonNull RecyclerView activityRecipesDetailsListRv,
      @NonNull LinearLayoutCompat activityRecipesDetailsLlInformations,
      @NonNull ConstraintLayout activityRecipesDetailsMediaContainer,
      @NonNull NestedScrollView activityRecipesDetailsNsvContent,
      @NonNull ConstraintLayout activityRecipesDetailsPortionsContainer,
      @NonNull AppCompatTextView activityRecipesDetailsPreparationModeLabel,
      @NonNull ConstraintLayout activityRecipesDetailsRecommendationContainer,
      @NonNull AppCompatTextView activityRecipesDetailsRecommendationLabel,
      @NonNull AppCompatTextView activityRecipesDetailsRecommendationSubtitleLabel,
      @NonNull RecommendationsCarouselMobile activityRecipesDetailsRecommendationsContent,
      @NonNull RecyclerView activityRecipesDetailsRvIngredients,
      @NonNull RecyclerView activityRecipesDetailsRvMedia,
      @NonNull RecyclerView activityRecipesDetailsRvPreparionMode,
      @NonNull ConstraintLayout activityRecipesDetailsTimePreparationContainer,
      @NonNull AppCompatTextView activityRecipesDetailsTitle,
      @NonNull ErrorToolbarBinding activityRecipesDetailsToolbar,
      @NonNull AppCompatTextView activityRecipesDetailsTvDifficulty,
      @NonNull AppCompatTextView activityRecipesDetailsTvPortions,
      @NonNull AppCompatTextView activityRecipesDetailsTvTimePreparation,
      @Nullable FrameLayout mainContainerGalery, @Nullable FrameLayout postAdBannerIngredients,
      @Nullable FrameLayout postAdBannerPreparationMode,
      @Nullable FrameLayout postAdBannerRecommendation, @Nullable FrameLayout postAdStickyBanner) {
    this.rootView = rootView;
    this.activityRecipeDetailsLoadingShimmer = activityRecipeDetailsLoadingShimmer;
    this.activityRecipeDetailsRecommendationDivider = activityRecipeDetailsRecommendationDivider;
    this.activityRecipesDetailsContainer = activityRecipesDetailsContainer;
    this.fragmentRecipesDetails = fragmentRecipesDetails;
    this.activityRecipesDetailsCustomViewPlayer = activityRecipesDetailsCustomViewPlayer;
    this.activityRecipesDetailsDescriptionRv = activityRecipesDetailsDescriptionRv;
    this.activityRecipesDetailsDifficultyContainer = activityRecipesDetailsDifficultyContainer;
    this.activityRecipesDetailsGroup = activityRecipesDetailsGroup;
    this.activityRecipesDetailsIncludeErrorViewStub = activityRecipesDetailsIncludeErrorViewStub;
    this.activityRecipesDetailsIndicator = activityRecipesDetailsIndicator;
    this.activityRecipesDetailsIngredientsLabel = activityRecipesDetailsIngredientsLabel;
    this.activityRecipesDetailsItemsTypeRecipeContainer = activityRecipesDetailsItemsTypeRecipeContainer;
    this.activityRecipesDetailsIvDifficulty = activityRecipesDetailsIvDifficulty;
    this.activityRecipesDetailsIvIngredients = activityRecipesDetailsIvIngredients;
    this.activityRecipesDetailsIvPreparationMode = activityRecipesDetailsIvPreparationMode;
    this.activityRecipesDetailsIvRecommendation = activityRecipesDetailsIvRecommendation;
    this.activityRecipesDetailsIvTimePreparation = activityRecipesDetailsIvTimePreparation;
    this.activityRecipesDetailsLayerInPip = activityRecipesDetailsLayerInPip;
    this.activityRecipesDetailsListRv = activityRecipesDetailsListRv;
    this.activityRecipesDetailsLlInformations = activityRecipesDetailsLlInformations;
    this.activityRecipesDetailsMediaContainer = activityRecipesDetailsMediaContainer;
    this.activityRecipesDetailsNsvContent = activityRecipesDetailsNsvContent;
    this.activityRecipesDetailsPortionsContainer = activityRecipesDetailsPortionsContainer;
    this.activityRecipesDetailsPreparationModeLabel = activityRecipesDetailsPreparationModeLabel;
    this.activityRecipesDetailsRecommendationContainer = activityRecipesDetailsRecommendationContainer;
    this.activityRecipesDetailsRecommendationLabel = activityRecipesDetailsRecommendationLabel;
    this.activityRecipesDetailsRecommendationSubtitleLabel = activityRecipesDetailsRecommendationSubtitleLabel;
    this.activityRecipesDetailsRecommendationsContent = activityRecipesDetailsRecommendationsContent;
    this.activityRecipesDetailsRvIngredients = activityRecipesDetailsRvIngredients;
    this.activityRecipesDetailsRvMedia = activityRecipesDetailsRvMedia;
    this.activityRecipesDetailsRvPreparionMode = activityRecipesDetailsRvPreparionMode;
    this.activityRecipesDetailsTimePreparationContainer = activityRecipesDetailsTimePreparationContainer;
    this.activityRecipesDetailsTitle = activityRecipesDetailsTitle;
    this.activityRecipesDetailsToolbar = activityRecipesDetailsToolbar;
    this.activityRecipesDetailsTvDifficulty = activityRecipesDetailsTvDifficulty;
    this.activityRecipesDetailsTvPortions = activityRecipesDetailsTvPortions;
    this.activityRecipesDetailsTvTimePreparation = activityRecipesDetailsTvTimePreparation;
    this.mainContainerGalery = mainContainerGalery;
    this.postAdBannerIngredients = postAdBannerIngredients;
    this.postAdBannerPreparationMode = postAdBannerPreparationMode;
    this.postAdBannerRecommendation = postAdBannerRecommendation;
    this.postAdStickyBanner = postAdStickyBanner;
  }

  /**
   * This returns the same object as fragmentRecipesDetails.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root the binding was built from; after inflate with attachToParent true, this is
    // the child that was added to parent, not parent itself.
    return rootView;
  }

  /**
   * Inflates fragment_recipes_details and returns its binding. parent may be null only when
   * attachToParent is false, because a true flag calls addView on it.
   */
  @NonNull
  public static RecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false still lets a non-null parent supply layout params for
    // the root, while leaving the attach step to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_recipes_details, parent, false);
    // When true, the root is appended as the last child of parent before any lookup runs. If bind
    // then throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required id throws from this call, so inflate either returns a binding with
    // every required view set or returns nothing.
    return bind(root);
  }

  /**
   * Resolves every field from an existing root. The root must be a ConstraintLayout, or one of the
   * casts throws ClassCastException. Lookups run in the same order as the fields and stop at the
   * first required view that is missing.
   */
  @NonNull
  public static RecipeDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a required lookup fails, the break leaves id
    // set to that view's id, and the code after the block reports it.
    int id;
    // Labeled block used as an early exit: each failed required check breaks to the throw after
    // the block, while the success path returns from inside it, so control reaches the throw only
    // through a break.
    missingId: {
      // Worked case: if this view is present but the container at the next required id is not, the
      // break leaves id at the container's id, and that name appears in the exception.
      id = R.id.activity_recipe_details_loading_shimmer;
      // The lookup result is assigned to a specific view type, so an id that exists under the root
      // but belongs to a different view class throws ClassCastException here instead of yielding
      // null.
      ShimmerFrameLayout activityRecipeDetailsLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipeDetailsLoadingShimmer == null) {
        break missingId;
      }

      // Optional: no null check follows, so a null divider is carried through to the constructor.
      id = R.id.activity_recipe_details_recommendation_divider;
      MaterialDivider activityRecipeDetailsRecommendationDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_recipes_details_container;
      ConstraintLayout activityRecipesDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsContainer == null) {
        break missingId;
      }

      // The root itself becomes this field and needs no lookup. The cast throws ClassCastException
      // if the root is not a ConstraintLayout, but only after the two required views above were
      // found; for a root missing one of them, the missing-view exception comes first.
      ConstraintLayout fragmentRecipesDetails = (ConstraintLayout) rootView;

      // Optional lookup, stored even when null.
      id = R.id.activity_recipes_details_custom_view_player;
      CustomViewPlayer activityRecipesDetailsCustomViewPlayer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_recipes_details_description_rv;
      RecyclerView activityRecipesDetailsDescriptionRv = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsDescriptionRv == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_difficulty_container;
      ConstraintLayout activityRecipesDetailsDifficultyContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsDifficultyContainer == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_group;
      Group activityRecipesDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsGroup == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_include_error_view_stub;
      ErrorViewStubCustomView activityRecipesDetailsIncludeErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsIncludeErrorViewStub == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_indicator;
      ScrollingPagerIndicator activityRecipesDetailsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsIndicator == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_ingredients_label;
      AppCompatTextView activityRecipesDetailsIngredientsLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsIngredientsLabel == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_items_type_recipe_container;
      ConstraintLayout activityRecipesDetailsItemsTypeRecipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsItemsTypeRecipeContainer == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_iv_difficulty;
      AppCompatImageView activityRecipesDetailsIvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsIvDifficulty == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_iv_ingredients;
      AppCompatImageView activityRecipesDetailsIvIngredients = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsIvIngredients == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_iv_preparation_mode;
      AppCompatImageView activityRecipesDetailsIvPreparationMode = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsIvPreparationMode == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_iv_recommendation;
      AppCompatImageView activityRecipesDetailsIvRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsIvRecommendation == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_iv_time_preparation;
      AppCompatImageView activityRecipesDetailsIvTimePreparation = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsIvTimePreparation == null) {
        break missingId;
      }

      // Optional: a null result is passed to the constructor unchanged.
      id = R.id.activity_recipes_details_layer_in_pip;
      LinearLayoutCompat activityRecipesDetailsLayerInPip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_recipes_details_list_rv;
      RecyclerView activityRecipesDetailsListRv = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsListRv == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_ll_informations;
      LinearLayoutCompat activityRecipesDetailsLlInformations = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsLlInformations == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_media_container;
      ConstraintLayout activityRecipesDetailsMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsMediaContainer == null) {
        break missingId;
      }

      // A lookup fails at run time only when the id exists in the app's resources but no view
      // under this root carries it. An id removed from resources altogether stops the R.id
      // reference from compiling.
      id = R.id.activity_recipes_details_nsv_content;
      NestedScrollView activityRecipesDetailsNsvContent = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsNsvContent == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_portions_container;
      ConstraintLayout activityRecipesDetailsPortionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsPortionsContainer == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_preparation_mode_label;
      AppCompatTextView activityRecipesDetailsPreparationModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsPreparationModeLabel == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_recommendation_container;
      ConstraintLayout activityRecipesDetailsRecommendationContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsRecommendationContainer == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_recommendation_label;
      AppCompatTextView activityRecipesDetailsRecommendationLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsRecommendationLabel == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_recommendation_subtitle_label;
      AppCompatTextView activityRecipesDetailsRecommendationSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsRecommendationSubtitleLabel == null) {
        break missingId;
      }

      // Required even though it is a custom view type: the same null check and break apply as for
      // the platform views.
      id = R.id.activity_recipes_details_recommendations_content;
      RecommendationsCarouselMobile activityRecipesDetailsRecommendationsContent = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsRecommendationsContent == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_rv_ingredients;
      RecyclerView activityRecipesDetailsRvIngredients = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsRvIngredients == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_rv_media;
      RecyclerView activityRecipesDetailsRvMedia = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsRvMedia == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_rv_preparion_mode;
      RecyclerView activityRecipesDetailsRvPreparionMode = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsRvPreparionMode == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_time_preparation_container;
      ConstraintLayout activityRecipesDetailsTimePreparationContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsTimePreparationContainer == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_title;
      AppCompatTextView activityRecipesDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsTitle == null) {
        break missingId;
      }

      // The included toolbar is first found as a plain View. A null result breaks out with this
      // id, and only a found view is handed to ErrorToolbarBinding.bind.
      id = R.id.activity_recipes_details_toolbar;
      View activityRecipesDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsToolbar == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the constructor receives and what the
      // toolbar field exposes.
      ErrorToolbarBinding binding_activityRecipesDetailsToolbar = ErrorToolbarBinding.bind(activityRecipesDetailsToolbar);

      id = R.id.activity_recipes_details_tv_difficulty;
      AppCompatTextView activityRecipesDetailsTvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsTvDifficulty == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_tv_portions;
      AppCompatTextView activityRecipesDetailsTvPortions = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsTvPortions == null) {
        break missingId;
      }

      id = R.id.activity_recipes_details_tv_time_preparation;
      AppCompatTextView activityRecipesDetailsTvTimePreparation = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsTvTimePreparation == null) {
        break missingId;
      }

      // This lookup and the four post-ad lookups after it are all optional. None of them is
      // checked, so none can trigger the missing-view exception.
      id = R.id.main_container_galery;
      FrameLayout mainContainerGalery = ViewBindings.findChildViewById(rootView, id);

      id = R.id.post_ad_banner_ingredients;
      FrameLayout postAdBannerIngredients = ViewBindings.findChildViewById(rootView, id);

      id = R.id.post_ad_banner_preparation_mode;
      FrameLayout postAdBannerPreparationMode = ViewBindings.findChildViewById(rootView, id);

      id = R.id.post_ad_banner_recommendation;
      FrameLayout postAdBannerRecommendation = ViewBindings.findChildViewById(rootView, id);

      id = R.id.post_ad_sticky_banner;
      // Last lookup. id is left at this optional id, but that value is unused, because the success
      // path returns before reaching the throw.
      FrameLayout postAdStickyBanner = ViewBindings.findChildViewById(rootView, id);

      // Reaching this point means every required view was found. The root is passed twice, once
      // for rootView and once for fragmentRecipesDetails.
      return new RecipeDetailsBinding((ConstraintLayout) rootView,
          activityRecipeDetailsLoadingShimmer, activityRecipeDetailsRecommendationDivider,
          activityRecipesDetailsContainer, fragmentRecipesDetails,
          activityRecipesDetailsCustomViewPlayer, activityRecipesDetailsDescriptionRv,
          activityRecipesDetailsDifficultyContainer, activityRecipesDetailsGroup,
          activityRecipesDetailsIncludeErrorViewStub, activityRecipesDetailsIndicator,
          activityRecipesDetailsIngredientsLabel, activityRecipesDetailsItemsTypeRecipeContainer,
          activityRecipesDetailsIvDifficulty, activityRecipesDetailsIvIngredients,
          activityRecipesDetailsIvPreparationMode, activityRecipesDetailsIvRecommendation,
          activityRecipesDetailsIvTimePreparation, activityRecipesDetailsLayerInPip,
          activityRecipesDetailsListRv, activityRecipesDetailsLlInformations,
          activityRecipesDetailsMediaContainer, activityRecipesDetailsNsvContent,
          activityRecipesDetailsPortionsContainer, activityRecipesDetailsPreparationModeLabel,
          activityRecipesDetailsRecommendationContainer, activityRecipesDetailsRecommendationLabel,
          activityRecipesDetailsRecommendationSubtitleLabel, activityRecipesDetailsRecommendationsContent,
          activityRecipesDetailsRvIngredients, activityRecipesDetailsRvMedia,
          activityRecipesDetailsRvPreparionMode, activityRecipesDetailsTimePreparationContainer,
          activityRecipesDetailsTitle, binding_activityRecipesDetailsToolbar,
          activityRecipesDetailsTvDifficulty, activityRecipesDetailsTvPortions,
          activityRecipesDetailsTvTimePreparation, mainContainerGalery, postAdBannerIngredients,
          postAdBannerPreparationMode, postAdBannerRecommendation, postAdStickyBanner);
    }
    // Reachable only through a break, so id is the first required id whose view was not found.
    // getResourceName turns the integer into the resource's full name in package:type/entry form,
    // and it throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing required view is reported, even if later required views are also
    // absent, because the lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
