/*
 * Binds the recipes_details_preparation_mode_list_item layout, a ConstraintLayout root with two
 * text views: a description and a position. inflate builds the tree and hands it to bind. bind
 * looks up description and then position, and throws naming the first missing id, so any returned
 * binding holds both views. Nothing here writes text into them; callers set both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

public final class RecipesDetailsPreparationModeListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView position;

  public RecipesDetailsPreparationModeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView position) {
    this.rootView = rootView;
    this.description = description;
    this.position = position;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipesDetailsPreparationModeListItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(LayoutResources.recipes_details_preparation_mode_list_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipesDetailsPreparationModeListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception names the first missing view.
    int id;
    missingId: {
      id = IdResources.recipes_details_preparation_mode_description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = IdResources.recipes_details_preparation_mode_position;
      AppCompatTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast to ConstraintLayout runs last and throws
      // ClassCastException if the root is of another type.
      return new RecipesDetailsPreparationModeListItemBinding((ConstraintLayout) rootView,
          description, position);
    }
    // Example: with description absent, the break comes before position is looked up, so the
    // message names recipes_details_preparation_mode_description even if position is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
