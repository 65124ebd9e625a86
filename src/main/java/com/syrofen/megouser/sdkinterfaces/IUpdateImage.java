/*
 * Callback that receives an exception and an image URL string as the result.
 */
package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserException;

public interface IUpdateImage {
  public void onDone(MegoUserException megoUserException, String URL);
}
