/*
 * Groups the five paywall configurations into one object that is compared by value. Only
 * subscribeNow can be read from outside, and its setter is private. The other four fields are
 * private and have no accessor, so here they only feed equals, hashCode and toString. Any field
 * may be null, and two instances are equal only when each pair of fields is equal or both are
 * null.
 */
package uk.co.tellelio.android.app.config.model

class Paywalls {

    private var anonymousOnRegistered: AnonymousReg? = null
    private var anonymousOnPremium: AnonymousPremium? = null
    private var freePremium: FreePremium? = null
    private var outOfPremiums: OutOfPremiums? = null
    var subscribeNow: SubscribeNow? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Paywalls) return false
        return anonymousOnRegistered == other.anonymousOnRegistered &&
                anonymousOnPremium == other.anonymousOnPremium &&
                freePremium == other.freePremium &&
                outOfPremiums == other.outOfPremiums &&
                subscribeNow == other.subscribeNow
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, which matches equals, where two nulls count as equal.
        var result = anonymousOnRegistered?.hashCode() ?: 0
        result = 31 * result + (anonymousOnPremium?.hashCode() ?: 0)
        result = 31 * result + (freePremium?.hashCode() ?: 0)
        result = 31 * result + (outOfPremiums?.hashCode() ?: 0)
        result = 31 * result + (subscribeNow?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Paywalls(" +
            "anonymousOnRegistered=$anonymousOnRegistered, " +
            "anonymousOnPremium=$anonymousOnPremium, " +
            "freePremium=$freePremium, " +
            "outOfPremiums=$outOfPremiums, " +
            "subscribeNow=$subscribeNow" +
            ")"
}
