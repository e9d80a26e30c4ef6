/*
 * Wires the author and date TextViews of an AuthorsViewHolder from its row view, and clears them
 * again on unbind.
 */
package uk.co.tellelio.android.article.ui.viewholders.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class AuthorsViewHolder_ViewBinding implements Unbinder {
  private AuthorsViewHolder target;

  @UiThread
  public AuthorsViewHolder_ViewBinding(AuthorsViewHolder target, View source) {
    this.target = target;

    // Each lookup needs a view with the given id and type to exist; the quoted field name labels
    // the failure.
    target.txtAuthors = Utils.findRequiredViewAsType(source, R.id.txt_authors, "field 'txtAuthors'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorsViewHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAuthors = null;
    target.txtDate = null;
  }
}
