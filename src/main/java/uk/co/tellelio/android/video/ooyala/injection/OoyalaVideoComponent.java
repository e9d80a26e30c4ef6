package uk.co.tellelio.android.video.ooyala.injection;

import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoActivity;

/**
 * Injection entry point. The activity's members are filled only when inject is called.
 */
public interface OoyalaVideoComponent {
    /**
     * Injects the members into the given activity.
     *
     * @param ooyalaVideoActivity The activity.
     */
    void inject(OoyalaVideoActivity ooyalaVideoActivity);
}
