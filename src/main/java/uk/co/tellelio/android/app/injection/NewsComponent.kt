/*
 * Defines the root Dagger graph of the app. It combines NewsModule's bindings with the
 * dagger.android builders, and it injects NewsApp and RegWallActivity directly. It also creates
 * the subcomponents for the debug, login and settings screens from modules that the caller
 * supplies. The Builder must receive the Application before build(), because NewsModule derives
 * its Context, and everything that depends on it, from that instance.
 */
package uk.co.tellelio.android.app.injection

import android.app.Application

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import uk.co.tellelio.android.app.NewsApp
import uk.co.tellelio.android.browser.controller.RegWallActivity
import uk.co.tellelio.android.debug.injection.DebugComponent
import uk.co.tellelio.android.debug.injection.DebugModule
import uk.co.tellelio.android.login.injection.LoginComponent
import uk.co.tellelio.android.login.injection.LoginModule
import uk.co.tellelio.android.settings.about.acknowledgements.injection.AckComponent
import uk.co.tellelio.android.settings.about.acknowledgements.injection.AckModule
import uk.co.tellelio.android.settings.about.injection.AboutComponent
import uk.co.tellelio.android.settings.about.injection.AboutModule
import uk.co.tellelio.android.settings.account.injection.AccountSettingsComponent
import uk.co.tellelio.android.settings.account.injection.AccountSettingsModule
import uk.co.tellelio.android.settings.contact.injection.ContactComponent
import uk.co.tellelio.android.settings.contact.injection.ContactModule

/**
 * AndroidSupportInjectionModule supplies the dagger.android bindings that ActivityBuilder,
 * FragmentBuilder and ServiceBuilder plug into.
 */
@Component(modules = arrayOf(
        NewsModule::class,
        AndroidSupportInjectionModule::class,
        ActivityBuilder::class,
        FragmentBuilder::class,
        ServiceBuilder::class))
interface NewsComponent {

    /**
     * This is the members-injection entry point. It fills NewsApp's injectable fields from this
     * graph, so it can only be called after build() has returned the component.
     */
    fun inject(app: NewsApp)

    // The older screens, which inject themselves
    fun plus(module: DebugModule): DebugComponent

    /**
     * Each plus method returns a subcomponent that sees every binding of this graph plus those of
     * the module passed in. The caller creates that module instance itself.
     */
    fun plus(module: LoginModule): LoginComponent

    fun inject(activity: RegWallActivity)

    fun plus(module: AboutModule): AboutComponent

    fun plus(module: AckModule): AckComponent

    fun plus(module: ContactModule): ContactComponent

    fun plus(module: AccountSettingsModule): AccountSettingsComponent

    @Component.Builder
    interface Builder {
        /**
         * Binds the given Application into the graph as the source of provideContext. Dagger's
         * generated build() throws IllegalStateException if this method was never called.
         */
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): NewsComponent
    }
}
