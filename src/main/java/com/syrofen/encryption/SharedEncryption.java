/*
 * Forwards encryptStack unchanged, including any GeneralSecurityException, to the megouserutil
 * class of the same name.
 */
package com.syrofen.encryption;

import java.security.GeneralSecurityException;

/**
 * The encryption package's name for the seed-keyed AES helper; the work is done by
 * com.syrofen.megouserutil.SharedEncryption.
 */
public final class SharedEncryption {

    public static String encryptStack(String seed, String cleartext) throws GeneralSecurityException {
        return com.syrofen.megouserutil.SharedEncryption.encryptStack(seed, cleartext);
    }
}
