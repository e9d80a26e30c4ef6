package uk.co.tellelio.android.app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import uk.co.tellelio.android.common.utils.Utils;

/**
 * Utility class to wrap an AdView and apply various functions such as ad impression counting.
 */
public final class AdViewWrapper {

    //
    // internal members
    //
    private PublisherAdView adView = null;

    /**
     * Together with adView this encodes four states: no view and zero is unloaded, view and zero
     * is loading, view and non-zero is loaded, no view and non-zero is failed.
     */
    private long timeLoaded = 0;
    private boolean isBound = false;

    // ad impression tracking vars
    private boolean impressionCounted = false;
    /**
     * Non-null only while the one-second impression wait is pending; cleared when it fires, in
     * onHidden or in reset.
     */
    private Subscription impressionTimer = null;

    // private listener to log activity for debugging
    private final AdListener adListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            AdUtils.log("Ad refreshed: %s", AdViewWrapper.this.toString());
        }

        @Override
        public void onAdOpened() {
            CrashlyticsCore.getInstance().log("adListener.onAdOpened()");
        }

        @Override
        public void onAdClosed() {
            CrashlyticsCore.getInstance().log("adListener.onAdClosed()");
        }

        @Override
        public void onAdLeftApplication() {
            CrashlyticsCore.getInstance().log("adListener.onAdLeftApplication()");
        }
    };

    //
    // public members
    //
    private final String locationId;
    private final int position;
    private final AdInfo info;

    /**
     * Constructor, DFP location and position of slot
     */
    AdViewWrapper(final String locationId, final int position, final AdInfo info) {
        this.locationId = locationId;
        this.position = position;
        this.info = info;
    }

    /**
     * Sets the AdView instance when the ad request is started
     */
    synchronized void setAdLoadBegin(final PublisherAdView adView) {
        // Only a slot without a view may start a load; a loading or loaded slot must be reset
        // first.
        if (this.adView != null) {
            throw new IllegalStateException("AdView already set in slot " + this.toString());
        }
        this.adView = adView;
        // A zero timeLoaded keeps the slot loading until setAdLoadOK or setAdLoadFail is called.
        timeLoaded = 0;
        impressionCounted = false;
    }

    /**
     * Call if Ad is loaded, set time so we know it loaded successfully.
     */
    synchronized void setAdLoadOK() {
        AdUtils.log("Ad loaded for location %s at position: %d", locationId, position);
        if (adView == null) {
            throw new IllegalStateException("AdView not set, slot state mismatch " + this);
        }
        // The non-zero timestamp moves the slot to loaded and is where the canPurge age is counted
        // from.
        timeLoaded = System.currentTimeMillis();
        // The logging listener is attached only once the load has succeeded.
        adView.setAdListener(adListener);
    }

    /**
     * Call if the Ad failed to load. Releases the AdView and records the time, so the slot
     * is seen as failed.
     */
    synchronized void setAdLoadFail() {
        AdUtils.log("Ad FAILED to load for location %s at position: %d", locationId, position);

        // The view may already be gone, so it is only released when present.
        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }

        // set to non-zero: lets logic seem that it's loaded but has no view
        timeLoaded = System.currentTimeMillis();
    }

    /**
     * Reset back to an unloaded state
     */
    synchronized void reset() {
        if (adView != null) {
            // Removed from its parent before destroy so no container keeps the released view.
            detachFromParentView();

            adView.setAdListener(null);
            adView.destroy();
        }

        if (impressionTimer != null) {
            impressionTimer.unsubscribe();
            impressionTimer = null;
        }

        adView = null;
        timeLoaded = 0;
        // Cleared so the next load records its own impression.
        impressionCounted = false;
    }

    /**
     * We are loaded if we have an adView and timeLoaded is nonzero
     */
    synchronized boolean isLoaded() {
        return adView != null && 0 != timeLoaded;
    }

    synchronized boolean isLoading() {
        return adView != null && 0 == timeLoaded;
    }

    synchronized boolean loadFailed() {
        return adView == null && 0 != timeLoaded;
    }

    synchronized boolean isUnloaded() {
        return adView == null && 0 == timeLoaded;
    }

    public synchronized PublisherAdView adView() {
        return adView;
    }

    public String locationId() {
        return locationId;
    }

    public int position() {
        return position;
    }

    public AdInfo info() {
        return info;
    }

    /**
     * After the ad is visible on screen, wait one second then record ad impression.
     */
    public void onDisplayed() {
        // Without a view there is nothing to record, so this only logs.
        if (adView == null) {
            AdUtils.log("AdView [%s, %d] onDisplayed(), but null", locationId, position);
            return;
        }

        AdUtils.log("AdView [%s, %d] onDisplayed(), isOnscreen == true", locationId, position);

        // One impression per load; reset and setAdLoadBegin clear the flag.
        if (!impressionCounted) {
            if (impressionTimer != null) {
                impressionTimer.unsubscribe();
            }
            impressionTimer = Observable
                    .timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            unused -> {
                                // Runs on the main thread one second after display, unless
                                // onHidden unsubscribed first.
                                adView.recordManualImpression();
                                impressionCounted = true;
                                impressionTimer = null;
                                AdUtils.log("Recorded ad impression: %s", this.toString());
                            }
                    );
        }
        else {
            AdUtils.log("Impression already recorded, do nothing: %s", toString());
        }
    }

    /**
     * When the ad is hidden, cancel a pending ad impression timer.
     */
    public void onHidden() {
        if (adView == null) {
            AdUtils.log("AdView [%s, %d] onHidden(), but null", locationId, position);
            return;
        }

        // Cancelling leaves impressionCounted false, so the next onDisplayed waits a full second
        // again.
        if (impressionTimer != null) {
            impressionTimer.unsubscribe();
            impressionTimer = null;
        }

        AdUtils.log("AdView [%s, %d] onHidden(), isOnscreen == false", locationId, position);
    }

    /**
     * Describes the slot; state details are only included in debug builds
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("\nlocationId: ").append(locationId);
        sb.append("\nposition: ").append(position);

        // State fields are left out of non-debug builds, so only locationId and position appear
        // there.
        if (Utils.INSTANCE.isDebugBuild()) {
            sb.append("\nadView: ").append(adView);
            sb.append("\ntimeLoaded: ").append(timeLoaded);
            sb.append("\nimpressionCounted: ").append(impressionCounted);
            sb.append("\nisBound: ").append(isBound);
        }

        return sb.toString();
    }

    /**
     * Attach the publisherAdView to the container, make sure we are cleared out of any previous
     * container arrangement.
     */
    public void attachToView(final ViewGroup container) {
        if (adView == null) {
            throw new IllegalStateException("Can't attach non-existent adView");
        }

        // in case AdView has already been added to slot and then attached to new view, clear old junk
        detachFromParentView();
        // addView throws if adView still has a parent, which the detach above rules out.
        container.addView(adView);
        // Requests a fresh layout and redraw inside the new container.
        adView.forceLayout();
        adView.invalidate();

        // Make the ad view visible
        adView.setVisibility(View.VISIBLE);
    }

    /**
     * Common operation for detaching adView's parent view
     */
    private void detachFromParentView() {
        ViewParent parent = adView.getParent();
        // Only a ViewGroup parent can remove the view; any other parent is left as is.
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
    }

    /**
     * After being loaded, use this method to check if an ad, that is not displayed, is not being
     * used and could be safely destroyed in memory.
     */
    boolean canPurge(long expirationSecs) {
        // Purgeable only when unbound, loaded, impression recorded and older than the expiry.
        // Example: expirationSecs 30 gives 30000 ms, so an ad loaded 31 s ago qualifies and one
        // loaded exactly 30 s ago does not.
        return !isBound && isLoaded() && impressionCounted
                && (System.currentTimeMillis() - timeLoaded) > expirationSecs * 1000;
    }

    public void isBound(final boolean isBound) {
        // Without a view the call is ignored and the isBound flag keeps its old value.
        if (adView == null) {
            return;
        }

        this.isBound = isBound;

        // A bound slot resumes its ad view; an unbound one pauses it.
        if (isBound) {
            adView.resume();
        }
        else {
            adView.pause();
        }
    }

}
