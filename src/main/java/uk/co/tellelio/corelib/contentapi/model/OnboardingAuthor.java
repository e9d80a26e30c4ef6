/*
 * An onboarding author whose image URL is relative until patchImageUrl prefixes it with a base
 * URL; each call prefixes again, so it must run only once.
 */
package uk.co.tellelio.corelib.contentapi.model;

public final class OnboardingAuthor extends OnboardingSelectable {

    private String imageUrl;
    private String name;
    private String id;

    public String name() {
        return name;
    }

    public String id() {
        return id;
    }

    public Author toAuthor() {
        return Author.Companion.newFollowableAuthor(name, id);
    }

    public void patchImageUrl(String baseUrl) {
        imageUrl = baseUrl + imageUrl;
    }
}
