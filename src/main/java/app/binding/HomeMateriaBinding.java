/*
 * Holds typed references to the views of the home_materia layout, a ConstraintLayout root with a
 * description label, a pager indicator, a label and a RecyclerView. inflate builds the layout,
 * using the parent only for layout params, and passes the result to bind. bind resolves the four
 * children in a fixed order and throws a NullPointerException that names the first missing id.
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

public final class HomeMateriaBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView descriptionLabel;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RecyclerView rv;

  public HomeMateriaBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView descriptionLabel, @NonNull ScrollingPagerIndicator indicator,
      @NonNull AppCompatTextView label, @NonNull RecyclerView rv) {
    this.root = root;
    this.descriptionLabel = descriptionLabel;
    this.indicator = indicator;
    this.label = label;
    this.rv = rv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeMateriaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = IdResources.fragment_home_materia_description_label;
      AppCompatTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = IdResources.fragment_home_materia_indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = IdResources.fragment_home_materia_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = IdResources.fragment_home_materia_rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast only once every lookup has succeeded, so a missing view takes precedence
      // over a wrong root type.
      return new HomeMateriaBinding((ConstraintLayout) rootView, descriptionLabel, indicator, label,
          rv);
    }
    // Only a break reaches this point. If the description label and indicator exist but the label
    // does not, id is fragment_home_materia_label and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeMateriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root. When attachToParent is set, the
    // parent is attached here by hand.
    View root = inflater.inflate(LayoutResources.home_materia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
