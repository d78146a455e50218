/*
 * Holds typed references to the views of an error card layout whose root must be a
 * ConstraintLayout. The static bind method looks up each required child by id in a fixed order and
 * binds the nested toolbar through ErrorToolbarBinding. It builds the instance only after every
 * lookup succeeds, so each field of a bound object refers to a present view. Any absent view stops
 * binding with a NullPointerException that names that view's resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.R;
import com.google.android.material.button.MaterialButton;

public final class ErrorCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView errorCard;

  @NonNull
  public final ImageView errorBackground;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ErrorToolbarBinding toolbar;

  /**
   * Stores the given views as they are, with no lookup or check, so a caller that builds the
   * object directly must honour the non-null contract itself.
   */
  public ErrorCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView errorCard,
      @NonNull ImageView errorBackground, @NonNull MaterialButton retryButton,
      @NonNull TextView errorDescription, @NonNull ErrorToolbarBinding toolbar) {
    this.rootView = rootView;
    this.errorCard = errorCard;
    this.errorBackground = errorBackground;
    this.retryButton = retryButton;
    this.errorDescription = errorDescription;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorCardBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed; for
    // example, if error_iv_background is absent, the message names that resource and not
    // error_card_view.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.error_card_view;
      CardView errorCard = ViewBindings.findChildViewById(rootView, id);
      if (errorCard == null) {
        break missingId;
      }

      id = R.id.error_iv_background;
      ImageView errorBackground = ViewBindings.findChildViewById(rootView, id);
      if (errorBackground == null) {
        break missingId;
      }

      id = R.id.error_layout_btn_retry;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.error_layout_txt_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is bound as a layout of its own, so ErrorToolbarBinding.bind can also
      // throw if that child lacks its toolbar view or is not a ConstraintLayout.
      ErrorToolbarBinding binding_toolbar = ErrorToolbarBinding.bind(toolbar);

      // The cast requires the bound root to be a ConstraintLayout; any other view type fails here
      // with a ClassCastException.
      return new ErrorCardBinding((ConstraintLayout) rootView, errorCard, errorBackground,
          retryButton, errorDescription, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
