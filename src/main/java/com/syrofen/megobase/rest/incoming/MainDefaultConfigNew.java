/*
 * One section in the newer format: an id, a card type, its cards, a setup block and a RootDetail.
 */
package com.syrofen.megobase.rest.incoming;

import com.syrofen.rest.outgoing.RootDetail;

import java.util.ArrayList;

public  class MainDefaultConfigNew {
    public String id;
    public String card_type;
    public ArrayList<Card_configurationnew> card_configuration;
    public SetUp setup;
    public RootDetail rootDetail;

}
