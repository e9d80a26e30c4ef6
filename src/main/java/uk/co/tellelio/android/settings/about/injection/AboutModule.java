/*
 * Supplies the About screen's dependencies to Dagger. The controller it returns is the instance
 * passed in at construction, the concrete AboutViewImpl is bound as the AboutView interface, and a
 * new Custom Tabs intent builder is created on each request.
 */
package uk.co.tellelio.android.settings.about.injection;

import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.FragmentActivity;

import dagger.Module;
import dagger.Provides;

import uk.co.tellelio.android.settings.about.controller.AboutController;
import uk.co.tellelio.android.settings.about.ui.AboutView;
import uk.co.tellelio.android.settings.about.ui.AboutViewImpl;

@Module
public class AboutModule {

    private final AboutController mController;
    private final FragmentActivity mActivity;

    public AboutModule(AboutController controller, FragmentActivity activity) {
        this.mController = controller;
        this.mActivity = activity;
    }

    @Provides
    AboutView provideAboutView(AboutViewImpl view) {
        return view;
    }

    @Provides
    AboutController provideController() {
        return mController;
    }

    /**
     * Each injection gets a fresh builder, so callers can configure theirs without affecting one
     * another.
     */
    @Provides CustomTabsIntent.Builder providesCustomTabsIntent(){
        return new CustomTabsIntent.Builder();
    }

}
