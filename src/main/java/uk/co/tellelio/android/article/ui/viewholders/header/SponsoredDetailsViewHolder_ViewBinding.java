/*
 * Assigns the sponsor container, byline text and logo image of a SponsoredDetailsViewHolder from
 * its row view, and nulls all three on unbind.
 */
package uk.co.tellelio.android.article.ui.viewholders.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class SponsoredDetailsViewHolder_ViewBinding implements Unbinder {
  private SponsoredDetailsViewHolder target;

  @UiThread
  public SponsoredDetailsViewHolder_ViewBinding(SponsoredDetailsViewHolder target, View source) {
    this.target = target;

    // The container is taken as a plain View with no type check, while the byline and the logo
    // must be a TextView and an ImageView.
    target.container = Utils.findRequiredView(source, R.id.sponsor_container, "field 'container'");
    target.sponsorTextView = Utils.findRequiredViewAsType(source, R.id.txt_sponsor_byline, "field 'sponsorTextView'", TextView.class);
    target.imageSponsor = Utils.findRequiredViewAsType(source, R.id.img_sponsor_logo, "field 'imageSponsor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsoredDetailsViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.sponsorTextView = null;
    target.imageSponsor = null;
  }
}
