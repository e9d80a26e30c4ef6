/*
 * Base for rows that react to connectivity: subclasses implement onConnectivityChanged and can ask
 * isOnline. watchNetwork and unwatchNetwork add and remove the same listener on the detector.
 * Callers should pair them so a recycled row stops getting callbacks.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.common.net.NetworkStateDetector;

abstract class NetworkAwareViewHolder extends ArticleBodyViewHolder {

    private final NetworkStateDetector networkStateDetector;
    /**
     * Kept in a field so removeListener gets the very instance addListener got; a fresh method
     * reference would be a different object.
     */
    private final NetworkStateDetector.IsConnectedListener networkListener = this::onConnectivityChanged;

    public NetworkAwareViewHolder(View v,
                                  FlexibleAdapter adapter,
                                  NetworkStateDetector networkStateDetector) {
        super(v, adapter);
        this.networkStateDetector = networkStateDetector;
    }

    /**
     * Calling this twice adds the same listener twice unless the detector ignores duplicates.
     */
    public final void watchNetwork() {
        networkStateDetector.addListener(networkListener);
    }

    public final void unwatchNetwork() {
        networkStateDetector.removeListener(networkListener);
    }

    protected final boolean isOnline() {
        return networkStateDetector.isOnline();
    }

    protected abstract void onConnectivityChanged(boolean isConnected);

}
