/*
 * Binds the views of a StreamViewImpl to its fields by looking each one up by id in a source view,
 * and clears those fields again on unbind. The constructor must run on the UI thread. Each lookup
 * goes through ButterKnife's Utils, which fails when a required view is missing or, for the typed
 * lookups, when the view is of another class. The target reference is the state that marks a
 * binding as live, so unbind can succeed only once per binding.
 */
package uk.co.tellelio.android.stream.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.LoadingViewSwitcher;

public class StreamViewImpl_ViewBinding implements Unbinder {
  private StreamViewImpl target;

  @UiThread
  public StreamViewImpl_ViewBinding(StreamViewImpl target, View source) {
    this.target = target;

    // rootView is kept as a plain View, so no class check is made for it, unlike the typed lookups
    // below.
    target.rootView = Utils.findRequiredView(source, R.id.bg_stream, "field 'rootView'");
    target.streamViewSwitcher =
        Utils.findRequiredViewAsType(source, R.id.view_flipper_stream, "field 'streamViewSwitcher'",
            ViewSwitcher.class);
    target.listStream =
        Utils.findRequiredViewAsType(source, R.id.list_stream, "field 'listStream'", RecyclerView.class);
    target.imageMenu =
        Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imageMenu'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'",
        LoadingViewSwitcher.class);
    target.streamFrame =
        Utils.findRequiredViewAsType(source, R.id.stream_frame, "field 'streamFrame'", FrameLayout.class);
    target.offlineFrameLayout =
        Utils.findRequiredViewAsType(source, R.id.offline_fragment_stream, "field 'offlineFrameLayout'",
            FrameLayout.class);
  }

  /**
   * Nulls every field the constructor set, so the target no longer holds the views once it is
   * unbound.
   */
  @Override @CallSuper public void unbind() {
    StreamViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second call hit the check above and throw, rather
    // than running the clearing again.
    this.target = null;

    target.rootView = null;
    target.streamViewSwitcher = null;
    target.listStream = null;
    target.imageMenu = null;
    target.loadingView = null;
    target.streamFrame = null;
    target.offlineFrameLayout = null;
  }
}
