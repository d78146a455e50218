/*
 * Gives typed access to the four named child views of the multi_content_article layout, whose root
 * must be a ConstraintLayout. inflate builds the view tree and passes it to bind, and bind can
 * also be called on a tree that already exists. bind looks up each required id in a fixed order
 * and throws on the first one it cannot find, so a returned object always holds every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

public final class MultiContentArticleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View titleSeparator;

  public MultiContentArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Space space, @NonNull AppCompatTextView title,
      @NonNull View titleSeparator) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.space = space;
    this.title = title;
    this.titleSeparator = titleSeparator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is passed as false, so parent only supplies layout params. The view is then added
   * by hand, which means parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static MultiContentArticleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.multi_content_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiContentArticleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception names the first missing view.
    int id;
    missingId: {
      id = IdResources.multi_content_article_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // This line is reached only when all four lookups succeeded. The cast runs last, so a root
      // of another type raises ClassCastException, not the missing-view message.
      return new MultiContentArticleBinding((ConstraintLayout) rootView, recyclerView, space,
          title, titleSeparator);
    }
    // Example: if space and title are both absent, the break happens at space, so the message
    // names the space id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
