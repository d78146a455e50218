/*
 * Wraps a ConstraintLayout whose one required child is a ViewStub, either by inflating
 * layout_error_view_stub first or by binding an existing view tree. The stub is bound through
 * ViewStubBinding, so the child found must really be a ViewStub.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.coreui.R;

public final class ErrorViewStubBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewStubBinding errorStub;

  public ErrorViewStubBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStubBinding errorStub) {
    this.rootView = rootView;
    this.errorStub = errorStub;
  }

  @NonNull
  public static ErrorViewStubBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, which bind
    // needs; parent still supplies layout parameters, and the root is added by hand afterwards.
    View root = inflater.inflate(R.layout.layout_error_view_stub, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewStubBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.include_error_view_stub;
      View errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }
      ViewStubBinding binding_errorStub = ViewStubBinding.bind(errorStub);

      return new ErrorViewStubBinding((ConstraintLayout) rootView, binding_errorStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
