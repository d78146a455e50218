/*
 * Holds typed references to the views of the home_content_type_materia_item layout, a CardView
 * root holding a ConstraintLayout container, an image, a title card and a title text view. inflate
 * builds the layout, using the parent only for layout params, and passes it to bind. bind checks
 * the four children in a fixed order and throws a NullPointerException naming the first missing
 * id. The root view is exposed twice, as root and as rootCard, and both fields refer to the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.IdResources;
import com.selvoro.receitasmobile.coreui.LayoutResources;

public final class HomeContentTypeMateriaItemBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CardView titleCard;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Same CardView as root, because bind passes the one cast root view for both parameters.
   */
  @NonNull
  public final CardView rootCard;

  public HomeContentTypeMateriaItemBinding(@NonNull CardView root,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView image,
      @NonNull CardView titleCard, @NonNull AppCompatTextView title,
      @NonNull CardView rootCard) {
    this.root = root;
    this.container = container;
    this.image = image;
    this.titleCard = titleCard;
    this.title = title;
    this.rootCard = rootCard;
  }

  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static HomeContentTypeMateriaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = IdResources.card_home_content_type_materia_cl;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = IdResources.fragment_home_content_type_materia_iv;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = IdResources.fragment_home_content_type_materia_title_card_cv;
      CardView titleCard = ViewBindings.findChildViewById(rootView, id);
      if (titleCard == null) {
        break missingId;
      }

      // Reuses the id resource of the title view in HomeContentTypeMateriaBinding. The lookup is
      // limited to views under rootView, so the same id in another inflated layout does not
      // interfere.
      id = IdResources.fragment_home_content_type_materia_title_tv;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a missing child is reported before a
      // non-CardView root raises ClassCastException.
      CardView rootCard = (CardView) rootView;

      return new HomeContentTypeMateriaItemBinding((CardView) rootView, container, image, titleCard,
          title, rootCard);
    }
    // id still holds the failing lookup's id. For example, a missing title card gives the resource
    // name of fragment_home_content_type_materia_title_card_cv in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeContentTypeMateriaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means bind receives this layout's root
    // and not the parent.
    View root = inflater.inflate(LayoutResources.home_content_type_materia_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
