/*
 * Encrypts and decrypts strings as Base64 text using AES ciphers built once from a passphrase
 * given to the constructor. The constructor XORs the passphrase and hashes it with SHA-256 into a
 * 32-byte AES key. It then sets up CBC ciphers for writing and reading values and an ECB cipher
 * for key names. encryptKey takes no IV, so one instance always turns the same key name into the
 * same text, and callers can use that text as a lookup name. All three ciphers are shared across
 * calls, and each is locked while doFinal runs.
 */
package uk.co.tellelio.android.app.persistence

import android.util.Base64
import com.crashlytics.android.core.CrashlyticsCore
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

/**
 * key is the passphrase. Construction throws SecurePreferencesException if any cipher cannot be
 * created or initialised.
 */
class EncryptionImpl(key: String) : Encryption {

    companion object {
        private val CHARSET = Charsets.UTF_8
        private const val ALGORITHM = "AES/CBC/PKCS5Padding"
    }

    /**
     * CBC cipher in encrypt mode for values. Its block size also sets the IV length in
     * initCiphers.
     */
    private val writer: Cipher
    private val reader: Cipher
    /**
     * ECB cipher in encrypt mode, used only for key names.
     */
    private val keyWriter: Cipher

    init {
        try {
            writer = Cipher.getInstance(ALGORITHM)
            reader = Cipher.getInstance(ALGORITHM)
            keyWriter = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // The ciphers must be assigned before initCiphers runs, because it reads
            // writer.blockSize and initialises all three.
            initCiphers(stringXor(key))
        } catch (ex: Throwable) {
            Timber.e(ex, "Error initializing encryption")
            throw SecurePreferencesException(ex)
        }
    }

    /**
     * The ECB output depends only on the key and the input, so a key name encrypted again matches
     * the stored entry.
     */
    override fun encryptKey(key: String) = encrypt(key, keyWriter)

    override fun encryptData(value: String) = encrypt(value, writer)

    override fun decryptData(securedValue: String) = decrypt(securedValue)

    private fun initCiphers(secureKey: String) {
        // AES has a 16-byte block, so the IV is the first 16 bytes of the fixed string below.
        // writer and reader share this IV, so reader reverses writer.
        val ivBytes = ByteArray(writer.blockSize)
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".toByteArray(), 0, ivBytes, 0, writer.blockSize)

        val ivParameterSpec = IvParameterSpec(ivBytes)
        val secretKey = getSecretKey(secureKey)

        writer.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
        reader.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

        // ECB takes no IV, so only the secret key is passed.
        keyWriter.init(Cipher.ENCRYPT_MODE, secretKey)
    }

    // Simple custom xor over the key
    private fun stringXor(input: String): String {
        // Each char is XORed with key[i % 6], so the pattern repeats every six chars. For example,
        // index 6 reuses key[0]. The output has the same length as the input.
        val key = charArrayOf('X', 'X', 'X', 'X', 'X', 'X')
        val sb = StringBuilder()
        input.forEachIndexed { i, c -> sb.append(c xor key[i % key.size]) }
        return sb.toString()
    }

    private fun getSecretKey(key: String): SecretKeySpec {
        // A SHA-256 digest is always 32 bytes, giving an AES-256 key whatever the passphrase
        // length.
        val keyBytes = createKeyBytes(key)
        return SecretKeySpec(keyBytes, ALGORITHM)
    }

    private fun createKeyBytes(key: String): ByteArray {
        val md = MessageDigest.getInstance("SHA-256")
        md.reset()
        return md.digest(key.toByteArray(CHARSET))
    }

    /**
     * A null value returns null. Otherwise the UTF-8 bytes are encrypted and Base64-encoded
     * without line breaks. For example, a 5-byte value pads to one 16-byte block, which gives 24
     * Base64 characters.
     */
    private fun encrypt(value: String?, writer: Cipher): String? =
            value?.let {
                try {
                    Base64.encodeToString(convert(writer, value.toByteArray(CHARSET)), Base64.NO_WRAP)
                } catch (e: UnsupportedEncodingException) {
                    throw SecurePreferencesException(e)
                }
            }

    /**
     * Reverses encrypt: it Base64-decodes, decrypts with reader and reads the bytes as UTF-8. A
     * null input returns null, and a padding or key mismatch throws from convert.
     */
    private fun decrypt(securedEncodedValue: String?): String? = securedEncodedValue?.let  {
            try {
                String(convert(reader, Base64.decode(securedEncodedValue, Base64.NO_WRAP)), CHARSET)
            } catch (e: UnsupportedEncodingException) {
                throw SecurePreferencesException(e)
            }
        }

    /**
     * Runs one complete doFinal, which leaves the cipher ready for the next call. Any failure is
     * logged to Crashlytics and rethrown as SecurePreferencesException.
     */
    private fun convert(cipher: Cipher, bs: ByteArray): ByteArray {
        try {
            // A Cipher is not thread-safe, and the store reads and writes from several threads.
            return synchronized(cipher) { cipher.doFinal(bs) }
        } catch (e: Exception) {
            CrashlyticsCore.getInstance().log("Failed convert")
            throw SecurePreferencesException(e)
        }
    }

    /**
     * Being private, this exception can only be caught outside this class as a RuntimeException.
     */
    private class SecurePreferencesException(e: Throwable) : RuntimeException(e)
}

/**
 * XORs two chars by their code values. stringXor uses it, and internal visibility keeps it inside
 * the module.
 */
internal infix fun Char.xor(other: Char) = (this.toInt() xor other.toInt()).toChar()
