/*
 * Passes a chosen view item and its position to a listener.
 */
package com.syrofen.megopublish.addonnew;

import com.syrofen.theme.bean.MecomMainView;

public interface RadioSelectCallbackfirst {

    void addToList(MecomMainView mecomMainView, int postion);

}
