/*
 * Dagger factory for RxSchedulersImpl: get() and provideInstance() build a new instance on each
 * call with no dependencies, while create() returns the single shared INSTANCE.
 */
package uk.co.tellelio.android.common;

import dagger.internal.Factory;

public final class RxSchedulersImpl_Factory implements Factory<RxSchedulersImpl> {
    private static final RxSchedulersImpl_Factory INSTANCE = new RxSchedulersImpl_Factory();

    @Override
    public RxSchedulersImpl get() {
        return provideInstance();
    }

    public static RxSchedulersImpl provideInstance() {
        return new RxSchedulersImpl();
    }

    public static RxSchedulersImpl_Factory create() {
        return INSTANCE;
    }
}
