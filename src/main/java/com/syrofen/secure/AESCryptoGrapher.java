/*
 * Encrypts and decrypts strings with AES in CBC mode through one shared instance, carrying the
 * ciphertext as Base64 text. setAESKey must run first, because it builds both ciphers from the
 * key. Until then, and on null or failing input, both methods return their argument unchanged.
 * Encryption puts a marked random block in front of the text, and decryption detects and drops it.
 */
package com.syrofen.secure;

import android.util.Base64;

import com.syrofen.watermark.WatermarkUtill;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESCryptoGrapher {

	private Cipher ecipher;
	private Cipher dcipher;
	private static AESCryptoGrapher aesCryptographer;
	private final String AES_TRANSFORMATION = "AES/CBC/PKCS7Padding";
	private final String CHARSET = "UTF-8";
	private final String ENC_ALGO="AES";

	private AESCryptoGrapher() {

	}

	public static AESCryptoGrapher getInstance() {

		if (aesCryptographer == null) {
			aesCryptographer = new AESCryptoGrapher();
		}

		return aesCryptographer;
	}

	public void setAESKey(String key)  {
		
		if(WatermarkUtill.isNotNull(key))
		{
		// The key bytes use the platform default charset, and AES accepts only 16, 24 or 32 of
		// them; any other length makes init throw InvalidKeyException, which is printed and
		// swallowed.
		byte[] raw = key.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, ENC_ALGO);
		try {
			ecipher = Cipher.getInstance(AES_TRANSFORMATION);
			dcipher = Cipher.getInstance(AES_TRANSFORMATION);
			// Both ciphers share this fixed IV; doFinal returns each cipher to its initialized
			// state, so the same pair serves every later call.
			IvParameterSpec iv = new IvParameterSpec(new byte[16]);
			ecipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			dcipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
		}
	}

	public String encryptString(String plainData) {
		if (ecipher == null || !WatermarkUtill.isNotNull(plainData)) {

			return plainData;
		}
		byte[] byteRep = null;
		String encryptedData = "";
		try {
			byteRep = plainData.getBytes(Charset.forName(CHARSET));
			// A random first block, marked by 0xFF (a byte no UTF-8 text holds), serves the rest as a
			// random IV, so equal values encrypt differently and values stored before still decrypt.
			byte[] block = new byte[16 + byteRep.length];
			new SecureRandom().nextBytes(block);
			block[0] = (byte) 0xFF;
			System.arraycopy(byteRep, 0, block, 16, byteRep.length);
			// For "abc" (3 bytes) the block is 19 bytes, PKCS7 pads it to 32, and Base64 gives 44
			// characters plus the line break DEFAULT adds.
			encryptedData = Base64.encodeToString(ecipher.doFinal(block),
					Base64.DEFAULT);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
			encryptedData= plainData;
		} catch (BadPaddingException e) {
			e.printStackTrace();
			encryptedData= plainData;
		}
		return encryptedData;
	}

	public String decryptString(String encryptedData) {

		if (dcipher == null || !WatermarkUtill.isNotNull(encryptedData)
				|| !WatermarkUtill.isBase64(encryptedData.replaceAll("\\s", ""))) {

			return encryptedData;
		}
		byte[] byteRep = null;
		String plainData = "";
		try {
			byteRep = Base64.decode(encryptedData, Base64.DEFAULT);
			byteRep = dcipher.doFinal(byteRep);
			// The 16-byte prefix is skipped only when the first byte is 0xFF; older values, whose
			// first byte is UTF-8 text, decode from offset 0.
			int start = byteRep.length >= 16 && byteRep[0] == (byte) 0xFF ? 16 : 0;
			plainData = new String(byteRep, start, byteRep.length - start, Charset.forName(CHARSET));
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
			plainData = encryptedData;
		} catch (BadPaddingException e) {
			e.printStackTrace();
			plainData = encryptedData;
		}
		return plainData;
	}

}
