/*
 * Shows a full-page ad as one page of the article pager, reporting itself as an ad and exposing
 * its page index and headline. The page and headline travel through fragment arguments set in init
 * and read back in onCreate. The ad view's pause, resume and destroy follow the fragment
 * lifecycle. Manual impressions are handed to the wrapper along with this page's index.
 */
package uk.co.tellelio.android.ui.article.ads;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.ui.article.BaseArticleFragment;
import uk.co.tellelio.android.util.TMGLog;

public class InterstitialAdFragment extends BaseArticleFragment {
	
	private static final TMGLog log = TMGLog.getLogger(InterstitialAdFragment.class);

	private static final String AD_UNIT_ID = "AD_UNIT_ID_PLACEHOLDER";

	private static final AdSize customAdSize = new AdSize(320, 480);

	private static final String PAGE_FLAG = "PAGE_FLAG";

	private AdWrapper adWrapper;

	private LinearLayout adRoot;

	private TMGApplication tmgApplication;

	private int page;

	private Headline headline;

	@Override
	public int getPage() {
		return page;
	}

	@Override
	public boolean isAd() {
		return true;
	}

	@Override
	public Headline getArticleHeadline() {
		return headline;
	}

	/**
	 * Arguments are used rather than fields so the position and headline survive when the system
	 * recreates the fragment; the headline must be Serializable.
	 */
	public static InterstitialAdFragment init(int position, Headline headline) {
		InterstitialAdFragment articleFragment = new InterstitialAdFragment();

		Bundle args = new Bundle();
		args.putInt(PAGE_FLAG, position);
		args.putSerializable("headline", headline);
		articleFragment.setArguments(args);

		return articleFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tmgApplication = TMGApplication.getInstance();
		// Without arguments, the page falls back to 0 and the headline to null.
		page = getArguments() != null ? getArguments().getInt(PAGE_FLAG) : 0;
		headline = getArguments() != null ? (Headline) getArguments()
				.getSerializable("headline") : null;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.interstitial_ad_fragment, container, false);
		adRoot = (LinearLayout) view.findViewById(R.id.ad_root);
		return view;
	}

	public void showAd(AdWrapper adWrapper) {
	}

	/**
	 * Height in dip of the pager plus the action bar, when it is showing.
	 */
	private int computeFullScreenAdHeight() {

		ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.pager);
		DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();

		int viewPagerHeightPixels = viewPager.getHeight();
		int viewPagerHeightDip = (int) (viewPagerHeightPixels / displayMetrics.density + 0.5);

		int scaledAdSize = viewPagerHeightDip;
		if (getActivity().getActionBar().isShowing()) {
			int actionBarHeightPixels = getActivity().getActionBar().getHeight();
			int actionBarHeightDip = (int) (actionBarHeightPixels / displayMetrics.density + 0.5);
			scaledAdSize += actionBarHeightDip;
		}
		log.d("---> scaledAdSize = " + scaledAdSize);
		return scaledAdSize;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adWrapper != null) {
			adWrapper.getAdView().resume();
		}
		// The fragment is registered on the event bus only while resumed; onPause unregisters it
		// before pausing, keeping the two calls paired.
		TMGApplication.getInstance().getBus().register(this);
	}

	@Override
	public void onPause() {
		TMGApplication.getInstance().getBus().unregister(this);
		if (adWrapper != null) {
			adWrapper.getAdView().pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Destroying the ad view releases its resources; the null check skips this when no wrapper
		// is held.
		if (adWrapper != null) {
			adWrapper.getAdView().destroy();
		}
		super.onDestroy();
	}

	@Override
	public void recordManualImpression() {
		if (adWrapper != null) {
			adWrapper.recordManualImpression(page);
		}
	}
}
