/*
 * Holds typed references to a search bar: a cancel text, a text input, a card, close and voice
 * buttons and two search icons, all under a ConstraintLayout root. inflate builds
 * layout_search_bar and calls bind. bind resolves the seven children in a fixed order and
 * constructs the binding only when all of them are present. The first absent child stops binding
 * with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.R;

public final class SearchBarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  /**
   * Declared as TextView, so bind accepts any TextView subclass found under fragment_search_sv,
   * and callers see only the TextView API.
   */
  @NonNull
  public final TextView searchInput;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView searchIconPitaya;

  @NonNull
  public final AppCompatImageButton voiceButton;

  public SearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull TextView searchInput,
      @NonNull CardView cardView, @NonNull AppCompatImageButton closeButton,
      @NonNull ImageView searchIcon, @NonNull ImageView searchIconPitaya,
      @NonNull AppCompatImageButton voiceButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.searchInput = searchInput;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.searchIcon = searchIcon;
    this.searchIconPitaya = searchIconPitaya;
    this.voiceButton = voiceButton;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than parent, which
    // bind requires; the root is added to parent below if requested.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; for example, with the card and both icons absent, the break fires
    // at search_bar_card_view, the first of them in order, so only that name is reported.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.fragment_search_btn_cancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fragment_search_sv;
      TextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_bar_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.search_bar_close_icon;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.search_bar_search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_bar_search_icon_pitaya;
      ImageView searchIconPitaya = ViewBindings.findChildViewById(rootView, id);
      if (searchIconPitaya == null) {
        break missingId;
      }

      id = R.id.search_bar_voice_icon;
      AppCompatImageButton voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups have returned a view; the root cast still requires a
      // ConstraintLayout.
      return new SearchBarBinding((ConstraintLayout) rootView, cancelButton, searchInput, cardView,
          closeButton, searchIcon, searchIconPitaya, voiceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
