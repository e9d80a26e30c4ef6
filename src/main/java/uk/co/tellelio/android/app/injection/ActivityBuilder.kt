/*
 * Dagger's annotation processor reads each abstract method at build time and makes a subcomponent
 * that injects the activity type the method returns, with the modules its annotation lists
 * installed there. Nothing calls the methods. At run time each activity is injected through its
 * own subcomponent, which also sees the bindings of the component that includes this module.
 */
package uk.co.tellelio.android.app.injection

import dagger.Module
import dagger.android.ContributesAndroidInjector
import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterActivity
import uk.co.tellelio.android.app.ui.privacy.PrivacyPolicyActivity
import uk.co.tellelio.android.browser.controller.BrowserActivity
import uk.co.tellelio.android.browser.injection.BrowserModule
import uk.co.tellelio.android.navstream.inject.NavStreamModule
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity
import uk.co.tellelio.android.navstream.preferences.FollowPreferencesActivity
import uk.co.tellelio.android.navstream.preferences.dagger.PreferencesModule
import uk.co.tellelio.android.onboarding.controller.OnboardingActivity
import uk.co.tellelio.android.onboarding.injection.OnboardingModule
import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingActivity
import uk.co.tellelio.android.settings.MainSettingsActivity
import uk.co.tellelio.android.splash.controller.SplashActivity
import uk.co.tellelio.android.splash.injection.SplashModule
import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoActivity
import uk.co.tellelio.android.video.ooyala.injection.OoyalaVideoModule
import uk.co.tellelio.android.video.youtube.controller.YouTubeActivity
import uk.co.tellelio.android.video.youtube.injection.YouTubeModule

/**
 * The activities that dagger.android injects; the generated ActivityBuilder_Bind* classes and
 * DaggerNewsComponent's subcomponents come from these declarations.
 */
@Module
abstract class ActivityBuilder {

    /**
     * Modules listed here go only into this activity's subcomponent, so their bindings reach this
     * activity but none of the others declared in this class.
     */
    @ContributesAndroidInjector(modules = [SplashModule::class])
    internal abstract fun bindSplashActivity(): SplashActivity

    @ContributesAndroidInjector(modules = [OnboardingModule::class])
    internal abstract fun bindOnboardingActivity(): OnboardingActivity

    @ContributesAndroidInjector(modules = [BrowserModule::class])
    internal abstract fun bindBrowserActivity(): BrowserActivity

    @ContributesAndroidInjector(modules = [OoyalaVideoModule::class])
    internal abstract fun bindOoyalaVideoActivity(): OoyalaVideoActivity

    @ContributesAndroidInjector(modules = [YouTubeModule::class])
    internal abstract fun bindYoutubeActivity(): YouTubeActivity

    /**
     * No modules are listed, so this subcomponent adds no bindings of its own and can inject only
     * what the parent component provides; the same holds for the other entries without modules.
     */
    @ContributesAndroidInjector
    internal abstract fun bindMyTelegraphOnBoardingActivity(): MyTelegraphOnboardingActivity

    @ContributesAndroidInjector(modules = [NavStreamModule::class])
    internal abstract fun bindNavStreamActivity(): NavStreamActivity

    @ContributesAndroidInjector(modules = [PreferencesModule::class])
    internal abstract fun bindFollowPreferenceActivity(): FollowPreferencesActivity

    @ContributesAndroidInjector
    internal abstract fun bindMainSettingsActivity(): MainSettingsActivity

    @ContributesAndroidInjector
    internal abstract fun bindPrivacyPolicyActivity(): PrivacyPolicyActivity

    /**
     * An activity type with no method here has no injector, so dagger.android fails when asked to
     * inject it.
     */
    @ContributesAndroidInjector
    internal abstract fun bindLoginRegisterActivity(): LoginRegisterActivity
}
