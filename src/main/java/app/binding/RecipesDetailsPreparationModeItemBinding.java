/*
 * Binds the layout referenced as recipes_details_prepartion_mode_item: a ConstraintLayout root
 * holding a RecyclerView and a text view. inflate builds the tree and passes it to bind. bind
 * checks recipes_details_preparation_mode_rv and then recipes_details_preparation_mode_type, and
 * throws naming the first one absent. Its shape matches RecipesDetailsIngredientsItemBinding, but
 * the two read separate id constants, so each layout must declare its own.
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

public final class RecipesDetailsPreparationModeItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the view is held. The caller must set its adapter and layout manager, because nothing
   * here does.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView type;

  public RecipesDetailsPreparationModeItemBinding(@NonNull ConstraintLayout rootView,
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
  public static RecipesDetailsPreparationModeItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Unattached inflation lets parent supply layout params. Attaching below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutResources.recipes_details_prepartion_mode_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipesDetailsPreparationModeItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception names the first missing view.
    int id;
    missingId: {
      id = IdResources.recipes_details_preparation_mode_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdResources.recipes_details_preparation_mode_type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new RecipesDetailsPreparationModeItemBinding((ConstraintLayout) rootView, recyclerView,
          type);
    }
    // If only the type text view is missing, the break happens at the second lookup, and the
    // message names recipes_details_preparation_mode_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
