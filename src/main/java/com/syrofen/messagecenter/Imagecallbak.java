/*
 * Callback through which a gallery view hands the chosen item string to its host.
 */
package com.syrofen.messagecenter;

public interface Imagecallbak {
 public void imagerecive(String bm);
}
