package uk.co.tellelio.android.app.injection

import dagger.Module
import dagger.android.ContributesAndroidInjector
import uk.co.tellelio.android.content.cache.CacheWarmingService
import uk.co.tellelio.android.notifications.PushNotificationListenerService

/**
 * The services that dagger.android injects; the generated ServiceBuilder_Bind* classes and
 * DaggerNewsComponent's subcomponents come from these declarations.
 */
@Module
abstract class ServiceBuilder {

    @ContributesAndroidInjector
    internal abstract fun bindCacheWarmerService(): CacheWarmingService

    @ContributesAndroidInjector
    internal abstract fun bindPushNotificationService(): PushNotificationListenerService
}
