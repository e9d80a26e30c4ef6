/*
 * Nested Gson target holding the raw author and channel lists, either of which may be null.
 */
package uk.co.tellelio.corelib.contentapi.model;

import java.util.List;

final class OnboardingPreferences {

    @SuppressWarnings("unused")
    List<OnboardingAuthor> authors;

    @SuppressWarnings("unused")
    List<OnboardingChannel> channels;
}
