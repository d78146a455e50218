/*
 * View binding for a bulleted text row: bind finds the bullet text view inside a ConstraintLayout
 * root, and inflate builds the layout first and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.R;

/**
 * The views of R.layout.recipes_details_text_unordered: one bulleted text row.
 */
public final class BulletTextBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bulletText;

  public BulletTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView bulletText) {
    this.rootView = rootView;
    this.bulletText = bulletText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; the view is added
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.recipes_details_text_unordered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletTextBinding bind(@NonNull View rootView) {
    int id = R.id.bullet_text;
    AppCompatTextView bulletText = ViewBindings.findChildViewById(rootView, id);
    if (bulletText == null) {
      // A layout without the bullet_text id fails here, the message naming the missing resource.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a ConstraintLayout, or this cast throws.
    return new BulletTextBinding((ConstraintLayout) rootView, bulletText);
  }
}
