package uk.co.tellelio.android.video.youtube.injection;

import uk.co.tellelio.android.video.youtube.controller.YouTubeActivity;

/**
 * Injection entry point. The activity's members are filled only when inject is called.
 */
public interface YouTubeComponent {
    /**
     * Injects the members into the given activity.
     *
     * @param youTubeActivity The Activity.
     */
    void inject(YouTubeActivity youTubeActivity);
}
