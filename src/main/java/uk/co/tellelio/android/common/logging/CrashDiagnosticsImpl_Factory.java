/*
 * Dagger factory for CrashDiagnosticsImpl: get() and provideInstance() build a new instance on
 * each call with no dependencies, while create() always returns the one shared factory held in
 * INSTANCE.
 */
package uk.co.tellelio.android.common.logging;

import dagger.internal.Factory;

public final class CrashDiagnosticsImpl_Factory implements Factory<CrashDiagnosticsImpl> {
    private static final CrashDiagnosticsImpl_Factory INSTANCE = new CrashDiagnosticsImpl_Factory();

    @Override
    public CrashDiagnosticsImpl get() {
        return provideInstance();
    }

    public static CrashDiagnosticsImpl provideInstance() {
        return new CrashDiagnosticsImpl();
    }

    public static CrashDiagnosticsImpl_Factory create() {
        return INSTANCE;
    }
}
