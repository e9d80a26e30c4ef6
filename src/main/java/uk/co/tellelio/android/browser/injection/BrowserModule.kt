/*
 * Dagger module for the browser screen that exposes BrowserActivity as the controller and as the
 * source of the fragment manager, and binds the Impl view and pager adapter classes to their
 * interfaces.
 */
package uk.co.tellelio.android.browser.injection

import android.support.v4.app.FragmentManager
import dagger.Module
import dagger.Provides
import uk.co.tellelio.android.browser.controller.BrowserActivity
import uk.co.tellelio.android.browser.controller.BrowserController
import uk.co.tellelio.android.browser.ui.BrowserPagerAdapter
import uk.co.tellelio.android.browser.ui.BrowserPagerAdapterImpl
import uk.co.tellelio.android.browser.ui.BrowserView
import uk.co.tellelio.android.browser.ui.BrowserViewImpl

@Module
class BrowserModule
{
    @Provides internal fun provideController(activity: BrowserActivity) = activity as BrowserController

    @Provides internal fun providesFragmentManager(browserActivity: BrowserActivity): FragmentManager = browserActivity.supportFragmentManager

    // Dagger builds the Impl argument, and returning it typed as the interface lets injection
    // sites ask for BrowserView.
    @Provides internal fun provideView(view: BrowserViewImpl) = view as BrowserView

    @Provides internal fun provideAdapter(adapter: BrowserPagerAdapterImpl) = adapter as BrowserPagerAdapter
}
