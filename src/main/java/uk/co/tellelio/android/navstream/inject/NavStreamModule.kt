/*
 * Dagger module that binds the stream analytics and the two presenter interfaces to their
 * implementation classes, so Dagger must be able to build each implementation. Each provider
 * returns its injected instance unchanged.
 */
package uk.co.tellelio.android.navstream.inject

import dagger.Module
import dagger.Provides

import uk.co.tellelio.android.navstream.analytics.StreamAnalytics
import uk.co.tellelio.android.navstream.analytics.StreamAnalyticsImpl
import uk.co.tellelio.android.navstream.nav.ui.NavStreamContract
import uk.co.tellelio.android.navstream.nav.ui.NavStreamPresenterImpl
import uk.co.tellelio.android.navstream.nav.ui.menu.NavMenuContract
import uk.co.tellelio.android.navstream.nav.ui.menu.NavMenuPresenterImpl

@Module
class NavStreamModule {
    @Provides
    internal fun provideAnalytics(analytics: StreamAnalyticsImpl) : StreamAnalytics = analytics

    /**
     * Anything that asks for NavStreamContract.Presenter receives a NavStreamPresenterImpl. None
     * of these providers declares a scope.
     */
    @Provides
    fun provideActivityPresenter(impl: NavStreamPresenterImpl) : NavStreamContract.Presenter {
        return impl
    }

    @Provides
    fun provideNavMenuPresenter(impl: NavMenuPresenterImpl) : NavMenuContract.Presenter {
        return impl
    }

}
