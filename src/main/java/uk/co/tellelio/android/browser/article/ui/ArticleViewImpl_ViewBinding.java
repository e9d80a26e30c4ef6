package uk.co.tellelio.android.browser.article.ui;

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

/**
 * Butter Knife binding for ArticleViewImpl. The constructor looks up each bound id in the source
 * view and assigns the result to the target's package-visible field. unbind sets those fields back
 * to null, so the target drops its references to the views.
 */
public final class ArticleViewImpl_ViewBinding implements Unbinder {
  private ArticleViewImpl target;

  public ArticleViewImpl_ViewBinding(ArticleViewImpl target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not in the source view and names the field in the
    // message; the AsType variant also fails when the view is not of the requested class.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.article_view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.listArticle = Utils.findRequiredViewAsType(source, R.id.list_body, "field 'listArticle'", RecyclerView.class);
    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'viewRefresh'", SwipeRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.article_retry_view, "field 'loadingView'", LoadingViewSwitcher.class);
    target.headlineContainer = Utils.findRequiredViewAsType(source, R.id.headliner_container, "field 'headlineContainer'", ViewGroup.class);
    target.offlineError = Utils.findRequiredViewAsType(source, R.id.offline_error, "field 'offlineError'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ArticleViewImpl target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    // After this, target methods that touch these views would throw NullPointerException.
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
