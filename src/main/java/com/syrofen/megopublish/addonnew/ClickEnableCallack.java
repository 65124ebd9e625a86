/*
 * Reports whether adding is allowed. VarientAddonActivity stores the flag in canAdd.
 */
package com.syrofen.megopublish.addonnew;

public interface ClickEnableCallack {
    void isEnable(boolean isEnable);

}
