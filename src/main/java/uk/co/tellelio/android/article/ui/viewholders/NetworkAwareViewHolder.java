package uk.co.tellelio.android.article.ui.viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.app.content.net.NetworkStateDetector;

/**
 * Base class for ViewHolders that need to react to changes in connectivity state.
 */
abstract class NetworkAwareViewHolder extends ArticleBodyViewHolder {

    private final NetworkStateDetector networkStateDetector;
    /**
     * Held in a field so add and remove get the same instance. A new method reference per call
     * would be a different object, and removal would not find it.
     */
    private final NetworkStateDetector.IsConnectedListener networkListener = this::onConnectivityChanged;

    public NetworkAwareViewHolder(final View itemView, FlexibleAdapter adapter,
                                  NetworkStateDetector networkStateDetector) {
        super(itemView, adapter);
        this.networkStateDetector = networkStateDetector;
    }

    /**
     * Notifies when a change on Connectivity has been detected. To be implemented by children
     * when they need a different rendering for their resource accordingly.
     *
     * @param isOnline true if user is ONLINE, false otherwise.
     */
    protected abstract void onConnectivityChanged(boolean isOnline);

    protected final boolean isOnline() {
        return networkStateDetector.isOnline();
    }

    /**
     * Helper method to invoke where descendants should take advantage of this interface and detect
     * state changes on connectivity
     */
    public final void watchNetwork() {
        // Pair each call with unwatchNetwork, or the detector keeps a reference to this holder.
        networkStateDetector.addListener(networkListener);
    }

    public final void unwatchNetwork() {
        networkStateDetector.removeListener(networkListener);
    }

}
