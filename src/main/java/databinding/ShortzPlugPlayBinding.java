/*
 * Inflates shortz_plug_play and keeps its FrameLayout root and the pager found inside it. No check
 * is made for a missing view, so the pager field may be null and callers must handle that case.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvoro.receitasmobile.R;
import com.selvoro.rentenex.ui.consumption.ShortzPagerLayout;

/** Holds the short-video screen's views: the pager fills it. */
public final class ShortzPlugPlayBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final ShortzPagerLayout shortzPagerLayout;

  private ShortzPlugPlayBinding(@NonNull FrameLayout rootView, @Nullable ShortzPagerLayout shortzPagerLayout) {
    this.rootView = rootView;
    this.shortzPagerLayout = shortzPagerLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortzPlugPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply the layout params. The
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shortz_plug_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById gives null when the id is absent, and that null is stored as it is. The root
    // must be a FrameLayout, or the cast throws.
    return new ShortzPlugPlayBinding((FrameLayout) root, root.findViewById(R.id.shortz_pager_layout));
  }
}
