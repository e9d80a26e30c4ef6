/*
 * Shows a stream ad slot. Each bind first detaches any ad left from the previous bind, then asks
 * the ad generator for the ad matching the item's section uid and sponsored position. When an ad
 * is returned, it is attached to the ad frame and reported as displayed; when none is returned,
 * the whole item is hidden. unbind reports the ad hidden and marks it unbound but leaves it
 * attached, and it is removed from the frame at the start of the next bind.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ads.AdUtils;
import uk.co.tellelio.android.app.ads.AdViewWrapper;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.utils.Utils;
import uk.co.tellelio.android.stream.ads.StreamAdGenerator;

public final class DfpAdViewHolder extends BaseStreamFlexibleViewHolder
{
    private final StreamAdGenerator adGenerator;
    private final Context ctx;
    private final ViewGroup adFrame;
    private TextView adText;
    private AdViewWrapper theAd;

    public DfpAdViewHolder(final View itemView, final FlexibleAdapter adapter, StreamAdGenerator adGenerator)
    {
        super(itemView, adapter);
        ctx = this.itemView.getContext();
        adFrame = (ViewGroup) this.itemView.findViewById(R.id.adFrame);
        adText = (TextView) this.itemView.findViewById(R.id.adText);
        this.adGenerator = adGenerator;
        // theAd is still null at this point, so this call has no effect; it matters from bind
        // onward.
        reset();
    }

    private void displayAd(String uid, int position)
    {
        // A null result is an expected case: the else branch hides the label and the item.
        theAd = adGenerator.getAdForSlot(ctx, uid, position);

        if (theAd != null)
        {
            theAd.attachToView(adFrame);
            theAd.isBound(true);
            adText.setVisibility(View.VISIBLE);
            showView();
        }
        else
        {
            // The label stays in the item view but is hidden; a later bind with an ad shows it again.
            adText.setVisibility(View.GONE);
            hideView();
        }
    }

    /**
     * Completely detach the ad from the view so it is free to be attached again somewhere else
     */
    private void reset(){
        if(theAd != null)
        {
            AdUtils.log("Detaching AdView from view");
            adFrame.removeView(theAd.adView());
            theAd = null;
        }
    }

    public void bind(PreviewItem item)
    {
        // Has to run before displayAd overwrites theAd, or the old ad view would stay in the frame
        // with no reference left to remove it.
        reset();
        String uid = item.getSectionUid();
        int position = item.getSponsoredPosition();
        AdUtils.log("BINDING [%s, %d]", uid, position);

        displayAd(uid, position);

        if (theAd != null)
        {
            theAd.onDisplayed();
        }
        else
        {
            AdUtils.log("DFP attaching, but null");
        }
    }

    public void unbind()
    {
        if (theAd != null)
        {
            theAd.onHidden();
        }
        else
        {
            AdUtils.log("DFP detaching, but null");
        }

        if (Utils.isDebugBuild())
        {
            if (theAd != null) AdUtils.log("UNBINDING [%s, %d]", theAd.locationId(), theAd.position());
            else AdUtils.log("UNBINDING, but no adview assigned");
        }
        // Removing the view from adFrame is left to reset on the next bind.
        if(theAd != null)
            theAd.isBound(false);

    }
}
