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
 * repeated lookups. Field order follows the constructor parameters, and a and e refer to the same
 * root object.
 */
public final class RecipeDetailsBinding {
  /**
   * This is the root of the hierarchy and is also what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final ShimmerFrameLayout b;

  /**
   * This is nullable because bind does not require it and the layout may omit the divider, so
   * check it before use.
   */
  @Nullable
  public final MaterialDivider c;

  /**
   * This must be non-null, and bind throws before construction if it is missing.
   */
  @NonNull
  public final ConstraintLayout d;

  @NonNull
  public final ConstraintLayout e;

  /**
   * Unlike every other view field, this one has no nullness annotation and bind never checks it.
   * It is null whenever the layout lacks the player, so guard each access.
   */
  public final CustomViewPlayer f;

  @NonNull
  public final RecyclerView g;

  @NonNull
  public final ConstraintLayout h;

  @NonNull
  public final Group i;

  @NonNull
  public final ErrorViewStubCustomView j;

  @NonNull
  public final ScrollingPagerIndicator k;

  @NonNull
  public final AppCompatTextView l;

  @NonNull
  public final ConstraintLayout m;

  @NonNull
  public final AppCompatImageView n;

  @NonNull
  public final AppCompatImageView o;

  @NonNull
  public final AppCompatImageView p;

  @NonNull
  public final AppCompatImageView q;

  @NonNull
  public final AppCompatImageView r;

  /**
   * This is nullable because bind stores null when the layout has no view with this ID.
   */
  @Nullable
  public final LinearLayoutCompat s;

  @NonNull
  public final RecyclerView t;

  @NonNull
  public final LinearLayoutCompat u;

  @NonNull
  public final ConstraintLayout v;

  @NonNull
  public final NestedScrollView w;

  @NonNull
  public final ConstraintLayout x;

  @NonNull
  public final AppCompatTextView y;

  @NonNull
  public final ConstraintLayout z;

  @NonNull
  public final AppCompatTextView A;

  @NonNull
  public final AppCompatTextView B;

  @NonNull
  public final RecommendationsCarouselMobile C;

  @NonNull
  public final RecyclerView D;

  @NonNull
  public final RecyclerView E;

  @NonNull
  public final RecyclerView F;

  @NonNull
  public final ConstraintLayout G;

  @NonNull
  public final AppCompatTextView H;

  /**
   * This is a nested binding for the included toolbar layout, not a view, so reach the toolbar's
   * views through its fields.
   */
  @NonNull
  public final ErrorToolbarBinding I;

  @NonNull
  public final AppCompatTextView J;

  @NonNull
  public final AppCompatTextView K;

  @NonNull
  public final AppCompatTextView L;

  /**
   * These five frame containers are optional, and bind stores null for any that is absent.
   */
  @Nullable
  public final FrameLayout M;

  @Nullable
  public final FrameLayout N;

  @Nullable
  public final FrameLayout O;

  @Nullable
  public final FrameLayout P;

  @Nullable
  public final FrameLayout Q;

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
    this.a = rootView;
    this.b = activityRecipeDetailsLoadingShimmer;
    this.c = activityRecipeDetailsRecommendationDivider;
    this.d = activityRecipesDetailsContainer;
    this.e = fragmentRecipesDetails;
    this.f = activityRecipesDetailsCustomViewPlayer;
    this.g = activityRecipesDetailsDescriptionRv;
    this.h = activityRecipesDetailsDifficultyContainer;
    this.i = activityRecipesDetailsGroup;
    this.j = activityRecipesDetailsIncludeErrorViewStub;
    this.k = activityRecipesDetailsIndicator;
    this.l = activityRecipesDetailsIngredientsLabel;
    this.m = activityRecipesDetailsItemsTypeRecipeContainer;
    this.n = activityRecipesDetailsIvDifficulty;
    this.o = activityRecipesDetailsIvIngredients;
    this.p = activityRecipesDetailsIvPreparationMode;
    this.q = activityRecipesDetailsIvRecommendation;
    this.r = activityRecipesDetailsIvTimePreparation;
    this.s = activityRecipesDetailsLayerInPip;
    this.t = activityRecipesDetailsListRv;
    this.u = activityRecipesDetailsLlInformations;
    this.v = activityRecipesDetailsMediaContainer;
    this.w = activityRecipesDetailsNsvContent;
    this.x = activityRecipesDetailsPortionsContainer;
    this.y = activityRecipesDetailsPreparationModeLabel;
    this.z = activityRecipesDetailsRecommendationContainer;
    this.A = activityRecipesDetailsRecommendationLabel;
    this.B = activityRecipesDetailsRecommendationSubtitleLabel;
    this.C = activityRecipesDetailsRecommendationsContent;
    this.D = activityRecipesDetailsRvIngredients;
    this.E = activityRecipesDetailsRvMedia;
    this.F = activityRecipesDetailsRvPreparionMode;
    this.G = activityRecipesDetailsTimePreparationContainer;
    this.H = activityRecipesDetailsTitle;
    this.I = activityRecipesDetailsToolbar;
    this.J = activityRecipesDetailsTvDifficulty;
    this.K = activityRecipesDetailsTvPortions;
    this.L = activityRecipesDetailsTvTimePreparation;
    this.M = mainContainerGalery;
    this.N = postAdBannerIngredients;
    this.O = postAdBannerPreparationMode;
    this.P = postAdBannerRecommendation;
    this.Q = postAdStickyBanner;
  }

  /**
   * This returns the same object as e.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  /**
   * This inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static RecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps root pointing at the
    // inflated layout. Inflating with attach set to true would return parent instead, and bind
    // would then search the wrong tree. Passing parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.fragment_recipes_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This binds an already inflated view. rootView must be a ConstraintLayout, or the cast throws
   * ClassCastException. When required views are missing, only the first one in lookup order is
   * reported.
   */
  @NonNull
  public static RecipeDetailsBinding bind(@NonNull View rootView) {
    // This is set before every lookup so that, after a break, it still holds the ID of the view
    // that failed.
    int id;
    // Any break leaves this block and falls through to the throw below. Only a pass that finds
    // every required view returns.
    missingId: {
      id = R.id.activity_recipe_details_loading_shimmer;
      ShimmerFrameLayout activityRecipeDetailsLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipeDetailsLoadingShimmer == null) {
        break missingId;
      }

      // There is no null check here, because the divider is optional and a null is passed on.
      id = R.id.activity_recipe_details_recommendation_divider;
      MaterialDivider activityRecipeDetailsRecommendationDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_recipes_details_container;
      ConstraintLayout activityRecipesDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsContainer == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches only the
      // children of rootView and never matches rootView itself.
      ConstraintLayout fragmentRecipesDetails = (ConstraintLayout) rootView;

      // The player is optional and a null is stored as is.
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

      // This layer is optional and may be null.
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

      // The toolbar is looked up as a plain View because it is the root of an included layout,
      // which ErrorToolbarBinding.bind then wraps.
      id = R.id.activity_recipes_details_toolbar;
      View activityRecipesDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipesDetailsToolbar == null) {
        break missingId;
      }
      // This call is reached only after the null check above, so bind never receives null here.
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

      // The gallery container and the four ad containers are optional. Each may be null, and none
      // of them stops binding.
      id = R.id.main_container_galery;
      FrameLayout mainContainerGalery = ViewBindings.findChildViewById(rootView, id);

      id = R.id.post_ad_banner_ingredients;
      FrameLayout postAdBannerIngredients = ViewBindings.findChildViewById(rootView, id);

      id = R.id.post_ad_banner_preparation_mode;
      FrameLayout postAdBannerPreparationMode = ViewBindings.findChildViewById(rootView, id);

      id = R.id.post_ad_banner_recommendation;
      FrameLayout postAdBannerRecommendation = ViewBindings.findChildViewById(rootView, id);

      id = R.id.post_ad_sticky_banner;
      FrameLayout postAdStickyBanner = ViewBindings.findChildViewById(rootView, id);

      // Reaching this point means every required view was found. The root is passed twice, once
      // for a and once for e.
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
    // id holds the value from the last assignment before the break. getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view absent from the layout makes every bind fail here. Adding a required field
    // without adding the view to the layout has the same effect.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
