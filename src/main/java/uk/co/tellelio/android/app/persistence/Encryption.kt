package uk.co.tellelio.android.app.persistence

/**
 * encryptKey must map the same name to the same output every time, or stored entries cannot be
 * found again.
 */
interface Encryption {
    fun encryptKey(key: String): String?
    fun encryptData(value: String): String?
    fun decryptData(securedValue: String): String?
}
