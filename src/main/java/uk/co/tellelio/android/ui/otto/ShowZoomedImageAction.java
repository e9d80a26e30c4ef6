/*
 * Immutable message carrying an image URL together with its caption and credits text. All three
 * are set once in the constructor and exposed through getters, and none is checked for null.
 */
package uk.co.tellelio.android.ui.otto;

public class ShowZoomedImageAction {
    private final String url, caption, credits;

    public ShowZoomedImageAction(final String url, final String caption, final String credits) {
        this.url = url;
        this.caption = caption;
        this.credits = credits;
    }

    public String getUrl() {
        return url;
    }

    public String getCaption() {
        return caption;
    }

    public String getCredits() {
        return credits;
    }
}
