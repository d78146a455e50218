/*
 * Maps the views of the fragment_search layout onto typed, final fields so callers can reach them
 * without calling findViewById themselves. inflate builds the view tree from that layout and
 * passes its root to bind. bind looks up each ID under the root, checks the few views it treats as
 * required, and passes everything to the constructor in one call. A missing required view makes
 * bind throw a NullPointerException that names that view's resource, so a partly filled object is
 * never returned. Because every field is final, the object keeps the references it was built with
 * and does not follow views added or removed later.
 */
package app.recipedetails.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvoro.receitasmobile.R;
import com.selvoro.receitasmobile.coreui.searchBar.SearchBarCustomView;
import com.selvoro.receitasmobile.coreui.states.error.ErrorViewStubCustomView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import app.binding.SearchErrorBinding;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class SearchFragmentBinding {
  /**
   * The layout root itself. It is typed as ConstraintLayout because bind casts the passed view to
   * that type, and getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public final AppCompatImageView activitySearchBackIv;

  public final AppCompatTextView activitySearchBtnCancel;

  public final ConstraintLayout activitySearchContentContainer;

  public final AppCompatTextView activitySearchMostWantedLabel;

  public final RecyclerView activitySearchMostWantedRv;

  /**
   * Typed as the AppCompat SearchView, not the platform SearchView, so a platform SearchView
   * carrying this ID fails the cast in bind.
   */
  public final SearchView activitySearchSv;

  public final ComposeView composeView;

  public final ConstraintLayout fragmentRecentSearchesContainer;

  public final RecyclerView fragmentRecentSearchesRv;

  /**
   * Typed as plain TextView, unlike the AppCompat labels around it, so any TextView subclass with
   * this ID satisfies the lookup.
   */
  public final TextView fragmentRecentSearchesTv;

  public final MaterialButton fragmentSearchBtnMoreRecipes;

  public final RecyclerView fragmentSearchCategoriesRv;

  /**
   * Holds a binding object for the included error layout, not the View itself. The included views
   * are reached through that object's own fields.
   */
  @NonNull
  public final SearchErrorBinding fragmentSearchErrorView;

  public final LinearLayoutCompat fragmentSearchHeaderCategory;

  public final AppCompatTextView fragmentSearchHeaderCategoryTitle;

  public final LinearLayoutCompat fragmentSearchHeaderForYou;

  public final ConstraintLayout fragmentSearchHeaderOthersRecipes;

  /**
   * Required. bind throws before construction rather than leave this null.
   */
  @NonNull
  public final ErrorViewStubCustomView fragmentSearchIncludeErrorViewStub;

  public final ScrollingPagerIndicator fragmentSearchIndicator;

  public final MaterialDivider fragmentSearchItemDividerResults;

  public final LinearLayoutCompat fragmentSearchLlBtnMoreRecipes;

  /**
   * Required like the error views. Its null check sits after several optional lookups, which
   * affects which ID an error message names.
   */
  @NonNull
  public final ShimmerFrameLayout fragmentSearchLoadingShimmer;

  public final ConstraintLayout fragmentSearchMoreRecipesContainer;

  public final RecyclerView fragmentSearchMoreRecipesRv;

  public final AppCompatTextView fragmentSearchMoreRecipesTitle;

  public final AppCompatTextView fragmentSearchMostSearchedSubtitle;

  public final AppCompatTextView fragmentSearchMostSearchedTitle;

  public final AppCompatTextView fragmentSearchOthersRecipesSubtitle;

  public final AppCompatTextView fragmentSearchOthersRecipesTitle;

  public final LinearLayoutCompat fragmentSearchRecommendationsContainer;

  public final RecyclerView fragmentSearchRecommendationsRv;

  /**
   * The last required field in lookup order. Every lookup after it can only yield null, never an
   * exception for a missing view.
   */
  @NonNull
  public final ConstraintLayout fragmentSearchSearchBarContainer;

  public final ConstraintLayout fragmentSearchSearchContainer;

  public final AppCompatTextView fragmentSearchSearchLabel;

  public final AppCompatTextView fragmentSearchSearchMainResultsLabel;

  public final RecyclerView fragmentSearchSearchRv;

  public final NestedScrollView nestedScrollView;

  public final SearchBarCustomView searchBarCustomview;

  /**
   * view and view2 are declared as plain View, so a widget of any class with these IDs satisfies
   * the lookup. Both may be null.
   */
  public final View view;

  public final View view2;

  public SearchFragmentBinding(@NonNull ConstraintLayout rootView,
      AppCompatImageView activitySearchBackIv,
      AppCompatTextView activitySearchBtnCancel,
      ConstraintLayout activitySearchContentContainer,
      AppCompatTextView activitySearchMostWantedLabel,
      RecyclerView activitySearchMostWantedRv, SearchView activitySearchSv,
      ComposeView composeView,
      ConstraintLayout fragmentRecentSearchesContainer,
      RecyclerView fragmentRecentSearchesRv, TextView fragmentRecentSearchesTv,
      MaterialButton fragmentSearchBtnMoreRecipes,
      RecyclerView fragmentSearchCategoriesRv,
      @NonNull SearchErrorBinding fragmentSearchErrorView,
      LinearLayoutCompat fragmentSearchHeaderCategory,
      AppCompatTextView fragmentSearchHeaderCategoryTitle,
      LinearLayoutCompat fragmentSearchHeaderForYou,
      ConstraintLayout fragmentSearchHeaderOthersRecipes,
      @NonNull ErrorViewStubCustomView fragmentSearchIncludeErrorViewStub,
      ScrollingPagerIndicator fragmentSearchIndicator,
      MaterialDivider fragmentSearchItemDividerResults,
      LinearLayoutCompat fragmentSearchLlBtnMoreRecipes,
      @NonNull ShimmerFrameLayout fragmentSearchLoadingShimmer,
      ConstraintLayout fragmentSearchMoreRecipesContainer,
      RecyclerView fragmentSearchMoreRecipesRv,
      AppCompatTextView fragmentSearchMoreRecipesTitle,
      AppCompatTextView fragmentSearchMostSearchedSubtitle,
      AppCompatTextView fragmentSearchMostSearchedTitle,
      AppCompatTextView fragmentSearchOthersRecipesSubtitle,
      AppCompatTextView fragmentSearchOthersRecipesTitle,
      LinearLayoutCompat fragmentSearchRecommendationsContainer,
      RecyclerView fragmentSearchRecommendationsRv,
      @NonNull ConstraintLayout fragmentSearchSearchBarContainer,
      ConstraintLayout fragmentSearchSearchContainer,
      AppCompatTextView fragmentSearchSearchLabel,
      AppCompatTextView fragmentSearchSearchMainResultsLabel,
      RecyclerView fragmentSearchSearchRv, NestedScrollView nestedScrollView,
      SearchBarCustomView searchBarCustomview, View view, View view2) {
    this.rootView = rootView;
    this.activitySearchBackIv = activitySearchBackIv;
    this.activitySearchBtnCancel = activitySearchBtnCancel;
    this.activitySearchContentContainer = activitySearchContentContainer;
    this.activitySearchMostWantedLabel = activitySearchMostWantedLabel;
    this.activitySearchMostWantedRv = activitySearchMostWantedRv;
    this.activitySearchSv = activitySearchSv;
    this.composeView = composeView;
    this.fragmentRecentSearchesContainer = fragmentRecentSearchesContainer;
    this.fragmentRecentSearchesRv = fragmentRecentSearchesRv;
    this.fragmentRecentSearchesTv = fragmentRecentSearchesTv;
    this.fragmentSearchBtnMoreRecipes = fragmentSearchBtnMoreRecipes;
    this.fragmentSearchCategoriesRv = fragmentSearchCategoriesRv;
    this.fragmentSearchErrorView = fragmentSearchErrorView;
    this.fragmentSearchHeaderCategory = fragmentSearchHeaderCategory;
    this.fragmentSearchHeaderCategoryTitle = fragmentSearchHeaderCategoryTitle;
    this.fragmentSearchHeaderForYou = fragmentSearchHeaderForYou;
    this.fragmentSearchHeaderOthersRecipes = fragmentSearchHeaderOthersRecipes;
    this.fragmentSearchIncludeErrorViewStub = fragmentSearchIncludeErrorViewStub;
    this.fragmentSearchIndicator = fragmentSearchIndicator;
    this.fragmentSearchItemDividerResults = fragmentSearchItemDividerResults;
    this.fragmentSearchLlBtnMoreRecipes = fragmentSearchLlBtnMoreRecipes;
    this.fragmentSearchLoadingShimmer = fragmentSearchLoadingShimmer;
    this.fragmentSearchMoreRecipesContainer = fragmentSearchMoreRecipesContainer;
    this.fragmentSearchMoreRecipesRv = fragmentSearchMoreRecipesRv;
    this.fragmentSearchMoreRecipesTitle = fragmentSearchMoreRecipesTitle;
    this.fragmentSearchMostSearchedSubtitle = fragmentSearchMostSearchedSubtitle;
    this.fragmentSearchMostSearchedTitle = fragmentSearchMostSearchedTitle;
    this.fragmentSearchOthersRecipesSubtitle = fragmentSearchOthersRecipesSubtitle;
    this.fragmentSearchOthersRecipesTitle = fragmentSearchOthersRecipesTitle;
    this.fragmentSearchRecommendationsContainer = fragmentSearchRecommendationsContainer;
    this.fragmentSearchRecommendationsRv = fragmentSearchRecommendationsRv;
    this.fragmentSearchSearchBarContainer = fragmentSearchSearchBarContainer;
    this.fragmentSearchSearchContainer = fragmentSearchSearchContainer;
    this.fragmentSearchSearchLabel = fragmentSearchSearchLabel;
    this.fragmentSearchSearchMainResultsLabel = fragmentSearchSearchMainResultsLabel;
    this.fragmentSearchSearchRv = fragmentSearchSearchRv;
    this.nestedScrollView = nestedScrollView;
    this.searchBarCustomview = searchBarCustomview;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Returns the root held since construction, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Wraps a tree that is already inflated. rootView must be a ConstraintLayout whose subtree holds
   * the required IDs.
   */
  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Only the error views, the loading shimmer and the search bar container are required;
    // the other views may be absent and stay null.
    int id;
    // The labelled block gives every missing required view a single exit. A break jumps past the
    // return to the throw below, with id still holding the ID that failed.
    missingId: {
      // findChildViewById is generic, and its result is cast to the declared local type on
      // assignment. A view with this ID but of another widget class therefore throws
      // ClassCastException here instead of yielding null.
      id = R.id.activity_search_back_iv;
      AppCompatImageView activitySearchBackIv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_search_btn_cancel;
      AppCompatTextView activitySearchBtnCancel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_search_content_container;
      ConstraintLayout activitySearchContentContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_search_most_wanted_label;
      AppCompatTextView activitySearchMostWantedLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_search_most_wanted_rv;
      RecyclerView activitySearchMostWantedRv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_search_sv;
      SearchView activitySearchSv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_recent_searches_container;
      ConstraintLayout fragmentRecentSearchesContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_recent_searches_rv;
      RecyclerView fragmentRecentSearchesRv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_recent_searches_tv;
      TextView fragmentRecentSearchesTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_btn_more_recipes;
      MaterialButton fragmentSearchBtnMoreRecipes = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_categories_rv;
      RecyclerView fragmentSearchCategoriesRv = ViewBindings.findChildViewById(rootView, id);

      // The error area is looked up as a plain View because it is wrapped in its own binding next.
      // Its null check has to come before that wrap so the nested bind is never handed null.
      id = R.id.fragment_search_error_view;
      View fragmentSearchErrorView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchErrorView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws stops this method
      // before the later IDs are checked.
      SearchErrorBinding binding_fragmentSearchErrorView = SearchErrorBinding.bind(fragmentSearchErrorView);

      id = R.id.fragment_search_header_category;
      LinearLayoutCompat fragmentSearchHeaderCategory = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_header_category_title;
      AppCompatTextView fragmentSearchHeaderCategoryTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_header_for_you;
      LinearLayoutCompat fragmentSearchHeaderForYou = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_header_others_recipes;
      ConstraintLayout fragmentSearchHeaderOthersRecipes = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_include_error_view_stub;
      ErrorViewStubCustomView fragmentSearchIncludeErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      // Required check. Without this break the constructor would receive null for a field marked
      // @NonNull.
      if (fragmentSearchIncludeErrorViewStub == null) {
        break missingId;
      }

      id = R.id.fragment_search_indicator;
      ScrollingPagerIndicator fragmentSearchIndicator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_item_divider_results;
      MaterialDivider fragmentSearchItemDividerResults = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_ll_btn_more_recipes;
      LinearLayoutCompat fragmentSearchLlBtnMoreRecipes = ViewBindings.findChildViewById(rootView, id);

      // Lookup order decides which ID the error names. For example, if both this shimmer and the
      // search bar container are absent, the break below fires first and the message names
      // fragment_search_loading_shimmer.
      id = R.id.fragment_search_loading_shimmer;
      ShimmerFrameLayout fragmentSearchLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchLoadingShimmer == null) {
        break missingId;
      }

      id = R.id.fragment_search_more_recipes_container;
      ConstraintLayout fragmentSearchMoreRecipesContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_more_recipes_rv;
      RecyclerView fragmentSearchMoreRecipesRv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_more_recipes_title;
      AppCompatTextView fragmentSearchMoreRecipesTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_most_searched_subtitle;
      AppCompatTextView fragmentSearchMostSearchedSubtitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_most_searched_title;
      AppCompatTextView fragmentSearchMostSearchedTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_others_recipes_subtitle;
      AppCompatTextView fragmentSearchOthersRecipesSubtitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_others_recipes_title;
      AppCompatTextView fragmentSearchOthersRecipesTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_recommendations_container;
      LinearLayoutCompat fragmentSearchRecommendationsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_recommendations_rv;
      RecyclerView fragmentSearchRecommendationsRv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_search_bar_container;
      // Last required check. From here on id is still updated, but a null result no longer leaves
      // the block.
      ConstraintLayout fragmentSearchSearchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchSearchBarContainer == null) {
        break missingId;
      }

      id = R.id.fragment_search_search_container;
      ConstraintLayout fragmentSearchSearchContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_search_label;
      AppCompatTextView fragmentSearchSearchLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_search_main_results_label;
      AppCompatTextView fragmentSearchSearchMainResultsLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fragment_search_search_rv;
      RecyclerView fragmentSearchSearchRv = ViewBindings.findChildViewById(rootView, id);

      // This ID is written in camel case, unlike the snake-case IDs around it, so search for it in
      // resources by this exact name.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.search_bar_customview;
      SearchBarCustomView searchBarCustomview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the root is some other layout type, even when every
      // required child was found. Arguments must follow the constructor's parameter order exactly,
      // because many neighbours share a type and a swapped pair would still compile.
      return new SearchFragmentBinding((ConstraintLayout) rootView, activitySearchBackIv,
          activitySearchBtnCancel, activitySearchContentContainer, activitySearchMostWantedLabel,
          activitySearchMostWantedRv, activitySearchSv, composeView,
          fragmentRecentSearchesContainer, fragmentRecentSearchesRv, fragmentRecentSearchesTv,
          fragmentSearchBtnMoreRecipes, fragmentSearchCategoriesRv,
          binding_fragmentSearchErrorView, fragmentSearchHeaderCategory,
          fragmentSearchHeaderCategoryTitle, fragmentSearchHeaderForYou,
          fragmentSearchHeaderOthersRecipes, fragmentSearchIncludeErrorViewStub,
          fragmentSearchIndicator, fragmentSearchItemDividerResults, fragmentSearchLlBtnMoreRecipes,
          fragmentSearchLoadingShimmer, fragmentSearchMoreRecipesContainer,
          fragmentSearchMoreRecipesRv, fragmentSearchMoreRecipesTitle,
          fragmentSearchMostSearchedSubtitle, fragmentSearchMostSearchedTitle,
          fragmentSearchOthersRecipesSubtitle, fragmentSearchOthersRecipesTitle,
          fragmentSearchRecommendationsContainer, fragmentSearchRecommendationsRv,
          fragmentSearchSearchBarContainer, fragmentSearchSearchContainer,
          fragmentSearchSearchLabel, fragmentSearchSearchMainResultsLabel,
          fragmentSearchSearchRv, nestedScrollView, searchBarCustomview, view, view2);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, which keeps the message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. Any bind that returns holds every
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, addView is called on
   * parent directly.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params that suit
    // the parent's type without adding the view. Attaching happens separately just below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach and searches only below root, so its result is the same whether
    // or not the view was added.
    return bind(root);
  }
}
