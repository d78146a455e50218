/*
 * Holds typed references to the six child views of one search_item card, plus its ConstraintLayout
 * root. inflate creates the layout and passes it to bind. bind looks each child up by id in a
 * fixed order and stops at the first one that is missing. The fields are final and set once in the
 * private constructor, so a binding always describes the view it was bound from.
 */
package recipebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.R;

/**
 * Binds R.layout.search_item, the recipe card of the search screen's grids.
 */
public final class RecipeItemBinding {
  /**
   * The inflated root itself, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final AppCompatImageView media;

  @NonNull
  public final ConstraintLayout dataContainer;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final Space space;

  private RecipeItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView imageContainer,
      @NonNull AppCompatImageView media, @NonNull ConstraintLayout dataContainer,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull Space space) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.media = media;
    this.dataContainer = dataContainer;
    this.title = title;
    this.subtitle = subtitle;
    this.space = space;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so the parent only supplies layout params,
    // and it is added by hand when asked. parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the view that was missing.
    missingId: {
      id = R.id.search_item_image_container;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.search_item_media;
      AppCompatImageView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.search_item_data_container;
      ConstraintLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.search_item_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.search_item_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.search_item_space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new RecipeItemBinding((ConstraintLayout) rootView, imageContainer, media, dataContainer,
          title, subtitle, space);
    }
    // getResourceName gives package:type/entry, so a missing title reports "Missing required view
    // with ID: <package>:id/search_item_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
