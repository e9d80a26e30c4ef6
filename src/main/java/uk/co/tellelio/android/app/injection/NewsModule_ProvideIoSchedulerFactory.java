/*
 * Hands out the rx Scheduler returned by NewsModule.provideIoScheduler, which takes no inputs. It
 * is one of two Scheduler factories here; the other calls provideMainScheduler.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import rx.Scheduler;

public final class NewsModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final NewsModule module;

  public NewsModule_ProvideIoSchedulerFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    Scheduler provided = module.provideIoScheduler();
    // A null scheduler throws instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Scheduler> create(NewsModule module) {
    return new NewsModule_ProvideIoSchedulerFactory(module);
  }
}
