/*
 * Tracks whether the device is online and on which connection type, and tells registered listeners
 * when either changes. On construction and on each connectivity broadcast, checkConnectivity looks
 * up the active network. When one exists, a new thread probes an HTTP endpoint that should answer
 * 204 with an empty body. setNetworkType takes the result, updates the atomic state and the
 * Crashlytics keys, and fires the listener sets only on transitions. Listener callbacks are posted
 * to the main looper, and getNetworkDiagnostics reports the last recorded state through analytics.
 */
package uk.co.tellelio.android.app.content.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.crashlytics.android.core.CrashlyticsCore;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

import uk.co.tellelio.android.app.analytics.AnalyticsTracker;
import uk.co.tellelio.android.app.config.RemoteConfig;

public final class NetworkStateDetector extends BroadcastReceiver {

    public interface IsConnectedListener {
    void onNetworkStateChanged(boolean isNetworkAvailable);
}

public interface ConnectionTypeListener {
    // Should map to ConnectivityManager's TYPE_.. values, or -1 for no connection
    void onConnectionTypeChanged(int type);
}

// -1 means no connection
private AtomicBoolean isOnline = new AtomicBoolean(false);
/**
 * Holds a ConnectivityManager type value, or -1 when there is no connection.
 */
private AtomicInteger connectionType = new AtomicInteger(-1);
/**
 * Both listener sets are guarded by this object's lock. Because they are HashSets, adding the same
 * listener twice registers it only once.
 */
private Set<IsConnectedListener> connectedListeners = new HashSet<>();
private Set<ConnectionTypeListener> networkListeners = new HashSet<>();
private AtomicReference<String> connectionFailReason = new AtomicReference<>("not_defined");
private AtomicReference<String> lastNetwork = new AtomicReference<>("unknown");
/**
 * These timestamps hold System.currentTimeMillis values and stay 0 until first set.
 * lastConnectFired is stamped when online listeners fire, and lastDisconnectFired when type
 * listeners fire.
 */
private AtomicLong lastConnectTime = new AtomicLong(0);
private AtomicLong lastConnectFired = new AtomicLong(0);
private AtomicLong lastDisconnectTime = new AtomicLong(0);
private AtomicLong lastDisconnectFired = new AtomicLong(0);

private final Handler callbackHandler;
private final ConnectivityManager connectivityManager;
private final RemoteConfig remoteConfig;

public NetworkStateDetector(Context context, RemoteConfig remoteConfig) {
    // Callbacks are posted to the main looper, so listeners always run on the main thread
    // whichever thread detected the change.
    this.callbackHandler = new Handler(context.getMainLooper());
    this.remoteConfig = remoteConfig;
    ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    // getSystemService can return null, and the detector cannot work without it, so construction
    // fails here.
    if (connectivityManager == null) {
        throw new IllegalStateException("Connectivity Manager not available");
    }

    this.connectivityManager = connectivityManager;

    // The probe runs on another thread, so isOnline can still be false when the constructor
    // returns, even on a working network.
    checkConnectivity();
}

/**
 * Blocking network I/O, run on a thread started by checkConnectivity. The connect timeout is 1.5
 * s, and no read timeout is set.
 */
private void checkInternetIsAvailable(NetworkInfo networkInfo) {
    HttpURLConnection urlc = null;
    try {
        urlc = (HttpURLConnection) (new URL("http://clients3.google.com/generate_204").openConnection());
        urlc.setRequestProperty("User-Agent", "Android");
        urlc.setRequestProperty("Connection", "close");
        urlc.setConnectTimeout(1500);
        urlc.connect();

        // The device counts as online only when the status is 204 and the content length is 0. Any
        // other answer records a failure and marks the device offline.
        if (urlc.getResponseCode() == 204 && urlc.getContentLength() == 0) {
            Timber.d("Network %s connected", networkInfo.getTypeName());
            connectionFailReason.set("connected");
            setNetworkType(networkInfo.getType());
        } else {
            connectionFailReason.set("conn_check_fail_not_204:");
            setNetworkType(-1);
        }

    } catch (Exception e) {
        // Any exception, such as a timeout or a DNS failure, is treated as being offline.
        Timber.e(e, "Error checking internet connection");
        connectionFailReason.set("conn_check_fail_exception");
        setNetworkType(-1);
    } finally {
        if (urlc != null) {
            urlc.disconnect();
        }
    }
}

private void fireConnectionChangedListeners() {
    synchronized (this) {
        lastConnectFired.set(System.currentTimeMillis());
        // The state is read once, so every listener gets the same value even if it changes before
        // the posted callbacks run.
        final boolean isOnlineNow = this.isOnline.get();

        for (final IsConnectedListener networkListener : connectedListeners) {
            callbackHandler.post(() -> networkListener.onNetworkStateChanged(isOnlineNow));
        }
    }
}

private void fireConnectionTypeChanged() {
    synchronized (this) {
        lastDisconnectFired.set(System.currentTimeMillis());
        final int networkType = this.connectionType.get();

        for (final ConnectionTypeListener networkListener : networkListeners) {
            callbackHandler.post(() -> networkListener.onConnectionTypeChanged(networkType));
        }
    }
}

/**
 * Type listeners fire before online listeners. Going from -1 to TYPE_WIFI, type listeners receive
 * that type and then online listeners receive true.
 */
private synchronized void setNetworkType(int netType) {
    if (connectionType.get() != netType) {
        connectionType.set(netType);
        fireConnectionTypeChanged();
    }

    // Set the crashlytics information for this change
    CrashlyticsCore.getInstance().setBool("IS_ONLINE", netType != -1);
    CrashlyticsCore.getInstance().setInt("CONNECTION_TYPE", netType);

    if (netType == -1) {
        lastDisconnectTime.set(System.currentTimeMillis());
        if (isOnline.get()) {
            isOnline.set(false);
            fireConnectionChangedListeners();
        }
    } else {
        lastConnectTime.set(System.currentTimeMillis());
        if (!isOnline.get()) {
            isOnline.set(true);
            fireConnectionChangedListeners();
        }
    }
}

public void addListener(final IsConnectedListener listener) {
    synchronized (this) {
        // Adding takes the same lock as firing, so a listener added during a fire is not seen
        // mid-iteration.
        connectedListeners.add(listener);
    }
}

public void addListener(final ConnectionTypeListener listener) {
    synchronized (this) {
        networkListeners.add(listener);
    }
}

public void checkConnectivity() {
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

    // A network that is only connecting also goes on to the probe. The type is not set until the
    // probe succeeds, and the probe may overwrite the "connected" reason.
    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
        Timber.d("Network %s connected", networkInfo.getTypeName());
        connectionFailReason.set("connected");
        lastNetwork.set(networkInfo.getTypeName() + ":" + networkInfo.getSubtypeName());
        new Thread(() -> checkInternetIsAvailable(networkInfo)).start();
    } else {
        // With no NetworkInfo at all, the reason reads "no_networkNo NI".
        connectionFailReason.set("no_network" + (networkInfo != null ? ":" + networkInfo.getReason() : "No NI"));
        setNetworkType(-1);
    }
}

/**
 * Get some diagnostic info that we can log if necessary
 */
public void getNetworkDiagnostics(boolean rerunCheck) {
    // The report is sent only when the remote config enables it. A rerun happens after sending, so
    // the report shows the state from before the rerun.
    if (remoteConfig.areDebugAnalyticsEnabled()) {
        new AnalyticsTracker()
                .addParam("debug.failReason", connectionFailReason.get())
                .addParam("debug.lastNetworkType", lastNetwork.get())
                .addParam("debug.lastAttachTime", lastConnectTime + " : " + lastConnectFired)
                .addParam("debug.lastDetachTime", lastDisconnectTime + ":" + lastDisconnectFired)
                .addParam("debug.listenerCount", Integer.toString(connectedListeners.size()))
                .sendAdobeAction("Debug event");
    }

    if (rerunCheck) {
        checkConnectivity();
    }
}

public boolean isOffline() {
    return !isOnline.get();
}

public boolean isOnline() {
    return isOnline.get();
}

public int networkType() {
    return connectionType.get();
}

@Override
public void onReceive(Context context, Intent intent) {
    // Broadcasts without extras are ignored.
    if (intent.getExtras() != null) {
        checkConnectivity();
    }
}

public void registerReceiver(Context context) {
    Context appContext = context.getApplicationContext();
    // The receiver is registered on the application context rather than on the context passed in.
    appContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
}

public void removeListener(final IsConnectedListener listener) {
    synchronized (this) {
        connectedListeners.remove(listener);
    }

}
}
