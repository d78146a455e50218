/*
 * Wraps the recommendations_view_holder layout, whose root is itself a RecipeRecommendation view.
 * Because of that, bind needs no child lookups: it casts the root and stores it as both root and
 * recommendation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvoro.receitasmobile.coreui.LayoutResources;
import com.selvoro.receitasmobile.coreui.recommendations.RecipeRecommendation;

public final class RecommendationsViewHolderBinding {
  @NonNull
  public final RecipeRecommendation root;

  /**
   * Same object as root.
   */
  @NonNull
  public final RecipeRecommendation recommendation;

  public RecommendationsViewHolderBinding(@NonNull RecipeRecommendation root,
      @NonNull RecipeRecommendation recommendation) {
    this.root = root;
    this.recommendation = recommendation;
  }

  @NonNull
  public RecipeRecommendation getRoot() {
    return root;
  }

  @NonNull
  public static RecommendationsViewHolderBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView before the cast. A non-null view of
    // another type fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecipeRecommendation view = (RecipeRecommendation) rootView;

    return new RecommendationsViewHolderBinding(view, view);
  }

  @NonNull
  public static RecommendationsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the RecipeRecommendation root. The parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(LayoutResources.recommendations_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
