/*
 * Provides the acknowledgements screen's bindings: the activity as Context, the controller
 * instance, interface-to-implementation mappings for the view and adapter, and a custom-tab
 * builder. No provider carries a scope, so each request calls its method again.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.injection;

import android.app.Activity;
import android.content.Context;
import android.support.customtabs.CustomTabsIntent;

import dagger.Module;
import dagger.Provides;

import uk.co.tellelio.android.settings.about.acknowledgements.controller.AckController;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckListAdapter;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckListAdapterImpl;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckView;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckViewImpl;

@Module
public class AckModule {

    /**
     * Both are set once from the constructor; AckActivity passes itself for each.
     */
    private final AckController mController;
    private final Activity mActivity;

    public AckModule(final AckController controller, Activity activity) {
        mController = controller;
        mActivity = activity;
    }

    @Provides
    Context provideContext() {
        return mActivity;
    }

    @Provides
    AckController provideController() {
        return mController;
    }

    @Provides
    AckView provideView(AckViewImpl view) {
        return view;
    }

    @Provides
    AckListAdapter provideAdapter(AckListAdapterImpl adapter) {
        return adapter;
    }

    @Provides
    CustomTabsIntent.Builder providesCustomTabsIntent() {
        // Returns a new builder per request, so options set on one builder do not carry into
        // another.
        return new CustomTabsIntent.Builder();
    }
}
