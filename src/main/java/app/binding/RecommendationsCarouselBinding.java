/*
 * View binding for the recommendations carousel, a ViewPager2 with a SegmentedProgressIndicator:
 * inflate puts the layout's views straight into parent and binds parent, and bind fails when
 * either view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selvoro.playkit.segmentedprogressindicator.SegmentedProgressIndicator;
import com.selvoro.receitasmobile.R;

/**
 * The views of R.layout.recommendations_carousel, a merge layout: inflate adds them to parent,
 * which becomes the root.
 */
public final class RecommendationsCarouselBinding {
  /**
   * Holds the root passed to bind, which after inflate is the parent view group.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SegmentedProgressIndicator progressIndicator;

  public RecommendationsCarouselBinding(@NonNull View rootView, @NonNull ViewPager2 viewPager,
      @NonNull SegmentedProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.progressIndicator = progressIndicator;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Attaches to parent; the merged views become parent's children, with no root of their own.
    inflater.inflate(R.layout.recommendations_carousel, parent);
    return bind(parent);
  }

  @NonNull
  public static RecommendationsCarouselBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to that view and breaks out to the throw, so the pager is
    // checked before the indicator.
    missingId: {
      id = R.id.recommendations_carousel_mobile_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.recommendations_segmented_progress_indicator;
      SegmentedProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      return new RecommendationsCarouselBinding(rootView, viewPager, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
