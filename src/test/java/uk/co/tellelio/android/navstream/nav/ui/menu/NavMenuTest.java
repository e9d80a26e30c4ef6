/*
 * Tests the section drawer on the stream screen: the tooltip shown on first opening, the edit mode
 * that switches sections off, and the recovery of a section whose stream failed while offline. It
 * reuses started, page and tabTitles from the stream screen test, which in turn uses open from
 * here to show the drawer. rows and row read the section list's child buttons by their text, so
 * they see only the rows that are currently laid out.
 */
package uk.co.tellelio.android.navstream.nav.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.tellelio.corelib.StandInServerTest.idleUntil;
import static uk.co.tellelio.android.navstream.nav.ui.NavStreamActivityTest.page;
import static uk.co.tellelio.android.navstream.nav.ui.NavStreamActivityTest.started;
import static uk.co.tellelio.android.navstream.nav.ui.NavStreamActivityTest.tabTitles;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.getkeepsafe.taptargetview.TapTargetView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.StandInNewsApp;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity;
import uk.co.tellelio.corelib.StandInServerTest;
import uk.co.tellelio.stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInNewsApp.class)
public class NavMenuTest {

    @Test
    public void editModeSwitchesASectionOffAndTheStreamDropsItsTab() {
        NavStreamActivity activity = started().get();
        open(activity);
        // hasTooltip expects a tap-target tooltip somewhere in the window's view tree when the
        // drawer is first opened.
        assertTrue(hasTooltip(activity.getWindow().getDecorView()));
        assertEquals(List.of("News", "Sport", "Business"), rows(activity));

        TextView edit = activity.findViewById(R.id.btnEdit);
        edit.performClick();
        // In edit mode the button reads Done and the feed group is hidden; the second click on it
        // ends edit mode and applies the change.
        assertEquals("Done", edit.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.grpFeed).getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // the list rebinds its rows for edit mode
        row(activity, "Sport").performClick();
        edit.performClick();

        // The tab is removed asynchronously after edit mode ends, so the test waits until two tabs
        // are left.
        idleUntil(() -> tabTitles(activity).size() == 2);
        assertEquals(List.of("News", "Business"), tabTitles(activity));
        assertEquals("Edit", edit.getText().toString());
        assertEquals(List.of("News", "Business"), rows(activity));
    }

    @Test
    public void aSectionThatFailedOfflineShowsTheServersCardsWhenTheNetworkReturns() throws IOException {
        NavStreamActivity activity = started().get();
        StandInNewsApp app = StandInNewsApp.get();
        // The network goes and the server stops serving streams.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be restored after the offline phase.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The broadcast tells the app's receivers that connectivity has gone; the test then waits
        // until isOnline turns false.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        idleUntil(() -> !app.isOnline());
        StandInServer server = StandInServerTest.server();
        // The previous /stream route is kept and put back in the finally block, so the server
        // keeps serving streams even if a step inside the try fails.
        StandInServer.Route streams = server.route("/stream", call -> call.error(503, "stopped"));
        try {
            // Switching Sport off asks for a stream of News and Business, which the app has not cached.
            open(activity);
            TextView edit = activity.findViewById(R.id.btnEdit);
            edit.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            row(activity, "Sport").performClick();
            edit.performClick();
            // The offline text sits in the list's grandparent, the ViewSwitcher that also holds
            // the list.
            View offline = ((View) page(activity, "news").getParent().getParent()).findViewById(R.id.offline_text);
            idleUntil(offline::isShown);
        } finally {
            server.route("/stream", streams);
        }

        // Restoring the network and broadcasting the change gives the failed section a chance to
        // reload from the served /stream route.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));

        // Recovery means two tabs remain, the news list has cards, and its switcher is back on
        // child 0 instead of the offline view.
        idleUntil(() -> tabTitles(activity).size() == 2 && page(activity, "news") != null && page(activity, "news").getChildCount() > 0
                && ((ViewSwitcher) page(activity, "news").getParent().getParent()).getDisplayedChild() == 0);
        assertEquals(List.of("News", "Business"), tabTitles(activity));
    }

    public static void open(NavStreamActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        drawer.openDrawer(Gravity.LEFT, false); // as the burger icon opens it, without the slide
        // The drawer counts as ready only when it is open and the section list has laid out rows,
        // because rows and row read those children directly.
        idleUntil(() -> drawer.isDrawerOpen(Gravity.LEFT) && ((RecyclerView) activity.findViewById(R.id.listSections)).getChildCount() > 0);
    }

    private static List<String> rows(NavStreamActivity activity) {
        RecyclerView list = activity.findViewById(R.id.listSections);
        List<String> names = new ArrayList<>();
        // Each row is assumed to be a Button; any other child would throw ClassCastException.
        for (int i = 0; i < list.getChildCount(); i++) names.add(((Button) list.getChildAt(i)).getText().toString());
        return names;
    }

    private static View row(NavStreamActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.listSections);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((Button) list.getChildAt(i)).getText().toString().equals(name)) return list.getChildAt(i);
        }
        // Failing with the row's name makes a missing section clear, instead of leaving a null to
        // be clicked.
        throw new AssertionError("no row " + name);
    }

    /**
     * Depth-first walk of the view tree that stops at the first TapTargetView it finds.
     */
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
