/*
 * All three public methods build a fresh AES/CBC/PKCS5 cipher from the stored secret on every call
 * and Base64 the result. encryptString obeys the service's flag and lets the caller pick the
 * Base64 flags; encrypt ignores the flag and always uses NO_WRAP; decrypt reverses encrypt. On any
 * failure the input comes back unchanged, so the return value alone cannot show whether encryption
 * happened.
 */
package com.syrofen.encryption;

import android.content.Context;
import android.util.Base64;

import com.syrofen.megoauth.AuthorisedPreference;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request fields and stored values with AES keyed by the app secret. Request fields are
 * encrypted only while the service asks for it (the "isencryption" flag of AuthorisedPreference);
 * otherwise they go as they are.
 */
public final class Encrypter {

    /**
     * A fixed charset keeps the bytes the same on every device, whatever the platform default.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * @param base64Flags android.util.Base64 flags for the encrypted text, e.g. 5 or 11
     */
    public static String encryptString(Context context, String value, int base64Flags) {
        // A null value or a disabled flag returns before the secret is even read.
        if (value == null || !new AuthorisedPreference(context).getBoolean(AuthorisedPreference.KEY_ISENCRYPTIONREQUIRED))
            return value;
        try {
            return Base64.encodeToString(cipher(context, Cipher.ENCRYPT_MODE).doFinal(value.getBytes(UTF8)), base64Flags);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the plain value is returned, so the field goes out unencrypted rather
            // than the request failing.
            return value;
        }
    }

    /**
     * Unlike encryptString, ignores the flag; a null value throws inside the try and comes back as
     * null.
     */
    public static String encrypt(Context context, String value) {
        try {
            return Base64.encodeToString(cipher(context, Cipher.ENCRYPT_MODE).doFinal(value.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Text that does not decrypt (for example a value stored before encryption) is returned as it is.
     */
    public static String decrypt(Context context, String value) {
        if (value == null || value.length() == 0)
            return value;
        try {
            // DEFAULT decoding also accepts the NO_WRAP output of encrypt. Bad Base64, bad padding
            // or a different secret all land in the catch.
            return new String(cipher(context, Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            return value;
        }
    }

    private static Cipher cipher(Context context, int mode) throws Exception {
        String secret = new AuthorisedPreference(context).getString(AuthorisedPreference.SECRET_ID_KEY);
        byte[] key = new byte[16];
        // SHA-256 gives 32 bytes, and the first 16 are kept, so the key is AES-128 and changes
        // whenever the stored secret does.
        System.arraycopy(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(UTF8)), 0, key, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }
}
