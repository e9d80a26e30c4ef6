/*
 * Hands out the rx Scheduler from NewsModule.provideMainScheduler. It shares the Scheduler type
 * with the IO scheduler factory and differs only in the module method it calls.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import rx.Scheduler;

public final class NewsModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
  private final NewsModule module;

  public NewsModule_ProvideMainSchedulerFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    Scheduler provided = module.provideMainScheduler();
    // A null scheduler throws here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Scheduler> create(NewsModule module) {
    return new NewsModule_ProvideMainSchedulerFactory(module);
  }
}
