/*
 * Drives the full onboarding flow for a logged-in reader, choosing a channel and a topic by the
 * text they show and pressing next between pages. It then checks that the activity finishes with
 * RESULT_OK and that PreferenceRepository reports the picked topic as followed. showing searches
 * the view tree depth first. tap waits until the text appears before it clicks, and next clicks
 * the next button and drains the main looper so the following page is in place.
 */
package uk.co.tellelio.android.onboarding.myt.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;
import uk.co.tellelio.android.content.PreferenceRepository;

@RunWith(RobolectricTestRunner.class)
public class MyTelegraphOnboardingActivityTest extends AppScreenTest {

    /** The view under root that shows the text (a channel or a topic), or null. */
    private static View showing(View root, String text) {
        // contentEquals compares text of any CharSequence type, not only String. When several
        // views show the same text, the first one in depth-first order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = showing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(Activity activity, String text) {
        // The tree is searched twice, once while waiting and once to click, because a page's items
        // may not exist until its content has loaded.
        idleUntil(() -> showing(activity.findViewById(R.id.content_view), text) != null);
        showing(activity.findViewById(R.id.content_view), text).performClick();
    }

    private static void next(Activity activity) {
        activity.findViewById(R.id.btn_next).performClick();
        // Idling runs the work posted by the click, so the next page is attached before the next
        // lookup.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void followsTheTopicsPicked() {
        logInToApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launchFullOnboarding only records a start-for-result on the host, so the test takes that
        // recorded intent and builds the activity from it.
        MyTelegraphOnboardingActivity.launchFullOnboarding(host, 6006);
        MyTelegraphOnboardingActivity activity = Robolectric.buildActivity(MyTelegraphOnboardingActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("WelcomeToMyTelegraphFragment") != null);
        next(activity);
        tap(activity, "Sport");
        next(activity);
        tap(activity, "Football");
        next(activity);
        next(activity); // the journalists are optional; a logged-in reader finishes here

        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // connect is called before polling, and the follow is awaited rather than asserted at
        // once.
        PreferenceRepository.FollowSetMonitor follows = activity.repo.monitorFollowSet();
        follows.connect();
        idleUntil(() -> follows.isTopicFollowed("topic-football"));
    }
}
