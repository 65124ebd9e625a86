/*
 * Set of service address strings, one per mego_ key plus unified, filled by Gson from a host
 * lookup reply. GetHostResponse parses both its serverlinks and version objects into this class,
 * and any key absent from the JSON leaves its field null.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class ServerLinks {

	@SerializedName("mego_engage")
	public String engageLink;
	
	@SerializedName("mego_shop")
	public String shopLink;
	
	@SerializedName("mego_rewards")
	public String rewardsLink;
	
	@SerializedName("mego_push")
	public String pushLink;
	
	@SerializedName("mego_pro")
	public String proLink;
	
	@SerializedName("mego_publish")
	public String publishLink;
	
	@SerializedName("mego_chat")
	public String chatLink;
	
	@SerializedName("mego_coin")	
	public String coinLink;
	
	@SerializedName("mego_base")
	public String baseLink;
	
	@SerializedName("mego_event")
	public String eventLink;
	
	@SerializedName("unified")
	public String unifiedLink;
	
	@SerializedName("mego_user")
	public String userLink;
	
	@SerializedName("mego_helper")
	public String helperLink;
}
