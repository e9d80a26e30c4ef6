/*
 * Supplies user-manager settings: auth endpoint, user agent, build type, registration originator,
 * paywall switch, receipt validation details, new and legacy subscription SKUs, and renewal
 * periods.
 */
package uk.co.tellelio.corelib

interface UserManagerConfig {
    fun authApiEndpoint(): String
    fun userAgentString(): String
    fun isDebugBuild(): Boolean
    fun registrationOriginatorString(): String

    fun paywallEnabled(): Boolean
    fun paywallReceiptValidationEndpoint(): String
    fun paywallReceiptValidationAppKey(): String
    fun paywallReceiptValidationAppId(): String
    fun newSubscriptionSku(): String
    fun legacySubscriptionSkus(): List<String>
    fun getRenewalPeriod(productSku: String) : String

}
