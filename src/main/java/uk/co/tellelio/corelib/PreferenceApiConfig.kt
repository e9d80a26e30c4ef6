package uk.co.tellelio.corelib

/**
 * Configuration for Preference API. An app using this library should provide a concrete
 * implementation that will be used through dependency injection.
 *
 */
interface PreferenceApiConfig : ApiConfig {
    /**
     * Endpoint of the preference API, alongside the shared ApiConfig values.
     */
    fun preferenceAPIEndPoint(): String

    fun getPreferenceAPIRefreshClientId(): String
}
