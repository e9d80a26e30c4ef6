/*
 * Onboarding configuration read by Gson, giving channel and author lists from the nested
 * preferences object, or empty lists when either is absent. After parsing, callers prefix each
 * author's image URL with mob-image-url and number the channels by list position.
 */
package uk.co.tellelio.corelib.contentapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public final class OnboardingConfig {

    @SuppressWarnings("unused")
    @SerializedName("preferences")
    private OnboardingPreferences preferences;

    @SuppressWarnings("unused")
    @SerializedName("mob-image-url")
    private String mobImageUrl;

    public List<OnboardingChannel> channels() {
        return (preferences != null && preferences.channels != null
                        ? preferences.channels
                        : Collections.<OnboardingChannel>emptyList());
    }

    public List<OnboardingAuthor> authors() {
        return (preferences != null && preferences.authors != null
                        ? preferences.authors
                        : Collections.<OnboardingAuthor>emptyList());
    }

    public void patchAuthorImageUrls() {
        for (OnboardingAuthor author : authors()) {
            author.patchImageUrl(mobImageUrl);
        }
    }

    /**
     * Each channel gets its index as its order, so the third channel gets 2; with no preferences
     * the loop runs over an empty list and does nothing.
     */
    public void addOrderToChannels() {
        for (int i = 0; i < channels().size(); i++) {
            channels().get(i).setOrder(i);
        }
    }
}
