/*
 * Declares the single entry point that injects a StreamActivity's dependencies.
 */
package uk.co.tellelio.android.stream.injection;

import uk.co.tellelio.android.stream.controller.StreamActivity;

public interface StreamComponent {

    void inject(StreamActivity streamActivity);
}
