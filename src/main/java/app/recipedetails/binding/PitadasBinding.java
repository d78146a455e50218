/*
 * Binds R.layout.fragment_pitadas, whose root FrameLayout is also exposed as content; bind does no
 * child lookups, so it cannot fail for a missing view.
 */
package app.recipedetails.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvoro.receitasmobile.R;

public final class PitadasBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * When built by bind, this is the same object as rootView, since both come from the one cast
   * root.
   */
  @NonNull
  public final FrameLayout content;

  public PitadasBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PitadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pitadas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PitadasBinding bind(@NonNull View rootView) {
    // The explicit check is needed because the @NonNull annotation is not enforced at runtime.
    // Casting null would succeed, so without this line a null root would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    FrameLayout content = (FrameLayout) rootView;

    return new PitadasBinding((FrameLayout) rootView, content);
  }
}
