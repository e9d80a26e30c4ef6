/*
 * Contract for a source that connects, disconnects and signals data updates.
 */
package uk.co.tellelio.corelib.utils

interface MonitorProxy {
    val hasData: Boolean
    fun setOnDataUpdated(onUpdated: () -> Unit)
    fun connect()
    fun disconnect()
}
