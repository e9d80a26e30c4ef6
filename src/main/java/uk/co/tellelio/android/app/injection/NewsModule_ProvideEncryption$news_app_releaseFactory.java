/*
 * Produces an Encryption for Dagger with no injected dependencies, calling NewsModule's provides
 * method each time get() runs. The factory keeps no instance, so repeated calls reach the module
 * again and any reuse is left to the module or the component's scoping.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.app.persistence.Encryption;

public final class NewsModule_ProvideEncryption$news_app_releaseFactory implements Factory<Encryption> {
  private final NewsModule module;

  public NewsModule_ProvideEncryption$news_app_releaseFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public Encryption get() {
    return provideInstance(module);
  }

  public static Encryption provideInstance(NewsModule module) {
    return proxyProvideEncryption$news_app_release(module);
  }

  public static NewsModule_ProvideEncryption$news_app_releaseFactory create(NewsModule module) {
    return new NewsModule_ProvideEncryption$news_app_releaseFactory(module);
  }

  public static Encryption proxyProvideEncryption$news_app_release(NewsModule instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideEncryption$news_app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
