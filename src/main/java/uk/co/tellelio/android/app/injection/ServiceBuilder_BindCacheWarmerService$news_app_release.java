/*
 * Declares an AndroidInjector type for CacheWarmingService, together with a matching abstract
 * AndroidInjector.Builder that creates it, for injecting the service's dependencies.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.content.cache.CacheWarmingService;

public abstract class ServiceBuilder_BindCacheWarmerService$news_app_release {
  public interface CacheWarmingServiceSubcomponent extends AndroidInjector<CacheWarmingService> {
    abstract class Builder extends AndroidInjector.Builder<CacheWarmingService> { }
  }
}
