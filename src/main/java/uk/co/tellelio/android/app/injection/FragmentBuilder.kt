/*
 * Dagger's annotation processor reads each abstract method at build time and turns it into a
 * subcomponent that injects the fragment type the method returns, with the listed modules
 * installed only there; nothing calls the methods. A fragment type absent here has no injector, so
 * dagger.android fails when asked to inject it.
 */
package uk.co.tellelio.android.app.injection

import dagger.Module
import dagger.android.ContributesAndroidInjector
import uk.co.tellelio.android.app.ui.login.ui.LoginFragment
import uk.co.tellelio.android.app.ui.login.ui.RegisterFragment
import uk.co.tellelio.android.app.ui.login.ui.SignUpRegisterFragment
import uk.co.tellelio.android.app.ui.login.ui.SignupLoginFragment
import uk.co.tellelio.android.app.ui.popup.FollowPopupSelectionDlg
import uk.co.tellelio.android.browser.article.controller.ArticleFragment
import uk.co.tellelio.android.browser.article.injection.ArticleModule
import uk.co.tellelio.android.navstream.preferences.FollowPreferencesFragment
import uk.co.tellelio.android.onboarding.myt.dagger.MyTOnboardingModule
import uk.co.tellelio.android.onboarding.myt.ui.welcome.WelcomeToMyTelegraphFragment
import uk.co.tellelio.android.settings.account.AccountFragment
import uk.co.tellelio.android.settings.acknowledgements.AcknowledgementsFragment
import uk.co.tellelio.android.settings.debug.DebugFragment
import uk.co.tellelio.android.settings.injection.SettingsModule
import uk.co.tellelio.android.settings.menu.MenuFragment

/**
 * The support-library fragments that dagger.android injects; the generated FragmentBuilder_Bind*
 * classes and DaggerNewsComponent's subcomponents come from these declarations.
 */
@Module
abstract class FragmentBuilder {

    @ContributesAndroidInjector(modules = [ArticleModule::class])
    internal abstract fun bindArticleFragment(): ArticleFragment

    /**
     * No modules are listed, so this subcomponent injects only bindings that the parent component
     * offers; the same holds for the other entries without modules.
     */
    @ContributesAndroidInjector
    internal abstract fun bindFollowPopupSelectionDlg(): FollowPopupSelectionDlg

    @ContributesAndroidInjector
    internal abstract fun bindFollowPreferencesFragment(): FollowPreferencesFragment

    @ContributesAndroidInjector(modules = [MyTOnboardingModule::class])
    internal abstract fun bindWelcomeToMyTelegraphFragment(): WelcomeToMyTelegraphFragment

    @ContributesAndroidInjector
    internal abstract fun bindLoginFragment(): LoginFragment

    @ContributesAndroidInjector
    internal abstract fun bindRegisterFragment(): RegisterFragment

    @ContributesAndroidInjector
    internal abstract fun bindSignupLoginFragment(): SignupLoginFragment

    @ContributesAndroidInjector
    internal abstract fun bindSignUpRegisterFragment(): SignUpRegisterFragment

    /**
     * Each of the four methods that list SettingsModule gets its own subcomponent with its own
     * installation of that module. None of them carries a scope annotation, so objects built from
     * these bindings are not shared between the four fragments through this module.
     */
    @ContributesAndroidInjector(modules = [SettingsModule::class])
    internal abstract fun bindSettingsMenuFragment(): MenuFragment

    @ContributesAndroidInjector(modules = [SettingsModule::class])
    internal abstract fun bindDebugFragment(): DebugFragment

    @ContributesAndroidInjector(modules = [SettingsModule::class])
    internal abstract fun bindAcknowledgementsFragment(): AcknowledgementsFragment

    @ContributesAndroidInjector(modules = [SettingsModule::class])
    internal abstract fun bindAccountFragment(): AccountFragment
}
