/*
 * Holds typed references to the views of the home_content_type_materia layout, a ConstraintLayout
 * root with a description text view, a pager indicator, a RecyclerView and a title text view.
 * inflate builds the layout and hands its root to bind. bind looks up the four children in a fixed
 * order and stops at the first one that is absent, reporting that view's resource name in a
 * NullPointerException. Every field is final and set once by the constructor, so a binding keeps
 * the views it was first bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class HomeContentTypeMateriaBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView titleTv;

  public HomeContentTypeMateriaBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView descriptionTv, @NonNull ScrollingPagerIndicator indicator,
      @NonNull RecyclerView rv, @NonNull AppCompatTextView titleTv) {
    this.root = root;
    this.descriptionTv = descriptionTv;
    this.indicator = indicator;
    this.rv = rv;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeContentTypeMateriaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = IdResources.fragment_home_content_type_materia_description_tv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = IdResources.fragment_home_content_type_materia_indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = IdResources.fragment_home_content_type_materia_rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = IdResources.fragment_home_content_type_materia_title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a root of the wrong type could raise ClassCastException.
      return new HomeContentTypeMateriaBinding((ConstraintLayout) rootView, descriptionTv,
          indicator, rv, titleTv);
    }
    // Reached only through a break, with id holding the first id not found. For example, if the
    // description view exists but the indicator is absent, id is
    // fragment_home_content_type_materia_indicator and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeContentTypeMateriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching. Attaching is done by addView below, so bind gets the layout's own root rather
    // than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(LayoutResources.home_content_type_materia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
