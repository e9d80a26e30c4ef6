package uk.co.tellelio.corelib

/**
 * Premium taster state, stored and restored through UserManagerPersistentStore.
 */
data class PremiumTasterModel(var periodEndTimeMilli: Long = 0,
                              var premiumUrls: MutableSet<String> = LinkedHashSet(),
                              var pid: String = ""
)
