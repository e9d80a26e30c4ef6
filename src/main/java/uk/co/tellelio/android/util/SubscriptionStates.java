package uk.co.tellelio.android.util;

/**
 * Reads the subscription state kept by TMGApplication: -1 unknown, 0 fresh install, 1 free trial,
 * 3 trial ended, 4 subscribed, 5 subscription ended.
 */
public class SubscriptionStates {

    public static boolean isFreeTrial(int subscriptionState) {
        return subscriptionState == 1;
    }

    public static boolean isActive(int subscriptionState) {
        return subscriptionState == 4;
    }

    public static boolean isInactive(int subscriptionState) {
        return subscriptionState == 3 || subscriptionState == 5;
    }
}
