/*
 * Encrypts UTF-8 text to Base64, and reverses that, using AES in CBC mode with PKCS7 padding. Both
 * methods build the key from the seed string's bytes and use the same 16-byte all-zero IV.
 * decryptStack therefore only recovers text that encryptStack produced with the same seed.
 */
package com.syrofen.megouserutil;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC helpers that use the seed's bytes as key and exchange Base64 text.
 **/
public final class SharedEncryption
{
	@SuppressLint("NewApi")
	public static String encryptStack(String seed, String cleartext) throws GeneralSecurityException
	{
		// seed.getBytes uses the platform default charset, and the byte length must be 16, 24 or
		// 32 for AES; otherwise init throws InvalidKeyException.
		byte[] rawKey = seed.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[16]));
		// Base64.DEFAULT inserts line breaks in the output, and decryptStack decodes with the same
		// flag.
		String result = Base64.encodeToString(cipher.doFinal(cleartext.getBytes(Charset.forName("UTF-8"))), Base64.DEFAULT);
		return result;
	}

	@SuppressLint("NewApi")
	public static String decryptStack(String seed, String encrypted) throws GeneralSecurityException
	{
		byte[] rawKey = seed.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[16]));
		byte[] enc = Base64.decode(encrypted, Base64.DEFAULT);
		// doFinal throws BadPaddingException, a GeneralSecurityException, when the padding check
		// fails, which usually happens if the seed differs or the text was changed.
		byte[] result = cipher.doFinal(enc);
		return new String(result, Charset.forName("UTF-8"));
	}
}
