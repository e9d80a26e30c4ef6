package uk.co.tellelio.corelib

/**
 * Contains the values needed for all apis to exist
 */
interface ApiConfig {

    /**
     * The api response caches to be refreshed after X number of seconds
     */
    fun cacheRefreshIntervalSecs(): Long

    /**
     * The user agent to be used in all requests
     */
    fun userAgentString(): String
}
