/*
 * Dagger module for onboarding. It exposes the OnboardingActivity as the Context and builds
 * OnboardingAnalyticsImpl from that Context.
 */
package uk.co.tellelio.android.onboarding.injection

import android.content.Context

import dagger.Module
import dagger.Provides

import uk.co.tellelio.android.onboarding.analytics.OnboardingAnalytics
import uk.co.tellelio.android.onboarding.analytics.OnboardingAnalyticsImpl
import uk.co.tellelio.android.onboarding.controller.OnboardingActivity

@Module
class OnboardingModule {
    @Provides
    internal fun providesActivityContext(activity: OnboardingActivity): Context = activity
    @Provides
    internal fun provideAnalytics(context: Context): OnboardingAnalytics = OnboardingAnalyticsImpl(context)
}
