/*
 * Tracks whether the device has working internet access and which network type carries it, and
 * publishes changes to an Rx stream and to two kinds of listener. A check can be started by the
 * constructor, by a connectivity broadcast or by getNetworkDiagnostics. Each check asks
 * ConnectivityManager for the active network; if that network is connected or connecting, a new
 * background thread confirms reachability by requesting a fixed HTTPS endpoint. Both outcomes end
 * in setNetworkType, which, under the instance lock, updates the stored type, the crash-report
 * keys, the timestamps and the online subject. Listener callbacks are posted to the main looper,
 * and broadcasts only arrive after registerReceiver is called.
 */
package uk.co.tellelio.android.common.net;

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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

import uk.co.tellelio.android.app.analytics.AnalyticsTracker;
import uk.co.tellelio.android.common.RxSchedulers;

/**
 * {@link BroadcastReceiver} that notifies of connection changes and provides the current network
 * state either by callback ({@link NetworkStateDetector.IsConnectedListener}) for backwards compat, or {@link Observable}
 * for new implementations.
 */
public final class NetworkStateDetector extends BroadcastReceiver {

    // -1 means no usable connection
    private AtomicInteger connectionType = new AtomicInteger(-1);
    /**
     * Hash sets, so adding the same listener twice registers it once; add, remove and iteration
     * are all synchronized on this instance.
     */
    private Set<IsConnectedListener> connectedListeners = new HashSet<>();
    private Set<ConnectionTypeListener> networkListeners = new HashSet<>();
    /**
     * Starts as false, so the detector reports offline until a probe succeeds; as a
     * BehaviorSubject it replays its latest value to each new subscriber.
     */
    private BehaviorSubject<Boolean> onlineSubject = BehaviorSubject.create(false);

    /**
     * Bound to the main looper of the given context, so listener callbacks run on the main thread
     * whichever thread detected the change.
     */
    private final Handler callbackHandler;
    private final RxSchedulers schedulers;
    private final boolean enableDebugAnalytics;
    private final ConnectivityManager connectivityManager;

    /**
     * Diagnostic text and timestamps read only by getNetworkDiagnostics; atomics let probe threads
     * write them while another thread reads.
     */
    private AtomicReference<String> connectionFailReason = new AtomicReference<>("not_defined");
    private AtomicReference<String> lastNetwork = new AtomicReference<>("unknown");
    private AtomicLong lastConnectTime = new AtomicLong(0);
    private AtomicLong lastConnectFired = new AtomicLong(0);
    private AtomicLong lastDisconnectTime = new AtomicLong(0);
    private AtomicLong lastDisconnectFired = new AtomicLong(0);

    public NetworkStateDetector(Context context,
                                RxSchedulers schedulers,
                                boolean enableDebugAnalytics) {
        this.callbackHandler = new Handler(context.getMainLooper());
        this.schedulers = schedulers;
        this.enableDebugAnalytics = enableDebugAnalytics;

        ConnectivityManager connection =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null; failing here guarantees connectivityManager is
        // non-null for every later check.
        if (connection == null) {
            throw new IllegalStateException("Connectivity Manager not available");
        }
        connectivityManager = connection;
        // The first check runs at construction, but its probe finishes later on another thread, so
        // isOnline can still be false just after construction.
        checkConnectivity();
    }

    public boolean isOnline() {
        // Unboxes the subject's latest value, which always exists because the subject was created
        // with false.
        return onlineSubject.getValue();
    }

    @Deprecated
    public boolean isOffline() {
        return !isOnline();
    }

    /**
     * -1 when there is no verified connection, otherwise the NetworkInfo.getType() value of the
     * network that passed the probe.
     */
    public int networkType() {
        return connectionType.get();
    }

    @Deprecated
    public synchronized void addListener(IsConnectedListener listener) {
        connectedListeners.add(listener);
    }

    @Deprecated
    public synchronized void removeListener(IsConnectedListener listener) {
        connectedListeners.remove(listener);
    }

    public synchronized void addListener(ConnectionTypeListener listener) {
        networkListeners.add(listener);
    }

    /**
     * Reads the online flag once and posts one callback per listener, so every listener sees the
     * same value even if the state changes before the posts run.
     */
    private void fireConnectionChangedListeners() {
        synchronized (this) {
            lastConnectFired.set(System.currentTimeMillis());
            boolean connected = isOnline();
            for (IsConnectedListener listener : connectedListeners) {
                callbackHandler.post(() -> listener.onNetworkStateChanged(connected));
            }
        }
    }

    /**
     * Copies the type into a local so each posted callback gets the value current at firing time,
     * not whatever it is when the main thread runs it.
     */
    private void fireConnectionTypeChanged() {
        synchronized (this) {
            lastDisconnectFired.set(System.currentTimeMillis());

            final int connectionType = this.connectionType.get();

            for (ConnectionTypeListener listener : networkListeners) {
                callbackHandler.post(() -> listener.onConnectionTypeChanged(connectionType));
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without extras are ignored; any other broadcast triggers a full recheck
        // instead of using the intent's contents.
        if (intent.getExtras() != null) {
            checkConnectivity();
        }
    }

    /**
     * Check connectivity and ensure that we have real connection to the internet by pinging
     * google204.
     */
    public void checkConnectivity() {
        // A connected or connecting network is only provisional here: the type is set after the
        // probe, whereas with no usable network the state goes straight to -1.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            Timber.d("Network %s connected", networkInfo.getTypeName());
            connectionFailReason.set("connected");

            // Type name and subtype name joined by a colon, kept only for diagnostics.
            lastNetwork.set(networkInfo.getTypeName() + ":" + networkInfo.getSubtypeName());
            // Each call starts its own thread, so several probes may run at once; setNetworkType
            // being synchronized keeps their updates from interleaving.
            Thread t = new Thread(() -> checkInternetIsAvailable(networkInfo));
            t.start();
        } else {
            // Records the NetworkInfo reason, or a marker when there is no active network at all.
            connectionFailReason.set("no_network" + (networkInfo != null
                    ? ":" + networkInfo.getReason()
                    : "No NI"));
            setNetworkType(-1);
        }
    }

    private void checkInternetIsAvailable(NetworkInfo networkInfo) {
        HttpURLConnection c = null;
        try {
            // Counts as online only on status 204 with a zero Content-Length; a 200 page or any
            // other response sets the type to -1.
            URL url = new URL("https://clients3.google.com/generate_204");
            c = (HttpURLConnection) url.openConnection();
            c.setRequestProperty("User-Agent", "Android");
            c.setRequestProperty("Connection", "close");
            // A connect attempt that takes longer than 1500 ms throws and ends in the catch branch
            // as offline.
            c.setConnectTimeout(1500);
            c.connect();
            if (c.getResponseCode() == 204 && c.getContentLength() == 0) {
                Timber.d("Network %s connected", networkInfo.getTypeName());
                connectionFailReason.set("connected");
                setNetworkType(networkInfo.getType());
            } else {
                connectionFailReason.set("conn_check_fail_not_204:");
                setNetworkType(-1);
            }
        } catch (Exception e) {
            Timber.e(e, "Error checking internet connection");
            connectionFailReason.set("conn_check_fail_exception");
            setNetworkType(-1);
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    /**
     * Example: going from type 1 to -1 stores -1, fires type listeners with -1, writes IS_ONLINE
     * false, stamps lastDisconnectTime and emits false; calling again with -1 only rewrites the
     * keys and timestamp.
     */
    private synchronized void setNetworkType(int newType) {
        if (connectionType.get() != newType) {
            connectionType.set(newType);
            fireConnectionTypeChanged();
        }

        CrashlyticsCore.getInstance().setBool("IS_ONLINE", newType != -1);
        CrashlyticsCore.getInstance().setInt("CONNECTION_TYPE", newType);

        if (newType == -1) {
            lastDisconnectTime.set(System.currentTimeMillis());
            setOnlineState(false);
        } else {
            lastConnectTime.set(System.currentTimeMillis());
            setOnlineState(true);
        }
    }

    /**
     * Emits and notifies only on a real transition, so repeated checks with the same answer
     * produce no duplicate events.
     */
    private void setOnlineState(boolean online) {
        if (online != isOnline()) {
            onlineSubject.onNext(online);
            fireConnectionChangedListeners();
        }
    }

    /**
     * Registers through the application context for the connectivity broadcast; until this is
     * called, state changes only on explicit checks.
     */
    public void registerReceiver(Context context) {
        context.getApplicationContext().registerReceiver(this,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public rx.Observable<Boolean> monitorStatus() {
        // Buffers values a slow subscriber cannot keep up with and delivers them on the ui
        // scheduler; each new subscriber first receives the current value.
        return onlineSubject.onBackpressureBuffer().observeOn(schedulers.ui());
    }

    /**
     * Reports only when enableDebugAnalytics was set; the AtomicLongs print as plain numbers, for
     * example "5000 : 5003", and listenerCount counts only IsConnectedListener registrations.
     */
    public void getNetworkDiagnostics(boolean doCheckConnectivity) {
        if (enableDebugAnalytics) {
            new AnalyticsTracker().addParam("debug.failReason", connectionFailReason.get())
                    .addParam("debug.lastNetworkType", lastNetwork.get())
                    .addParam("debug.lastAttachTime",
                            lastConnectTime + " : " + lastConnectFired)
                    .addParam("debug.lastDetachTime",
                            lastDisconnectTime + ":" + lastDisconnectFired)
                    .addParam("debug.listenerCount", Integer.toString(connectedListeners.size()))
                    .sendAdobeAction("Debug event");
        }
        // The recheck runs after the event is sent, so the event always describes the state before
        // this check.
        if (doCheckConnectivity) {
            checkConnectivity();
        }
    }

    /**
     * Called on the main thread with the new online flag after each transition between online and
     * offline.
     */
    public interface IsConnectedListener {
        void onNetworkStateChanged(boolean connected);
    }

    /**
     * Called on the main thread with the new stored type, or -1 for offline, each time the type
     * changes.
     */
    public interface ConnectionTypeListener {
        void onConnectionTypeChanged(int newType);
    }
}
