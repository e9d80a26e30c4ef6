/*
 * Keeps the ordered list of ad slots for a section map and hands out one AdViewWrapper per slot,
 * rebuilt in a two-phase cycle. A caller runs beginBuildSectionMap, stages slots with createEntry,
 * then calls finishBuildSectionMap. That moves the staged slots into activeSlots, optionally
 * dropping the old ones, and starts a periodic purge timer. find and the previous/next lookups
 * search activeSlots by a location@position key and create wrappers on demand in a weak map. The
 * purge paths reset wrappers and drop them from that map, and most entry points lock on the
 * instance.
 */
package uk.co.tellelio.android.app.ads;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.common.utils.Utils;

/*
 @startuml
 class AdCache {
    remoteConfig: RemoteConfig;
    buildingSlots: List<LookupKey>
    activeSlots: List<LookupKey>
    adLookup: Map<LookupKey, AdViewWrapper>
    purgeTimer: Subscription
 }

 class LookupKey {
    locationId:String;
    position:int
    key:String
    info:AdInfo
 }

 AdCache *-- LookupKey
 @enduml
 */
public abstract class AdCache {

    /**
     * No equals or hashCode override, so adLookup matches a wrapper only through the very same
     * LookupKey object. For that reason createEntry reuses an existing active key rather than
     * making a new one.
     */
    private static final class LookupKey {

        final String locationId;
        final int position;
        final String key;
        final AdInfo info;

        LookupKey(String locationId, int position, AdInfo info) {
            this.locationId = locationId;
            this.position = position;
            this.key = makeKey(locationId, position);
            this.info = info;
        }

        @SuppressLint("DefaultLocale")
        static String makeKey(String location, int position) {
            // For example, location "news" and position 3 give "news@3". Slot searches compare
            // this string, not the key object.
            return String.format("%s@%d", location, position);
        }
    }

    /**
     * Slots staged by createEntry during a build, which finishBuildSectionMap moves into
     * activeSlots.
     */
    private final List<LookupKey> buildingSlots = new ArrayList<>();
    private final List<LookupKey> activeSlots = new ArrayList<>();
    /**
     * Weak keys let a wrapper be dropped once no list still holds its LookupKey.
     */
    private final Map<LookupKey, AdViewWrapper> adLookup = new WeakHashMap<>();

    private RemoteConfig remoteConfig;
    private Subscription purgeTimer;

    protected AdCache(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    ///
    /// Build phase calls
    ///

    final synchronized void beginBuildSectionMap() {
        // Stops the running purge timer so that no tick purges while slots are being rebuilt.
        if (purgeTimer != null) {
            purgeTimer.unsubscribe();
        }

        buildingSlots.clear();
    }

    final synchronized void finishBuildSectionMap() {
        // When the subclass keeps the previous map, the new slots are appended after the old ones.
        // A reused key can then appear twice in activeSlots, and findKeyIndex returns the first
        // occurrence.
        if (clearPreviousSectionMap()) {
            activeSlots.clear();
        }

        activeSlots.addAll(buildingSlots);
        buildingSlots.clear();

        // Lifetime in seconds. Zero or a negative value starts no timer. For example, 300 fires
        // runAdViewPurge every 300 s on the main thread and passes 300 to it, so each wrapper can
        // judge its own age.
        long adCacheLifetime = remoteConfig.adTimeToLive();

        if (adCacheLifetime > 0) {
            purgeTimer = Observable.interval(adCacheLifetime, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((tick) -> runAdViewPurge(adCacheLifetime), (e) -> AdUtils.logError("Ad Purge failed: %s", e.getMessage()));
        }
    }

    /**
     * Returns null when no active slot matches. Otherwise it returns the slot's wrapper, created
     * on first request.
     */
    final synchronized AdViewWrapper find(String sectionUid, int position) {
        LookupKey key = findKey(sectionUid, position);

        if (key != null) {
            return getAdWrapper(key);
        }

        return null;
    }

    final synchronized void createEntry(String sectionUid, int position, AdInfo info) {
        LookupKey key = findKey(sectionUid, position);
        // Reusing the active key keeps the same wrapper, and so its loaded ad, across rebuilds. In
        // that case the info passed here is ignored.
        if (key == null) {
            key = new LookupKey(sectionUid, position, info);
        }

        buildingSlots.add(key);

        AdUtils.log("Ad Entry index: %d --> [%s, %d]", buildingSlots.size()-1, sectionUid, position);
    }

    /**
     * Neighbours follow the order of activeSlots. The first slot has no previous entry, and a
     * wrapper not found (index -1) also yields null.
     */
    final AdViewWrapper getPreviousEntry(AdViewWrapper wrapper) {
        int i = findKeyIndex(wrapper.locationId(), wrapper.position());
        AdViewWrapper ret = null;

        if (i > 0) {
            ret = getAdWrapper(activeSlots.get(i-1));
        }

        return ret;
    }

    final AdViewWrapper getNextEntry(AdViewWrapper wrapper) {
        int i = findKeyIndex(wrapper.locationId(), wrapper.position());
        AdViewWrapper ret = null;

        // For example, with 3 active slots, index 2 is the last one and gets null, while index 0
        // or 1 gets the next slot's wrapper.
        if (i >= 0 && i < activeSlots.size() - 1) {
            ret = getAdWrapper(activeSlots.get(i+1));
        }

        return ret;
    }


    ///
    /// Tools
    ///
    private int findKeyIndex(String sectionUid, int position) {
        // Linear scan over the string keys, so a slot matches by section and position even through
        // a different LookupKey object. The first match wins.
        String key = LookupKey.makeKey(sectionUid, position);

        int size = activeSlots.size();

        for (int i = 0; i < size; i++) {
            LookupKey lk = activeSlots.get(i);
            if (lk.key.equals(key)) {
                return i;
            }
        }

        return -1;
    }

    private LookupKey findKey(String sectionUid, int position) {
        LookupKey ret = null;
        int index = findKeyIndex(sectionUid, position);
        if (index != -1) {
            ret = activeSlots.get(index);
        }

        return ret;
    }

    private synchronized AdViewWrapper getAdWrapper(LookupKey key) {
        AdViewWrapper ret = adLookup.get(key);

        // Wrappers are created on demand, so after a purge removes an entry the same slot gets a
        // fresh wrapper on its next request.
        if (ret == null) {
            ret = new AdViewWrapper(key.locationId, key.position, key.info);
            adLookup.put(key, ret);
        }

        return ret;
    }

    /**
     * Asked at each finishBuildSectionMap. True replaces the active slots with the new ones, and
     * false appends the new ones after them.
     */
    protected abstract boolean clearPreviousSectionMap();

    //
    // Cache purging
    //
    void purgeAllAds() {
        // Resets every active wrapper and forgets all slots and wrappers, so find returns null
        // until the next map is committed.
        synchronized (this) {
            for (LookupKey key : activeSlots) {
                AdViewWrapper wrapper = adLookup.get(key);

                if (wrapper != null) {
                    AdUtils.log("Purging ad %s", wrapper);
                    wrapper.reset();
                }
            }

            activeSlots.clear();
            adLookup.clear();
        }
    }

    private void runAdViewPurge(long adCacheLifetime) {
        synchronized (this) {
            for (LookupKey key : activeSlots) {
                AdViewWrapper wrapper = adLookup.get(key);

                // Only wrappers that canPurge reports as older than the lifetime are reset and
                // unmapped. Their slots stay active, so a later lookup creates a new, unloaded
                // wrapper for them.
                if (wrapper != null && wrapper.canPurge(adCacheLifetime)) {
                    AdUtils.log("Purging ad %s", wrapper);

                    adLookup.remove(key);
                    wrapper.reset();

                } else if (Utils.INSTANCE.isDebugBuild() && wrapper != null) {
                    AdUtils.log("Not Purging ad %s", wrapper);
                }
            }
        }
    }
}
