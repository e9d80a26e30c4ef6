/*
 * Tracks one ad view's loaded and impression state so that a manual impression is sent at most
 * once per load cycle. Callers mark the ad loaded, then call recordManualImpression. cleanup
 * clears both flags so the ad can be counted again.
 */
package uk.co.tellelio.android.ui.article.ads;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import uk.co.tellelio.android.util.TMGLog;

/**
 * Simple wrapper around an adview that allows us to keep track of the adview and
 * whether it's been seen or not.
 */
public class AdWrapper {

	private static final TMGLog logger = TMGLog.getLogger(AdWrapper.class);

	private final PublisherAdView adView;
	private boolean impressionRecorded = false;
	private boolean loaded = false;
	
	public AdWrapper(PublisherAdView adView){
		this.adView = adView;
	}
	
	public PublisherAdView getAdView() {
		return adView;
	}
	
	public void setImpressionRecorded(boolean impressionRecorded){
		this.impressionRecorded = impressionRecorded;
	}
	
	public boolean isImpressionRecorded() {
		return impressionRecorded;
	}
	
	public void cleanup() {
		impressionRecorded = false;
		loaded = false;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	/**
	 * Fires only when the ad is loaded and no impression has been recorded yet, so repeat calls
	 * before cleanup do nothing.
	 */
	public void recordManualImpression(int articlePage) {
		if (!impressionRecorded && loaded) {
			adView.recordManualImpression();
			impressionRecorded = true;
			logEvent(articlePage);
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	protected void logEvent(int articlePage) {
		logger.d("(Ad) Manual Impression recorded for ad at " + (articlePage + 1));
	}

}
