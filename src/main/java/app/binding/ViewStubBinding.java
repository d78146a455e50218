/*
 * Wraps a view that is itself a ViewStub, so rootView and stub hold the same object; a null
 * argument throws NullPointerException, and a view that is not a ViewStub throws
 * ClassCastException at the cast.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

public final class ViewStubBinding {
  @NonNull
  public final ViewStub rootView;

  @NonNull
  public final ViewStub stub;

  public ViewStubBinding(@NonNull ViewStub rootView, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.stub = stub;
  }

  @NonNull
  public static ViewStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewStub stub = (ViewStub) rootView;

    return new ViewStubBinding((ViewStub) rootView, stub);
  }
}
