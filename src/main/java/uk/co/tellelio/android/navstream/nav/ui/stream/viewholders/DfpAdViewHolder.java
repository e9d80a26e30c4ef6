/*
 * Shows a sponsored ad inside a list row. Each bind first removes any ad attached by an earlier
 * bind, then asks the ad generator for an ad keyed by context, section uid and sponsored position.
 * When an ad comes back it is attached to the frame, the label is shown and the row expanded;
 * otherwise the row collapses. reset must run before displayAd, because displayAd overwrites theAd
 * and the old view would stay in the frame.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.viewholders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ads.AdUtils;
import uk.co.tellelio.android.app.ads.AdViewWrapper;
import uk.co.tellelio.android.content.model.PreviewItem;
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator;

public final class DfpAdViewHolder extends BaseStreamViewHolder {

    private final Context ctx;

    @NonNull
    private final ViewGroup adFrame;

    private TextView adText;

    @Nullable
    private AdViewWrapper theAd;

    @NonNull
    private final StreamAdGenerator adGenerator;

    public DfpAdViewHolder(View itemView, @NonNull StreamAdGenerator adGenerator) {
        super(itemView);
        this.ctx = itemView.getContext();
        this.adGenerator = adGenerator;
        this.adFrame = (ViewGroup) itemView.findViewById(R.id.adFrame);
        this.adText = (TextView) itemView.findViewById(R.id.adText);
        // theAd is still null here, so this call changes nothing; it only keeps startup going
        // through the same path as bind.
        reset();
    }

    public void bind(PreviewItem item) {
        // Holders are reused for other positions, so the ad from the previous bind is detached
        // before a new one is requested.
        reset();

        final String sectionId = item.getSectionUid();
        // The sponsored position is the slot number passed to the generator along with the section
        // uid.
        final int pos = item.getSponsoredPosition();
        AdUtils.log("BINDING [%s, %d]", sectionId, pos);
        displayAd(sectionId, pos);

        // onDisplayed is only called when the generator produced an ad; otherwise just a log line
        // is written.
        if (theAd != null) {
            theAd.onDisplayed();
        } else {
            AdUtils.log("DFP attaching, but null");
        }
    }

    private void reset() {
        if (theAd != null) {
            AdUtils.log("Detaching AdView from view");
            // Removes the ad's view from this row's frame and drops the reference, leaving theAd
            // null for the next displayAd.
            adFrame.removeView(theAd.adView());
            theAd = null;
        }
    }


    private void displayAd(final String sectionId, int pos) {

        // May return null, which the branch below handles by hiding the label and collapsing the
        // row.
        theAd = adGenerator.getAdForSlot(ctx, sectionId, pos);

        if (theAd != null) {
            theAd.attachToView(adFrame);
            // Flags the wrapper as bound once its view sits in adFrame.
            theAd.isBound(true);
            adText.setVisibility(View.VISIBLE);
            showView();
        } else {
            // With no ad, the label is hidden and the row collapses to zero height.
            adText.setVisibility(View.GONE);
            hideView();
        }
    }
}
