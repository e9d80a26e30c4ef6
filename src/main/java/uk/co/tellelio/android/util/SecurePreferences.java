/*
 * Stores string and long values in a named SharedPreferences file, with each value AES/CBC
 * encrypted under a 128-bit key. The constructor reads that key from the same file under
 * STORE_KEY, or generates and saves it on first use. put and getString both pass the caller's key
 * through toKey, so a value can only be read back by an instance built with the same encryptKeys
 * setting. Each stored value has the form base64(iv):base64(ciphertext), which decrypt splits
 * apart again. The long methods go through the string ones as decimal text.
 */
package uk.co.tellelio.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared preferences whose values are stored AES-encrypted (and, if asked, whose keys are stored
 * as hashes), under a key made at random for this install and kept in the same store.
 */
public class SecurePreferences {

    /**
     * Preference name under which the Base64 key is saved; it is never passed through toKey, so it
     * stays as written even when the other names are hashed.
     */
    private static final String STORE_KEY = "secure_preferences_key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private final SharedPreferences preferences;
    private final boolean encryptKeys;
    /**
     * Decoded once from the stored Base64 text and used for every encrypt and decrypt of this
     * instance.
     */
    private final SecretKeySpec secretKey;

    public SecurePreferences(Context context, String storeName, boolean encryptKeys) {
        this.preferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        this.encryptKeys = encryptKeys;
        String storedKey = preferences.getString(STORE_KEY, null);
        // First use of this store: a new 128-bit AES key is generated and saved, so later
        // instances on the same store reuse it and can read what this one wrote.
        if (storedKey == null) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128);
                storedKey = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                // Turns a missing AES provider into an unchecked exception, so construction fails
                // instead of going on without a key.
                throw new IllegalStateException(e);
            }
            // apply updates the in-memory preferences at once and writes to disk later, so the key
            // is readable right away.
            preferences.edit().putString(STORE_KEY, storedKey).apply();
        }
        secretKey = new SecretKeySpec(Base64.decode(storedKey, Base64.NO_WRAP), "AES");
    }

    public void put(String key, String value) {
        // A null value removes the entry, so a later getString returns the caller's default.
        if (value == null) {
            preferences.edit().remove(toKey(key)).apply();
        } else {
            preferences.edit().putString(toKey(key), encrypt(value)).apply();
        }
    }

    public void put(String key, long value) {
        // Stored as decimal text, e.g. 1500 becomes "1500", which getLong parses back.
        put(key, Long.toString(value));
    }

    public String getString(String key, String defaultValue) {
        String stored = preferences.getString(toKey(key), null);
        return stored == null ? defaultValue : decrypt(stored);
    }

    public long getLong(String key, long defaultValue) {
        String value = getString(key, null);
        // Long.parseLong throws NumberFormatException when the entry holds text that is not a
        // decimal long, such as one written by put(String, String).
        return value == null ? defaultValue : Long.parseLong(value);
    }

    private String toKey(String key) {
        if (!encryptKeys) {
            return key;
        }
        try {
            // With hashing on, the stored name is the Base64 of the name's 32-byte SHA-256 digest,
            // always 44 characters. Equal names give equal stored names, so lookups still match.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String value) {
        try {
            byte[] iv = new byte[16];
            // Each write gets a new random 16-byte IV, so storing the same value twice gives
            // different text. The IV is saved in front of the ciphertext because decrypt needs it.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // A 16-byte IV encodes to 24 Base64 characters, and ':' is not in the Base64 alphabet,
            // so the colon marks the only split point.
            return Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String stored) {
        // The text before the colon is the IV and the text after it is the ciphertext, as encrypt
        // wrote them.
        String[] parts = stored.split(":");
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(Base64.decode(parts[0], Base64.NO_WRAP)));
            // doFinal also checks the PKCS5 padding, so a wrong key or altered text usually throws
            // here and ends up as an IllegalStateException.
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
