/*
 * Declares switches for mock servers: an on/off flag and a nullable IP address for each of the
 * content, auth and preference servers.
 */
package uk.co.tellelio.corelib

interface MockingConfig {
    fun areMockServersEnabled(): Boolean

    fun enableMockServers(enable: Boolean)

    fun mockContentServerIpAddress(): String?

    fun setMockContentServerIpAddress(ipAddress: String?)

    fun mockAuthServerIpAddress(): String?

    fun setMockAuthServerIpAddress(ipAddress: String?)

    fun mockPrefsServerIpAddress(): String?

    fun setMockPrefsServerIpAddress(ipAddress: String?)

    fun setMockServerIpAddresses(contentIpAddress: String?, authIpAddress: String?, prefsIpAddress: String?)
}
