package uk.co.tellelio.android.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.ui.article.ArticleFragment;
import uk.co.tellelio.android.ui.article.ads.BannerAdWrapper;
import uk.co.tellelio.android.util.AdRequestBuilder;
import uk.co.tellelio.android.util.TMGLog;

/**
 * View for the top-banner ad
 * 
 */
public class ArticleBannerView extends RelativeLayout {
	private final static TMGLog log = TMGLog.getLogger(ArticleBannerView.class);
	private LinearLayout adLayout;
	private BannerAdWrapper adView;
	private String articleId;
	private ArticleFragment parentFragment;
	private boolean displayed = false;

	public ArticleBannerView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor inflates the layout and starts hidden. fetchAd and removeAd need the
	 * adLayout it sets.
	 */
	public ArticleBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();

		// Set the view to GONE by default
		setVisibility(GONE);
	}

	private void initView() {
		final View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.article_ad_banner, this, true);

		// Fetch layout where our AdView should be added
		adLayout = (LinearLayout) view.findViewById(R.id.article_ad_banner);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}

	/**
	 * The field keeps the wrapper, while the local adView below shadows it with the
	 * PublisherAdView. The calls that follow go to the latter.
	 */
	public void fetchAd(final BannerAdWrapper ad, final String sectionName, final String articleId, final String articleUrl) {
		this.articleId = articleId;
		adView = ad;
		PublisherAdView adView = ad.getAdView();

		// Add the adView to the layout, in order to display it
		adLayout.addView(adView);

		// Set an AdListener to track when the ad is loaded, error etc
		adView.setAdListener(new BannerAdListener(ad));

		// Start loading the ad
		adView.loadAd(AdRequestBuilder.createArticleBannerAdRequest(sectionName, articleId, articleUrl));

		// Set the layout to GONE by default
		adLayout.setVisibility(GONE);
	}

	/**
	 * setParent must be called before this and before any ad loads, since parentFragment is used
	 * without a null check.
	 */
	public void recordManualImpression() {
		if (adView != null) {
			adView.recordManualImpression(parentFragment.getPage());
		}
	}

	public void resumeAd() {
		if (adView != null) {
			log.d("(BannerAd) Resuming AdView in article " + articleId, " index " + adView.getIndex());
			adView.getAdView().resume();
		}
	}

	public void pauseAd() {
		if (adView != null) {
			log.d("(BannerAd) Pausing AdView in article " + articleId, " index " + adView.getIndex());
			adView.getAdView().pause();
		}
	}

	public void removeAd() {
		if (adView != null) {
			log.d("(BannerAd) Removing AdView in article " + articleId, " index " + adView.getIndex());

			// Clear the tag and destroy the ad in order to prevent memory
			// leaks. The ad cannot be reutilised
			adView.setTag(null);
			adView.getAdView().destroy();
			adView.cleanup();

			// Remove the ad view from the hosting layout
			adLayout.removeView(adView.getAdView());

			// Hide the content of the layout that hosts the ad
			setVisibility(GONE);
		}
	}

	public void setParent(ArticleFragment article) {
		parentFragment = article;
	}

	private void setDisplayed(boolean displayed) {
		this.displayed = displayed;
	}

	/**
	 * Reports whether the last load succeeded, not whether the banner is shown. The view stays
	 * GONE on both outcomes.
	 */
	public boolean getAdVisibility() {
		return displayed;
	}

	private class BannerAdListener extends AdListener {
		private final BannerAdWrapper adWrapper;

		private BannerAdListener(final BannerAdWrapper adWrapper) {
			this.adWrapper = adWrapper;
		}

		@Override
		public void onAdLoaded() {
			log.d("(BannerAd) Loaded in article " + articleId + " index " + adView.getIndex());

			// Collapse the banner by default
			setVisibility(GONE); // Hide this parent layout

			// Set as displayed
			setDisplayed(true);

			// Hide the ad by default
			adLayout.setVisibility(GONE);

			// Set as loaded the adView associated with this request
			adWrapper.setLoaded(true);

			// An impression is counted only if the article is on screen. Otherwise
			// recordManualImpression must be called when it becomes visible.
			if (parentFragment.isVisibleFragment()) {
				adWrapper.recordManualImpression(parentFragment.getPage());
			}
		}

		@Override
		public void onAdFailedToLoad(final int errorCode) {
			log.d("(BannerAd) Error in article "+ articleId +" index "+ adView.getIndex() +". Error " + getErrorReason(errorCode));

			// Set as not displayed
			setDisplayed(false);

			// Hide this parent layout and the ad layout
			setVisibility(GONE);
			adLayout.setVisibility(GONE);
		}

		private String getErrorReason(final int errorCode) {
			// Maps the ad SDK's error codes to log text. Any other code logs as unknown.
			switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				return "Internal error";
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				return "Invalid request";
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				return "Network Error";
			case AdRequest.ERROR_CODE_NO_FILL:
				return "No fill";
			default:
				return "Unknown error";
			}
		}
	}
}
