/*
 * Fluent builder that gathers ad targeting values and then loads a Publisher ad into the given
 * view. Setters either act on the view directly (ad unit id, listener) or add keyed extras to a
 * Bundle. issue() then adds consent-dependent and fixed keys, attaches the bundle as AdMob network
 * extras and calls loadAd. The advertising id is one static value shared by all builders and
 * refreshed in the background by refreshAdIdToken. Requests issued before the first refresh
 * completes therefore carry no id.
 */
package uk.co.tellelio.android.app.ads;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import uk.co.tellelio.android.common.utils.Utils;

public final class AdRequestBuilder {

    private static final boolean REQUEST_TEST_ADS = Utils.INSTANCE.isDebugBuild() && false;

    private final PublisherAdView adView;
    private Bundle bundle = new Bundle();
    private String sectionUid;
    private String contentURL;
    private boolean canTrackGdpr = false;

    // Advertising token used in DFP requests
    private static String idfa;

    /**
     * Only starts a background fetch. The token is written later on the main thread, not by the
     * time this returns.
     */
    public static void refreshAdIdToken(Context context) {
        getIdfa(context);
    }

    /**
     * Null until the first fetch completes. Empty when the id is unavailable or the user limits ad
     * tracking.
     */
    public static String adIdToken() {
        return idfa;
    }

    public static AdRequestBuilder create(PublisherAdView adView) {
        return new AdRequestBuilder(adView);
    }

    private AdRequestBuilder(PublisherAdView adView) {
        this.adView = adView;
    }

    /**
     * Call setSectionUid first if the error message and log should name the section, since
     * makeAdUnitId reads sectionUid.
     */
    public AdRequestBuilder setAdUnitId(String baseUrl, String adSubZone) {
        adView.setAdUnitId(makeAdUnitId(baseUrl, adSubZone));
        return this;
    }

    public AdRequestBuilder setContentURL(String url) {
        contentURL = url;
        // A null or empty value is kept in the field but left out of the bundle. The same applies
        // to setSectionUid.
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("CONTENT_URL", url);
        }
        return this;
    }

    public AdRequestBuilder setSectionUid(String uid) {
        sectionUid = uid;
        if (!TextUtils.isEmpty(uid)) {
            bundle.putString("sc", uid.toLowerCase());
        }
        return this;
    }

    public AdRequestBuilder setDeviceAndModel() {
        // For example, brand "Google" and model "Pixel 3" give "Googlepixel 3", which normalise
        // turns into "googlepixel3".
        bundle.putString("device", normalise(getDeviceAndModel()));
        return this;
    }

    public AdRequestBuilder setAdType(String type) {
        bundle.putString("pt", type);
        return this;
    }

    public AdRequestBuilder setAppVersion() {
        // The version is a literal here. normalise leaves it unchanged, since it has no spaces or
        // capitals.
        bundle.putString("appv", normalise("8.9.6"));
        return this;
    }

    public AdRequestBuilder setAdPosition(int position) {
        bundle.putInt("pos", position);
        return this;
    }

    /**
     * Protected, so only classes in this package set the listener. It replaces whatever listener
     * the view already had.
     */
    protected AdRequestBuilder setLoadListener(AdListener loadListener) {
        adView.setAdListener(loadListener);
        return this;
    }

    public AdRequestBuilder setPageId(String pageId) {
        bundle.putString("pg", pageId);
        return this;
    }

    public AdRequestBuilder setIsPremium(boolean isPremium) {
        bundle.putBoolean("premc", isPremium); // true = premium customer
        return this;
    }

    public AdRequestBuilder setIsSponsored(boolean isSponsored) {
        bundle.putBoolean("spark", isSponsored); // true = spark related article
        return this;
    }

    public AdRequestBuilder setGdprTracking(boolean canTrack) {
        this.canTrackGdpr = canTrack;
        return this;
    }

    public AdRequestBuilder hasSubscription(boolean isSubscriber) {
        // Sent as the string "yes" or "none", unlike the boolean premc and spark keys.
        // isRegistered below works the same way.
        bundle.putString("tmgsub", isSubscriber ? "yes" : "none");
        return this;
    }

    public AdRequestBuilder isRegistered(boolean isLoggedIn) {
        bundle.putString("tmgreg", isLoggedIn ? "yes" : "none");
        return this;
    }

    protected void issue() {
        AdUtils.log("Ad idfa == %s", idfa);

        // With consent, the id is added only when it is non-null, and an empty token is still
        // added as an empty string. Without consent the id is never sent, and npa=1 asks for
        // non-personalised ads.
        if (canTrackGdpr) {
            if (idfa != null) {
                bundle.putString("idfa", idfa);
            }
        } else {
            // Serving Non-personalized ads when GDPR consent is not fulfilled
            bundle.putString("npa", "1");
        }

        // cms=app goes with every request, whatever the setters did.
        bundle.putString("cms", "app");

        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

        if (REQUEST_TEST_ADS) {
            builder.addTestDevice("33748F2BDEA49BC5A78B0CC643E870B4");
        }

        // Every key gathered in the bundle travels with the request as AdMob network extras.
        PublisherAdRequest request = builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .setContentUrl(contentURL)
                .build();

        AdUtils.log("Loading ad for section %s", sectionUid);

        // Exceptions from loadAd are logged and not rethrown, so issue never throws to its caller.
        try {
            adView.loadAd(request);
        } catch (Exception e) {
            Timber.e("Error loading ad: %s", e.getMessage());
        }
    }

    private String makeAdUnitId(String baseUrl, String adSubZone) {
        // A null sub-zone marks a section with ads disabled. It throws here rather than appending
        // the text "null" to the base.
        if (adSubZone == null) {
            throw new IllegalArgumentException(sectionUid + " has ads disabled");
        }

        String ret = baseUrl + adSubZone;
        AdUtils.log("AdUnitId for sectionUid: %s ---> AdUnitId: %s", sectionUid, ret);

        return ret;
    }

    private String getDeviceAndModel() {
        String brand = TextUtils.isEmpty(Build.BRAND) ? "" : Build.BRAND;
        String model = TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL;
        return brand + model.toLowerCase();
    }

    private static void getIdfa(Context context) {
        // getAdvertisingIdInfo blocks, so it runs on the io scheduler. Only the resulting
        // assignment to idfa happens on the main thread.
        Observable.<String>create(sub -> {
            AdvertisingIdClient.Info idInfo = null;

            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (Exception e) {
                e.printStackTrace();
                AdUtils.logError("Unable to load IDFA");
                idInfo = null;
            }

            // Empty token when unavailable or when the user limits ad tracking
            String advertId = (idInfo == null || idInfo.isLimitAdTrackingEnabled()) ? "" : idInfo.getId();

            sub.onNext(advertId);
            sub.onCompleted();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(t -> idfa = t, e -> AdUtils.logError("Unable to load IDFA"));
    }

    private String normalise(String g) {
        // For example, " Pixel 3 " becomes "pixel3": every space is removed, not only those at the
        // ends.
        return g.trim().replace(" ", "").toLowerCase();
    }
}
