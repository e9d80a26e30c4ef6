/*
 * Wraps the module's providesBoldItalicTypefaceSpan call as a factory with no inputs, so the span
 * can be injected wherever it is needed.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public final class NewsModule_ProvidesBoldItalicTypefaceSpanFactory implements Factory<CalligraphyTypefaceSpan> {
  private final NewsModule module;

  public NewsModule_ProvidesBoldItalicTypefaceSpanFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public CalligraphyTypefaceSpan get() {
    // The module is called on every get, and a null span is rejected here with the message shown.
    return Preconditions.checkNotNull(module.providesBoldItalicTypefaceSpan(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CalligraphyTypefaceSpan> create(NewsModule module) {
    return new NewsModule_ProvidesBoldItalicTypefaceSpanFactory(module);
  }
}
