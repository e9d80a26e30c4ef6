package uk.co.tellelio.android.browser.injection

import android.support.v4.app.FragmentManager
import uk.co.tellelio.android.browser.controller.BrowserActivity
import uk.co.tellelio.android.browser.controller.BrowserController
import uk.co.tellelio.android.browser.ui.BrowserPagerAdapter
import uk.co.tellelio.android.browser.ui.BrowserPagerAdapterImpl
import uk.co.tellelio.android.browser.ui.BrowserView
import uk.co.tellelio.android.browser.ui.BrowserViewImpl

/**
 * Binds concrete classes to the interfaces their users ask for. Each provider only upcasts what it
 * receives.
 */
class BrowserModule
{
    // The cast throws at runtime unless the activity implements BrowserController.
    internal fun provideController(activity: BrowserActivity) = activity as BrowserController

    internal fun providesFragmentManager(browserActivity: BrowserActivity): FragmentManager = browserActivity.supportFragmentManager

    internal fun provideView(view: BrowserViewImpl) = view as BrowserView

    internal fun provideAdapter(adapter: BrowserPagerAdapterImpl) = adapter as BrowserPagerAdapter
}
