/*
 * Factory for CrashDiagnosticsImpl. create always returns one shared factory, and each get builds
 * a new instance of the field-less class.
 */
package uk.co.tellelio.android.app.logging;

import dagger.internal.Factory;

public final class CrashDiagnosticsImpl_Factory implements Factory<CrashDiagnosticsImpl> {
  private static final CrashDiagnosticsImpl_Factory INSTANCE = new CrashDiagnosticsImpl_Factory();

  @Override
  public CrashDiagnosticsImpl get() {
    return new CrashDiagnosticsImpl();
  }

  public static Factory<CrashDiagnosticsImpl> create() {
    return INSTANCE;
  }
}
