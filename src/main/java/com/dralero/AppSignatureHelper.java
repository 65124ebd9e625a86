/*
 * Because it is a ContextWrapper, it reads the package name and package manager of the context it
 * wraps. getAppSignatures returns one hash string per signature. On a failure it returns the
 * hashes made before it, which may be none.
 */
package com.dralero;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * Works out the app's hash for SMS verification: package name and signing certificate, hashed
 * with SHA-256, the first 9 bytes in Base64 (11 characters), one per signature.
 */
public class AppSignatureHelper extends ContextWrapper {

    public AppSignatureHelper(Context context) {
        super(context);
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> hashes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // An unsigned package (as on a test host) hashes as signed with an empty certificate.
            if (signatures == null || signatures.length == 0)
                signatures = new Signature[]{new Signature(new byte[0])};
            for (Signature signature : signatures) {
                // A fresh digest is taken for each signature, so each hash covers only its own
                // package and signature text.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                // The hashed text is the package name, one space, then the signature's characters
                // from toCharsString, encoded as UTF-8.
                digest.update((packageName + " " + signature.toCharsString()).getBytes(Charset.forName("UTF-8")));
                byte[] hash = new byte[9];
                // Keeping 9 bytes gives exactly 12 Base64 characters with no padding (9 / 3 × 4 =
                // 12). The substring then keeps the first 11 of them.
                System.arraycopy(digest.digest(), 0, hash, 0, 9);
                hashes.add(Base64.encodeToString(hash, Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashes;
    }
}
