package uk.co.tellelio.android.model;

/**
 * Enum class that represents two types of subscriptions
 *
 */

public enum SubscriptionType {
    /**
     * Declaration order sets ordinal() and compareTo; keep it when adding constants.
     */
    PRINT, DIGITAL
}
