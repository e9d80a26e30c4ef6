package uk.co.tellelio.corelib

/**
 * Requirements of a component to provide content API.
 */
interface ContentApiConfig : ApiConfig {

    /**
     * Endpoint of the content API, alongside the shared ApiConfig values.
     */
    fun contentApiEndpoint(): String
}
