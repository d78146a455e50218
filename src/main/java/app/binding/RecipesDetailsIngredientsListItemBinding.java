/*
 * Binds the recipes_details_ingredients_list_item layout, a ConstraintLayout root with a
 * description text view and a marker image view. Callers use inflate to build a new row or bind to
 * wrap an existing one. Both paths end in bind, which looks up description and then marker, and
 * throws for the first one missing. The fields are final, so one binding stays tied to one view
 * tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

public final class RecipesDetailsIngredientsListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView marker;

  public RecipesDetailsIngredientsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView marker) {
    this.rootView = rootView;
    this.description = description;
    this.marker = marker;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipesDetailsIngredientsListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. The addView below runs
    // only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(LayoutResources.recipes_details_ingredients_list_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipesDetailsIngredientsListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception names the first missing view.
    int id;
    missingId: {
      id = IdResources.recipes_details_ingredients_description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = IdResources.recipes_details_ingredients_marker;
      AppCompatImageView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The ConstraintLayout cast comes last and throws
      // ClassCastException for a root of another type.
      return new RecipesDetailsIngredientsListItemBinding((ConstraintLayout) rootView, description,
          marker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
