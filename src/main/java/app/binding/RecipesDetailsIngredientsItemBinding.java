/*
 * Binds the recipes_details_ingredients_item layout: a ConstraintLayout root with a RecyclerView
 * under recipes_details_ingredients_rv and a text view under recipes_details_ingredients_type.
 * inflate builds the tree and passes it to bind. bind checks the RecyclerView first, then the text
 * view, and throws naming the first one absent, so a returned binding has both fields set, and
 * they never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

public final class RecipesDetailsIngredientsItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the view is held. No adapter or layout manager is set in this class, so the caller must
   * attach them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView type;

  public RecipesDetailsIngredientsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.type = type;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipesDetailsIngredientsItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The view is attached below when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(LayoutResources.recipes_details_ingredients_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipesDetailsIngredientsItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception names the first missing view.
    int id;
    missingId: {
      id = IdResources.recipes_details_ingredients_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdResources.recipes_details_ingredients_type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new RecipesDetailsIngredientsItemBinding((ConstraintLayout) rootView, recyclerView,
          type);
    }
    // If both views are absent, the message names recipes_details_ingredients_rv, since that
    // lookup breaks out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
