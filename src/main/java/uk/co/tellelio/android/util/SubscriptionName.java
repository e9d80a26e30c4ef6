package uk.co.tellelio.android.util;

/**
 * Where the user's subscription comes from; the name is shown as it is.
 */
public enum SubscriptionName {
    Digital, Print, Google_play, Unknow
}
