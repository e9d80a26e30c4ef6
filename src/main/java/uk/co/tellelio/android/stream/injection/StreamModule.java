/*
 * Supplies the stream screen's bindings. The activity passed to the constructor is handed out as
 * the StreamController, while most other methods take an already built concrete class (view, menu
 * view, adapters, item decoration, analytics) and return it as its interface, so the type
 * requested decides which class is built. Two methods build the parallel arrays used for a
 * ColorStateList: one holds the state sets and the other holds the colors. Their indexes must stay
 * aligned.
 */
package uk.co.tellelio.android.stream.injection;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import dagger.Module;
import dagger.Provides;

import uk.co.tellelio.android.stream.analytics.MenuAnalytics;
import uk.co.tellelio.android.stream.analytics.MenuAnalyticsImpl;
import uk.co.tellelio.android.stream.analytics.StreamAnalytics;
import uk.co.tellelio.android.stream.analytics.StreamAnalyticsImpl;
import uk.co.tellelio.android.stream.controller.StreamActivity;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.StreamView;
import uk.co.tellelio.android.stream.ui.StreamViewImpl;
import uk.co.tellelio.android.stream.ui.menu.EditMenuListAdapter;
import uk.co.tellelio.android.stream.ui.menu.EnabledMenuListAdapter;
import uk.co.tellelio.android.stream.ui.menu.MenuItemDecoration;
import uk.co.tellelio.android.stream.ui.menu.MenuListAdapter;
import uk.co.tellelio.android.stream.ui.menu.MenuView;
import uk.co.tellelio.android.stream.ui.menu.MenuViewImpl;

@Module
public class StreamModule {

    /**
     * Set once in the constructor and returned unchanged on every request. One module instance
     * therefore serves exactly one activity.
     */
    private StreamActivity mController;

    public StreamModule(StreamActivity controller) {
        mController = controller;
    }

    @Provides
    StreamController provideController() {
        return mController;
    }

    @Provides
    StreamView provideView(StreamViewImpl view) {
        return view;
    }

    @Provides
    RecyclerView.LayoutManager provideLayoutManager() {
        // Each call builds a new layout manager, vertical by default, so every RecyclerView that
        // asks gets its own instance. A RecyclerView refuses a layout manager that is already
        // attached to another one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(null);
        return layoutManager;
    }

    @Provides MenuView provideMenuView(MenuViewImpl menuView) {return menuView;}

    @Provides
    MenuListAdapter provideEditMenuAdapter(EditMenuListAdapter menuAdapter) {
        return menuAdapter;
    }

    @Provides RecyclerView.ItemDecoration provideMenuDecoration(MenuItemDecoration menuItemDecoration) {
        return menuItemDecoration;
    }

    @Provides
    MenuListAdapter provideMenuAdapter(EnabledMenuListAdapter menuAdapter) {
        return menuAdapter;
    }

    @Provides int[][] provideColorStateListStates() {
        // The pressed set comes first and the empty set last. A ColorStateList uses the first
        // state set that matches, and an empty set matches every state, so reversing the order
        // would mean the pressed color is never shown.
        int[][] states = new int[][] {
                new int[] {android.R.attr.state_pressed},
                new int[] {}};
        return states;
    }
    @Provides int[] providesColorStateListColors(Context context) {
        // Each call resolves both colors from the context it is given, so the result follows that
        // context's resources.
        int nonPressedEnabledColor = ContextCompat.getColor(context, 2131689612);

        int pressedEnabledColor = ContextCompat.getColor(context, 2131689615);
        // The order mirrors provideColorStateListStates: index 0 pairs with state_pressed and
        // index 1 with the empty fallback set.
        int[] colors= new int[] {
                pressedEnabledColor,
                nonPressedEnabledColor};
        return colors;
    }
    @Provides StreamAnalytics provideAnalytics(StreamAnalyticsImpl streamAnalytics) {return streamAnalytics;}

    @Provides MenuAnalytics provideMenuAnalytics(MenuAnalyticsImpl menuAnalytics) {return menuAnalytics;}
}
