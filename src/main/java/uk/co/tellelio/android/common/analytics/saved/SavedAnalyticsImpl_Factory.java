/*
 * Dagger factory for SavedAnalyticsImpl: get() and provideInstance() build a new instance on each
 * call with no dependencies, while create() always returns the shared factory in INSTANCE.
 */
package uk.co.tellelio.android.common.analytics.saved;

import dagger.internal.Factory;

public final class SavedAnalyticsImpl_Factory implements Factory<SavedAnalyticsImpl> {
    private static final SavedAnalyticsImpl_Factory INSTANCE = new SavedAnalyticsImpl_Factory();

    @Override
    public SavedAnalyticsImpl get() {
        return provideInstance();
    }

    public static SavedAnalyticsImpl provideInstance() {
        return new SavedAnalyticsImpl();
    }

    public static SavedAnalyticsImpl_Factory create() {
        return INSTANCE;
    }
}
