/*
 * Builds `CacheWarmerImpl` instances from seven providers for Dagger. The providers are stored
 * when the factory is created, and are only resolved when `get()` runs. Each `get()` call pulls
 * one value from every provider and passes them to the package-private constructor, so every call
 * yields a new `CacheWarmerImpl`. Use `create` to obtain a factory; `provideInstance` does the
 * same build without one.
 */
package uk.co.tellelio.android.content.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.UserManagerPersistentStore;
import uk.co.tellelio.corelib.contentapi.ContentApi;

public final class CacheWarmerImpl_Factory implements Factory<CacheWarmerImpl> {
	   /**
	    * Each field holds a provider rather than a value, so nothing is resolved or built until
	    * `get()` is called.
	    */
	   private final Provider<Context> ctxProvider;
	   private final Provider<ContentApi> contentApiProvider;
	   private final Provider<UserManager> userManagerProvider;
	   private final Provider<ImageLoader> imageLoaderProvider;
	   private final Provider<RemoteConfig> configProvider;
	   private final Provider<UserManagerPersistentStore> storeProvider;
	   private final Provider<RxSchedulers> schedulersProvider;
	 
	   public CacheWarmerImpl_Factory(Provider<Context> ctxProvider, Provider<ContentApi> contentApiProvider,
	                           Provider<UserManager> userManagerProvider,Provider<ImageLoader> imageLoaderProvider,Provider<RemoteConfig> configProvider,Provider<UserManagerPersistentStore> storeProvider,Provider<RxSchedulers> schedulersProvider){
	      this.ctxProvider=ctxProvider;
	      this.contentApiProvider=contentApiProvider;
	      this.userManagerProvider = userManagerProvider;
	      this.imageLoaderProvider=imageLoaderProvider;
	      this.configProvider=configProvider;
	      this.storeProvider=storeProvider;
	      this.schedulersProvider=schedulersProvider;
	   }
	 
	   @Override
	   public CacheWarmerImpl get() {
		   // Delegates to the static builder so that construction logic lives in one place.
		   return provideInstance(ctxProvider,contentApiProvider,userManagerProvider,imageLoaderProvider,configProvider,storeProvider,schedulersProvider);
	   }
	 
	   public static CacheWarmerImpl provideInstance(Provider<Context> ctxProvider, Provider<ContentApi> contentApiProvider,
	                                          Provider<UserManager> userManagerProvider,Provider<ImageLoader> imageLoaderProvider,Provider<RemoteConfig> configProvider,Provider<UserManagerPersistentStore> storeProvider,Provider<RxSchedulers> schedulersProvider) {
	      // Argument order must match the `CacheWarmerImpl` constructor exactly: context,
	      // contentApi, userManager, imageLoader, config, store, schedulers. Nothing is cached
	      // here, so two calls give two warmers, and each warmer reads the job scheduler for
	      // itself.
	      return new CacheWarmerImpl(ctxProvider.get(), contentApiProvider.get(),userManagerProvider.get(),imageLoaderProvider.get(),configProvider.get(),storeProvider.get(),schedulersProvider.get());
	   }
	 
	   /**
	    * Static entry point that only wraps the providers; no provider is called at this point.
	    */
	   public static CacheWarmerImpl_Factory create(Provider<Context> ctxProvider, Provider<ContentApi> contentApiProvider,
	                                          Provider<UserManager> userManagerProvider,Provider<ImageLoader> imageLoaderProvider,Provider<RemoteConfig> configProvider,Provider<UserManagerPersistentStore> storeProvider,Provider<RxSchedulers> schedulersProvider) {
	      return new CacheWarmerImpl_Factory(ctxProvider,contentApiProvider,userManagerProvider,imageLoaderProvider,configProvider,storeProvider,schedulersProvider);
	   }
	}
