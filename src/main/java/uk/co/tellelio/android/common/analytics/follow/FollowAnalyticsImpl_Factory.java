/*
 * Dagger factory for FollowAnalyticsImpl: get() and provideInstance() build a new instance on each
 * call with no dependencies, while create() always returns the one shared factory in INSTANCE.
 */
package uk.co.tellelio.android.common.analytics.follow;

import dagger.internal.Factory;

public final class FollowAnalyticsImpl_Factory implements Factory<FollowAnalyticsImpl> {
    private static final FollowAnalyticsImpl_Factory INSTANCE = new FollowAnalyticsImpl_Factory();

    @Override
    public FollowAnalyticsImpl get() {
        return provideInstance();
    }

    public static FollowAnalyticsImpl provideInstance() {
        return new FollowAnalyticsImpl();
    }

    public static FollowAnalyticsImpl_Factory create() {
        return INSTANCE;
    }
}
