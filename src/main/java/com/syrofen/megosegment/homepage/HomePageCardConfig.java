/*
 * Gson model of a card segment; card_configuration starts as an empty list, so a reply without it
 * still yields a usable list.
 */
package com.syrofen.megosegment.homepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A card segment as the server sends it: its card type and the items of the card.
 */
public class HomePageCardConfig {

	@SerializedName("card_type")
	@Expose
	public String card_type;

	@SerializedName("card_configuration")
	@Expose
	public ArrayList<SegmentCard_configuration> card_configuration = new ArrayList<SegmentCard_configuration>();
}
