package uk.co.tellelio.android.app;

import android.app.Application;

/**
 * The application. Its instance is reachable statically, as the content colour schemes need a
 * Context before any screen exists.
 */
public class NewsApp extends Application {

    public static NewsApp app;

    public static NewsApp getApp() {
        return app;
    }

    /**
     * Starts the tracking SDKs. The stream calls it once the GDPR privacy notice has been accepted;
     * the start-up of the app and its SDKs comes with the Dagger graph.
     */
    public void initTrackingSDKs() {
    }

    @Override
    public void onCreate() {
        app = this;
        super.onCreate();
    }
}
