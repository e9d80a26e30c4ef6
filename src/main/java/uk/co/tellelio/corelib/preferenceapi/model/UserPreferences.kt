/*
 * Holds user preferences: a mutable flag for whether onboarding is done.
 */
package uk.co.tellelio.corelib.preferenceapi.model

data class UserPreferences(
    var onboarded: Boolean = false,
)
