/*
 * Serializable Gson model for one gateway's card options: the gateway name, lists of card names
 * and card types, and the default card.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentOptionResponseInner implements Serializable{


    @Expose
    @SerializedName("gateway")
    public String gateway;

    /**
     * The field name differs from its JSON key: it is filled from "name".
     */
    @Expose
    @SerializedName("name")
    public ArrayList<String> card_name = new ArrayList<>();

    @Expose
    @SerializedName("card_type")
    public ArrayList<String> card_type = new ArrayList<>();

    @Expose
    @SerializedName("default")
    public String default_card;

}
