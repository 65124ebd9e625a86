/*
 * Reports the picked variant together with its index into the variant list.
 */
package com.syrofen.megopublish.addonnew;

import com.syrofen.theme.bean.MecomMainView;

public interface RadioSelectCallback {

    void onSelectVarient(MecomMainView mecomMainView, int position);


}
