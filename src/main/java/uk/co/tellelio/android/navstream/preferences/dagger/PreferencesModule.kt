/*
 * Dagger module that binds PreferencesAnalytics to PreferenceAnalyticsImpl, so
 * FollowPreferencesActivity's injected analytics field receives that implementation.
 */
package uk.co.tellelio.android.navstream.preferences.dagger

import dagger.Module
import dagger.Provides

import uk.co.tellelio.android.navstream.preferences.analytics.PreferenceAnalyticsImpl
import uk.co.tellelio.android.navstream.preferences.analytics.PreferencesAnalytics

@Module
class PreferencesModule {

    @Provides
    internal fun providesPreferenceAnalytics(impl: PreferenceAnalyticsImpl): PreferencesAnalytics = impl
}
