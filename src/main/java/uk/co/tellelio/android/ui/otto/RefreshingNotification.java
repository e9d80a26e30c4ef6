/*
 * Immutable message carrying a single flag that reports whether a refresh is in progress.
 */
package uk.co.tellelio.android.ui.otto;

public class RefreshingNotification {

    private final boolean refreshing;

    public RefreshingNotification(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

}
