package uk.co.tellelio.android.app.injection

import android.app.Application

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import uk.co.tellelio.android.app.NewsApp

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

    @Component.Builder
    interface Builder {
        // Puts the Application into the graph; provideContext in NewsModule depends on it.
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): NewsComponent
    }
}
