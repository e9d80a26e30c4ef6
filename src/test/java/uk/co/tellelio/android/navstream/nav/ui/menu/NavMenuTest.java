package uk.co.tellelio.android.navstream.nav.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.tellelio.corelib.StandInServerTest.idleUntil;
import static uk.co.tellelio.android.navstream.nav.ui.NavStreamActivityTest.started;
import static uk.co.tellelio.android.navstream.nav.ui.NavStreamActivityTest.tabTitles;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.StandInNewsApp;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInNewsApp.class)
public class NavMenuTest {

    @Test
    public void editModeSwitchesASectionOffAndTheStreamDropsItsTab() {
        NavStreamActivity activity = started().get();
        open(activity);
        assertTrue(hasTooltip(activity.getWindow().getDecorView()));
        assertEquals(List.of("News", "Sport", "Business"), rows(activity));

        TextView edit = activity.findViewById(R.id.btnEdit);
        edit.performClick();
        assertEquals("Done", edit.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.grpFeed).getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // the list rebinds its rows for edit mode
        row(activity, "Sport").performClick();
        edit.performClick();

        idleUntil(() -> tabTitles(activity).size() == 2);
        assertEquals(List.of("News", "Business"), tabTitles(activity));
        assertEquals("Edit", edit.getText().toString());
        assertEquals(List.of("News", "Business"), rows(activity));
    }

    public static void open(NavStreamActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        drawer.openDrawer(Gravity.LEFT, false); // as the burger icon opens it, without the slide
        idleUntil(() -> drawer.isDrawerOpen(Gravity.LEFT) && ((RecyclerView) activity.findViewById(R.id.listSections)).getChildCount() > 0);
    }

    private static List<String> rows(NavStreamActivity activity) {
        RecyclerView list = activity.findViewById(R.id.listSections);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(((Button) list.getChildAt(i)).getText().toString());
        return names;
    }

    private static View row(NavStreamActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.listSections);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((Button) list.getChildAt(i)).getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static boolean hasTooltip(View view) {
        if (view instanceof TapTargetView) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasTooltip(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
