/*
 * Assigns the headline views from the inflated layout to the target's fields and clears them again
 * on unbind; the required lookups throw when no view with the given id exists.
 */
package uk.co.tellelio.android.article.ui.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class ArticleHeadlineBase_ViewBinding implements Unbinder {
  private ArticleHeadlineBase target;

  public ArticleHeadlineBase_ViewBinding(ArticleHeadlineBase target, View source) {
    this.target = target;

    target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadline'", TextView.class);
    target.premiumView = Utils.findRequiredView(source, R.id.premium_container, "field 'premiumView'");
  }

  @Override
  public void unbind() {
    ArticleHeadlineBase target = this.target;
    // A second unbind fails, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeadline = null;
    target.premiumView = null;
  }
}
