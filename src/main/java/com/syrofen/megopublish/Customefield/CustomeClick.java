/*
 * Callback that receives the finished MecomMainView when a customization dialog confirms.
 */
package com.syrofen.megopublish.Customefield;

import com.syrofen.theme.bean.MecomMainView;

public  interface  CustomeClick {

    void  onclick(MecomMainView mecomMainView);
}
