/*
 * Checks the follow preferences list for a logged-in reader and checks that leaving the screen
 * sends the changed follows to the server. The reader follows one author and two topics, so the
 * list should show seven rows: two headers, three followed items and two add-more rows. Tapping a
 * followed topic swaps its tick drawable. The h640dp qualifier gives the screen enough height for
 * all seven rows to be laid out as children at once.
 */
package uk.co.tellelio.android.navstream.preferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.tellelio.corelib.StandInServerTest.idleUntil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.StandInNewsApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInNewsApp.class, qualifiers = "h640dp")
public class FollowPreferencesActivityTest {

    @Test
    public void listsTheFollowsWithTicksAndSendsTheChangesOnLeaving() {
        StandInNewsApp.get().logIn(List.of("author-jharper"), List.of("topic-weather", "topic-politics"));
        // The email is read before the screen opens so that this reader's topics can be looked up
        // on the server at the end.
        String email = StandInNewsApp.lastEmail();
        ActivityController<FollowPreferencesActivity> controller =
                Robolectric.buildActivity(FollowPreferencesActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.list);
        // 4 topic rows plus 3 journalist rows give 7 children.
        idleUntil(() -> list.getChildCount() == 7);

        List<String> rows = rows(list);
        // Header positions are found by text, so the slices hold whichever block comes first.
        int topics = rows.indexOf("Follow Topics");
        int journalists = rows.indexOf("Follow Journalists");
        assertEquals(List.of("Follow Topics", "Politics", "Weather", "Add more topics"), rows.subList(topics, topics + 4));
        assertEquals(List.of("Follow Journalists", "Jane Harper", "Add more journalists"), rows.subList(journalists, journalists + 3));
        // Politics is listed before Weather, unlike the order passed to logIn, so Weather is two
        // rows below its header.
        View weather = list.getChildAt(topics + 2);
        // The tick is compared by the drawable's resource id, and the click is expected to switch
        // it to a different drawable.
        assertEquals(2131165360, tick(weather));

        weather.performClick();
        assertEquals(2131165356, tick(weather));
        // The test expects the changes to be sent on leaving, so after teardown it polls the
        // server until Weather is gone and only Politics is left.
        controller.pause().stop().destroy();

        idleUntil(() -> StandInNewsApp.followedTopics(email).equals(List.of("topic-politics")));
    }

    private static int tick(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.txtName);
            // Header and add-more rows have no txtName child and are themselves TextViews, so
            // their own text is used.
            texts.add((name != null ? name : (TextView) row).getText().toString());
        }
        return texts;
    }
}
