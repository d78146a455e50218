/*
 * Binds the fragment_secondary_home layout, in which the root and all four child views are
 * required. inflate creates the tree and passes it to bind, which checks each ID in turn. On the
 * first missing ID, bind throws a NullPointerException naming that ID instead of returning. The
 * toolbar is exposed as its own binding object rather than as a View.
 */
package app.recipedetails.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvoro.receitasmobile.R;
import com.selvoro.receitasmobile.coreui.states.error.ErrorViewStubCustomView;

import app.binding.MaterialToolbarBinding;

public final class SecondaryHomeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorViewStubCustomView activitySecondaryHomeIncludeErrorViewStub;

  @NonNull
  public final ShimmerFrameLayout activitySecondaryHomeLoadingShimmer;

  @NonNull
  public final RecyclerView activitySecondaryHomeRv;

  /**
   * A binding for the included toolbar. Its views are reached through that object's fields.
   */
  @NonNull
  public final MaterialToolbarBinding activitySecondaryHomeToolbar;

  public SecondaryHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewStubCustomView activitySecondaryHomeIncludeErrorViewStub,
      @NonNull ShimmerFrameLayout activitySecondaryHomeLoadingShimmer,
      @NonNull RecyclerView activitySecondaryHomeRv,
      @NonNull MaterialToolbarBinding activitySecondaryHomeToolbar) {
    this.rootView = rootView;
    this.activitySecondaryHomeIncludeErrorViewStub = activitySecondaryHomeIncludeErrorViewStub;
    this.activitySecondaryHomeLoadingShimmer = activitySecondaryHomeLoadingShimmer;
    this.activitySecondaryHomeRv = activitySecondaryHomeRv;
    this.activitySecondaryHomeToolbar = activitySecondaryHomeToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the ID that was not found, skipping the return and
    // reaching the throw.
    missingId: {
      id = R.id.activity_secondary_home_include_error_view_stub;
      ErrorViewStubCustomView activitySecondaryHomeIncludeErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (activitySecondaryHomeIncludeErrorViewStub == null) {
        break missingId;
      }

      id = R.id.activity_secondary_home_loading_shimmer;
      ShimmerFrameLayout activitySecondaryHomeLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (activitySecondaryHomeLoadingShimmer == null) {
        break missingId;
      }

      id = R.id.activity_secondary_home_rv;
      RecyclerView activitySecondaryHomeRv = ViewBindings.findChildViewById(rootView, id);
      if (activitySecondaryHomeRv == null) {
        break missingId;
      }

      id = R.id.activity_secondary_home_toolbar;
      // Found as a plain View and null-checked before the wrap, so the nested bind always receives
      // an existing included root.
      View activitySecondaryHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activitySecondaryHomeToolbar == null) {
        break missingId;
      }
      MaterialToolbarBinding binding_activitySecondaryHomeToolbar = MaterialToolbarBinding.bind(activitySecondaryHomeToolbar);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SecondaryHomeBinding((ConstraintLayout) rootView,
          activitySecondaryHomeIncludeErrorViewStub, activitySecondaryHomeLoadingShimmer,
          activitySecondaryHomeRv, binding_activitySecondaryHomeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecondaryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. With attachToParent true it is added to parent,
    // which must then be non-null, and bind runs on the attached tree.
    View root = inflater.inflate(R.layout.fragment_secondary_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
