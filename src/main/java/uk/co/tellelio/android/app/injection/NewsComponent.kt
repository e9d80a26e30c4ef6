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

    fun inject(app: NewsApp)

    // The older screens, which inject themselves
    fun plus(module: DebugModule): DebugComponent

    fun plus(module: LoginModule): LoginComponent

    fun inject(activity: RegWallActivity)

    @Component.Builder
    interface Builder {
        // Puts the Application into the graph; provideContext in NewsModule depends on it.
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): NewsComponent
    }
}
