/*
 * Binds the fragment_web_view layout to typed fields, namely the root LinearLayout, a nested
 * toolbar binding, a progress bar, a WebView and a nested stub binding. inflate builds the views
 * and passes them to bind, which finds each child by id and throws naming the first id that is
 * missing.
 */
package webviewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarLayoutBinding;
import app.binding.ViewStubBinding;
import com.selvoro.receitasmobile.R;

/** Binding for fragment_web_view: the toolbar, the loading indicator, the WebView and the error card's stub. */
public final class WebViewBinding {
  /**
   * The root is private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ViewStubBinding errorStub;

  /**
   * Only bind calls this, after every child has been found.
   */
  private WebViewBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull ProgressBar loading, @NonNull WebView webView, @NonNull ViewStubBinding errorStub) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.loading = loading;
    this.webView = webView;
    this.errorStub = errorStub;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params while inflating, and
    // attaching is then done separately.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block means id holds the view that was not
    // found.
    missingId: {
      id = R.id.web_view_toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      id = R.id.web_view_loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.web_view_error_stub;
      View errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, and the toolbar and stub get their own bindings.
      return new WebViewBinding((LinearLayout) rootView, ToolbarLayoutBinding.bind(toolbarLayout),
          loading, webView, ViewStubBinding.bind(errorStub));
    }
    // The error message names the missing view's resource, taken from the id left over after the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
