/*
 * Turns cached ad slots into Publisher ad views and drives their loading, on top of an AdCache
 * that holds the slot list. Callers bracket slot registration with beginAdMap and commitAdMap,
 * adding slots through addToCache. getAdForSlot then returns a wrapper only once its ad has
 * loaded; otherwise it starts or retries a load and returns null. Subclasses supply the aspect
 * ratio, the request builder and the neighbour-preloading policy, which can use the provided
 * previous/next helpers. loadAdForSlot builds a fresh view configured from remote config, user
 * state and consent, and its listener records success or failure on the wrapper.
 */
package uk.co.tellelio.android.app.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.android.common.utils.Utils;
import uk.co.tellelio.corelib.UserManager;

public abstract class AdGenerator {

    private final FrameLayout.LayoutParams adLayoutParams;
    private final AdCache cache;
    private final RemoteConfig config;
    private final UserManager userManager;
    private final GdprLocalStorage gdprSettings;
    private final NetworkStateDetector networkDetector;

    protected abstract float aspectRatio();

    protected abstract void checkAndLoadAdjacentAds(Context context, AdViewWrapper ad);

    protected abstract AdRequestBuilder getAdRequest(final PublisherAdView adView, final AdViewWrapper ad, String adUrl);

    /**
     * aspectRatio is called from this constructor, before any subclass field is set, so it must
     * not depend on them. The ad spans the full screen width: for example, 1080 px with a ratio of
     * 1.2 gives a height of 900 px (truncated to int).
     */
    protected AdGenerator(DisplayMetrics displayMetrics,
                          RemoteConfig cfg,
                          AdCache cache,
                          GdprLocalStorage gdprStore,
                          NetworkStateDetector networkDetector,
                          UserManager userManager) {
        this.config = cfg;
        this.cache = cache;
        this.networkDetector = networkDetector;
        this.gdprSettings = gdprStore;
        this.userManager = userManager;

        int width = displayMetrics.widthPixels;
        int height = (int) (displayMetrics.widthPixels / aspectRatio());

        adLayoutParams = new FrameLayout.LayoutParams(width, height);
    }


    ///
    /// Obtain ad for a particular slot
    ///
    public final AdViewWrapper getAdForSlot(Context context, String sectionUid, int position) {
        // if offline, do nothing
        if (networkDetector.isOffline()) {
            // When offline, no cache lookup is made and no load is started.
            return null;
        }

        // get the cached entry
        AdViewWrapper ad = cache.find(sectionUid, position);
        AdUtils.log("Getting cached ad (%s, %d)", sectionUid, position);

        if (ad != null) {

            // Neighbours are checked on every lookup, whatever this slot's own state is.
            checkAndLoadAdjacentAds(context, ad);

            // Ensure we return the view if it is still loaded
            if (ad.isLoaded()) {
                AdUtils.log("Ad is in cache and valid. Display it. (%s, %d)", sectionUid, position);
                return ad;

            } else if (ad.isLoading()) {
                // A load is in progress, so this returns null and the slot stays hidden until a
                // later call finds it loaded.
                AdUtils.log("Ad is in cache but still loading, hide view (%s, %d)", sectionUid, position);

            } else if (ad.loadFailed()) {
                AdUtils.log("Ad is in cache but failed to load, attempting reload (%s, %d)", sectionUid, position);
                // Failed and unloaded slots both get a fresh load, but this call still returns
                // null. The caller has to ask again once the load has finished.
                loadAdForSlot(context, ad);

            } else if (ad.isUnloaded()) {
                AdUtils.log("Ad is in cache but unloaded, attempting load (%s, %d)", sectionUid, position);
                loadAdForSlot(context, ad);
            }
        }

        return null;
    }


    ///
    /// setup ad cache
    ///
    protected void addToCache(String sectionUid, int position, AdInfo adInfo) {
        cache.createEntry(sectionUid, position, adInfo);
    }

    public final void preloadAdsForLocationId(Context context, String sectionUid) {
        // Preloading always starts from position 1. A section with no slot at position 1 gets
        // nothing preloaded, even if it has other positions.
        AdViewWrapper adSlot = cache.find(sectionUid, 1);
        if (adSlot != null) {
            checkAndPreloadAd(context, adSlot);
            checkAndLoadAdjacentAds(context, adSlot);
        } else {
            AdUtils.log("Ads for section %s, not found. Not pre-loading", sectionUid);
        }
    }

    protected final void checkAndPreloadPreviousAd(Context context, AdViewWrapper ad) {
        AdViewWrapper otherAd = cache.getPreviousEntry(ad);
        if (otherAd != null) {
            checkAndPreloadAd(context, otherAd);
        }
    }

    protected final void checkAndPreloadNextAd(Context context, AdViewWrapper ad) {
        AdViewWrapper otherAd = cache.getNextEntry(ad);
        if (otherAd != null) {
            checkAndPreloadAd(context, otherAd);
        }
    }

    private void checkAndPreloadAd(Context context, AdViewWrapper slot) {
        if (slot == null) {
            // Both neighbour helpers pass only non-null slots, so this catches direct misuse only.
            throw new IllegalArgumentException("invalid cache slot");
        }

        AdUtils.log("Checking fetch status (%s, %d)", slot.locationId(), slot.position());
        // Slots that are loading or loaded are left alone, so repeated preloads issue no duplicate
        // requests.
        if (slot.isUnloaded() || slot.loadFailed()) {
            loadAdForSlot(context, slot);
        }
    }

    ///
    /// Begin a load of the ad
    ///
    private void loadAdForSlot(Context context, final AdViewWrapper ad) {

        if (adLayoutParams == null) {
            throw new IllegalStateException("Layout params not set for ad!");
        }

        // The wrapper is reset before every attempt, retries after a failure included, and then
        // gets a brand-new view.
        ad.reset();

        final PublisherAdView adView = new PublisherAdView(context);
        // "fluid" gets the full-width layout params computed in the constructor. "fixed_300x250"
        // and any unknown string use a medium rectangle and keep the view's default layout.
        switch (config.dfpBannerFormat()) {
            case "fluid":
                adView.setAdSizes(AdSize.FLUID);
                adView.setLayoutParams(adLayoutParams);
                break;

            case "fixed_300x250":
            default:
                adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                break;
        }

        // The view starts invisible and with manual impressions, so it neither shows nor counts an
        // impression by itself.
        adView.setVisibility(View.INVISIBLE);
        adView.setManualImpressionsEnabled(true);

        if (Utils.INSTANCE.isDebugBuild()) {
            adView.setAppEventListener((name, info) -> AdUtils.log("JS event: %s (%s)", name, info));
        }

        // A subclass may return null when it cannot build a request. Nothing is then issued, and
        // the wrapper stays as it was after reset.
        AdRequestBuilder adRequestBuilder = getAdRequest(adView, ad, config.adBaseUrl());

        if (adRequestBuilder != null) {
            adRequestBuilder.hasSubscription(userManager.hasPremium());
            adRequestBuilder.isRegistered(userManager.isLoggedIn());
            // The GDPR result decides in issue() whether the advertising id is sent or
            // non-personalised ads are requested instead.
            adRequestBuilder
                    .setGdprTracking(gdprSettings.isGdprEnabled(8L))
                    .setLoadListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // On either outcome the view is removed from any parent and its click
                            // listener is cleared before the wrapper's state changes.
                            detachParent(adView);
                            adView.setOnClickListener(null);
                            ad.setAdLoadFail();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // A successful view is paused before the wrapper is marked loaded.
                            adView.pause();
                            detachParent(adView);
                            adView.setOnClickListener(null);
                            ad.setAdLoadOK();
                        }
                    });

            // Marked as loading before the request goes out, so lookups made while it is pending
            // see isLoading and return null.
            ad.setAdLoadBegin(adView);
            adRequestBuilder.issue();
        } else {
            AdUtils.log("Not requesting ad, unable to build request");
        }
    }

    protected final String lookupDfpZone(String sectionUid) {
        // Null when the section has no entry in the remote-config map.
        return config().streamSectionAdUnitIdMap().get(sectionUid);
    }

    ///
    /// Misc
    ///
    protected final RemoteConfig config() {
        return config;
    }

    private void detachParent(PublisherAdView adView) {
        ViewParent parent = adView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
    }

    /**
     * Expected order is beginAdMap, then addToCache for each slot, then commitAdMap. Committing
     * moves the staged slots live and restarts purging.
     */
    public final void commitAdMap() {
        cache.finishBuildSectionMap();
    }

    public final void beginAdMap() {
        cache.beginBuildSectionMap();
    }

    public final void purgeAllAds() {
        cache.purgeAllAds();
    }
}
