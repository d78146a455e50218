/*
 * Gives typed access to the child views of the multi_content_list_item layout, whose root must be
 * a ConstraintLayout, and nests a MiniPostItemBinding for the card subtree. inflate builds the
 * tree and hands it to bind, and bind looks up five ids in order and throws on the first one
 * absent. The ids are the multi_content_article_ constants, the same names
 * MultiContentArticleBinding reads for space, title and title separator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

public final class MultiContentListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the view found under the card id. Its own child views are reached through this nested
   * binding, not through fields of this class.
   */
  @NonNull
  public final MiniPostItemBinding card;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View titleSeparator;

  public MultiContentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiniPostItemBinding card, @NonNull AppCompatTextView description,
      @NonNull Space space, @NonNull AppCompatTextView title, @NonNull View titleSeparator) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.space = space;
    this.title = title;
    this.titleSeparator = titleSeparator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the view unattached and adds it to parent only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static MultiContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.multi_content_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiContentListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception names the first missing view.
    int id;
    missingId: {
      id = IdResources.multi_content_article_card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      // The card is bound before description is looked up, so anything thrown inside
      // MiniPostItemBinding.bind surfaces first, and the missing-view message below is never
      // reached for it.
      MiniPostItemBinding binding_card = MiniPostItemBinding.bind(card);

      id = IdResources.multi_content_article_description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = IdResources.multi_content_article_space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = IdResources.multi_content_article_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdResources.multi_content_article_title_separator;
      View titleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (titleSeparator == null) {
        break missingId;
      }

      return new MultiContentListItemBinding((ConstraintLayout) rootView, binding_card, description,
          space, title, titleSeparator);
    }
    // id holds the constant whose lookup returned null. A card that is missing entirely is
    // reported here under the card id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
