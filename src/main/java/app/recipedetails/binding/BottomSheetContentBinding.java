/*
 * Wraps the views of the bottom sheet layout R.layout.fragment_bottom_sheet_content in one object
 * whose public final fields give direct access to each view: several text views, a button, a close
 * ImageButton, a nested container and a Lottie animation view. Callers either call inflate, which
 * builds the layout and then binds it, or call bind on a view tree they already have. bind
 * resolves every field once, up front, so later code can use the fields without lookups or null
 * checks. If any required child is absent, it fails at once instead of returning a partly filled
 * object.
 */
package app.recipedetails.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selvoro.receitasmobile.R;

public final class BottomSheetContentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is not a separate child: bind fills it with the same root view object, so when built by
   * bind it and rootView refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout fragmentBottomSheetContentContentLayout;

  @NonNull
  public final AppCompatTextView fragmentBottomSheetContentIcon;

  @NonNull
  public final AppCompatButton fragmentBottomSheetContentWithoutPermissionButton;

  @NonNull
  public final ConstraintLayout fragmentBottomSheetContentWithoutPermissionContainer;

  @NonNull
  public final AppCompatTextView fragmentBottomSheetContentWithoutPermissionSubtitle;

  @NonNull
  public final AppCompatTextView fragmentBottomSheetContentWithoutPermissionTitle;

  @NonNull
  public final ImageButton fragmentBottomSheetSearchVoiceIvClose;

  @NonNull
  public final AppCompatTextView fragmentBottomSheetSearchVoiceTextPlaceholder;

  @NonNull
  public final AppCompatTextView fragmentBottomSheetSearchVoiceTextResult;

  @NonNull
  public final LottieAnimationView fragmentSearchSoundWaveLottieAnimationView;

  /**
   * Stores the references as given, without checks; bind is the path that first verifies every
   * view exists.
   */
  public BottomSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentBottomSheetContentContentLayout,
      @NonNull AppCompatTextView fragmentBottomSheetContentIcon,
      @NonNull AppCompatButton fragmentBottomSheetContentWithoutPermissionButton,
      @NonNull ConstraintLayout fragmentBottomSheetContentWithoutPermissionContainer,
      @NonNull AppCompatTextView fragmentBottomSheetContentWithoutPermissionSubtitle,
      @NonNull AppCompatTextView fragmentBottomSheetContentWithoutPermissionTitle,
      @NonNull ImageButton fragmentBottomSheetSearchVoiceIvClose,
      @NonNull AppCompatTextView fragmentBottomSheetSearchVoiceTextPlaceholder,
      @NonNull AppCompatTextView fragmentBottomSheetSearchVoiceTextResult,
      @NonNull LottieAnimationView fragmentSearchSoundWaveLottieAnimationView) {
    this.rootView = rootView;
    this.fragmentBottomSheetContentContentLayout = fragmentBottomSheetContentContentLayout;
    this.fragmentBottomSheetContentIcon = fragmentBottomSheetContentIcon;
    this.fragmentBottomSheetContentWithoutPermissionButton = fragmentBottomSheetContentWithoutPermissionButton;
    this.fragmentBottomSheetContentWithoutPermissionContainer = fragmentBottomSheetContentWithoutPermissionContainer;
    this.fragmentBottomSheetContentWithoutPermissionSubtitle = fragmentBottomSheetContentWithoutPermissionSubtitle;
    this.fragmentBottomSheetContentWithoutPermissionTitle = fragmentBottomSheetContentWithoutPermissionTitle;
    this.fragmentBottomSheetSearchVoiceIvClose = fragmentBottomSheetSearchVoiceIvClose;
    this.fragmentBottomSheetSearchVoiceTextPlaceholder = fragmentBottomSheetSearchVoiceTextPlaceholder;
    this.fragmentBottomSheetSearchVoiceTextResult = fragmentBottomSheetSearchVoiceTextResult;
    this.fragmentSearchSoundWaveLottieAnimationView = fragmentSearchSoundWaveLottieAnimationView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so every caller supplies parent and attachToParent.
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static BottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent's type while still returning the inflated root itself. With true, LayoutInflater
    // would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_content, parent, false);
    // Attaching here, after inflation, keeps the returned root and the attached view the same
    // object.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order (icon, button, container, subtitle, title, close button,
   * placeholder, result, animation) and reports only the first one missing. A root that is not a
   * ConstraintLayout fails with ClassCastException at the cast, before any lookup.
   */
  @NonNull
  public static BottomSheetContentBinding bind(@NonNull View rootView) {
    int id;
    // With this labeled block, any failed lookup breaks out to the single error path below, and
    // every successful path returns from inside the block.
    missingId: {
      ConstraintLayout fragmentBottomSheetContentContentLayout = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that, on a break, it still holds the ID that was not
      // found; reordering these two lines would report the wrong view.
      id = R.id.fragment_bottom_sheet_content_icon;
      // The lookup searches beneath rootView and yields null when no view with that ID exists,
      // which triggers the break.
      AppCompatTextView fragmentBottomSheetContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottomSheetContentIcon == null) {
        break missingId;
      }

      id = R.id.fragment_bottom_sheet_content_without_permission_button;
      AppCompatButton fragmentBottomSheetContentWithoutPermissionButton =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottomSheetContentWithoutPermissionButton == null) {
        break missingId;
      }

      id = R.id.fragment_bottom_sheet_content_without_permission_container;
      ConstraintLayout fragmentBottomSheetContentWithoutPermissionContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottomSheetContentWithoutPermissionContainer == null) {
        break missingId;
      }

      id = R.id.fragment_bottom_sheet_content_without_permission_subtitle;
      AppCompatTextView fragmentBottomSheetContentWithoutPermissionSubtitle =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottomSheetContentWithoutPermissionSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_bottom_sheet_content_without_permission_title;
      AppCompatTextView fragmentBottomSheetContentWithoutPermissionTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottomSheetContentWithoutPermissionTitle == null) {
        break missingId;
      }

      id = R.id.fragment_bottom_sheet_search_voice_iv_close;
      ImageButton fragmentBottomSheetSearchVoiceIvClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottomSheetSearchVoiceIvClose == null) {
        break missingId;
      }

      id = R.id.fragment_bottom_sheet_search_voice_text_placeholder;
      AppCompatTextView fragmentBottomSheetSearchVoiceTextPlaceholder =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottomSheetSearchVoiceTextPlaceholder == null) {
        break missingId;
      }

      id = R.id.fragment_bottom_sheet_search_voice_text_result;
      AppCompatTextView fragmentBottomSheetSearchVoiceTextResult =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottomSheetSearchVoiceTextResult == null) {
        break missingId;
      }

      id = R.id.fragment_search_sound_wave_lottie_animation_view;
      LottieAnimationView fragmentSearchSoundWaveLottieAnimationView =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchSoundWaveLottieAnimationView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView is passed twice, as the root and as
      // the content layout.
      return new BottomSheetContentBinding((ConstraintLayout) rootView,
          fragmentBottomSheetContentContentLayout, fragmentBottomSheetContentIcon,
          fragmentBottomSheetContentWithoutPermissionButton,
          fragmentBottomSheetContentWithoutPermissionContainer,
          fragmentBottomSheetContentWithoutPermissionSubtitle,
          fragmentBottomSheetContentWithoutPermissionTitle,
          fragmentBottomSheetSearchVoiceIvClose, fragmentBottomSheetSearchVoiceTextPlaceholder,
          fragmentBottomSheetSearchVoiceTextResult,
          fragmentSearchSoundWaveLottieAnimationView);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so the message
    // names the view instead of an opaque integer; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view the same way as a null
    // reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
