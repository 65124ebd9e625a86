/*
 * Receives the shop and pro item lists for the parent box, or a message when no list can be given.
 */
package com.syrofen.merchandising.coinsetting;

import com.syrofen.merchandising.handler.MeShop;
import com.syrofen.merchandising.handler.ProItem;

import java.util.List;

public interface MeShopItemList
{
    void shoplist(List<MeShop> mMeSHoplist,List<ProItem> mProlist);
    void noItemslist(String msg);

}
