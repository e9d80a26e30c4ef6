/*
 * Butter Knife binding for ArticleViewImpl: the constructor looks up each annotated view by ID in
 * the source view and assigns it to the matching field, and unbind nulls them all again.
 * findRequiredView and findRequiredViewAsType throw when an ID is missing or has the wrong type.
 * The quoted field name in each lookup appears in that error message. Binding must happen before
 * ArticleViewImpl.init, which uses these fields.
 */
package uk.co.tellelio.android.article.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.LoadingViewSwitcher;

public final class ArticleViewImpl_ViewBinding implements Unbinder {
  private ArticleViewImpl target;

  public ArticleViewImpl_ViewBinding(ArticleViewImpl target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    // rootView needs no cast, so the untyped lookup is used.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.article_view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.listArticle = Utils.findRequiredViewAsType(source, R.id.list_body, "field 'listArticle'", RecyclerView.class);
    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'viewRefresh'", SwipeRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingViewSwitcher.class);
    target.headlineContainer = Utils.findRequiredViewAsType(source, R.id.headline_container, "field 'headlineContainer'", ViewGroup.class);
    target.offlineError = Utils.findRequiredViewAsType(source, R.id.offline_error, "field 'offlineError'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ArticleViewImpl target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // view object.
    this.target = null;

    // Nulling each field releases the views; the target must not use them again until it is bound
    // anew.
    target.rootView = null;
    target.viewFlipper = null;
    target.listArticle = null;
    target.viewRefresh = null;
    target.loadingView = null;
    target.headlineContainer = null;
    target.offlineError = null;
    target.loadingProgress = null;
  }
}
