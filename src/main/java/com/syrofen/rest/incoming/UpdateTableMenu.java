/*
 * Request body for an updateTable call that ties the current table to an order. Credentials come
 * from AuthorisedPreference, and the table name, number and unique id come from CartPrefrence. The
 * caller passes type and type_val directly.
 */
package com.syrofen.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class UpdateTableMenu 
{
	
	@Expose
	@SerializedName("action")
	public String action = "updateTable";
	@Expose
	@SerializedName("mewardid")
	public String mewardid;
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	@Expose
	@SerializedName("table_name")
	public String table_name;
	@Expose
	@SerializedName("table_id")
	public String table_id;
	@Expose
	@SerializedName("order_id")
	public String order_id;
	@Expose
	@SerializedName("type")
	public String type;
	@Expose
	@SerializedName("type_val")
	public String type_val;
	
	public UpdateTableMenu(Context context,String type,String type_val)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		CartPrefrence cartPrefrence = new CartPrefrence(context);
		this.mewardid=authorisedPreference.getMewardId();
		this.tokenkey = authorisedPreference.getTokenKey();
		// The table fields copy whatever CartPrefrence holds at this moment, so build the request
		// after the table has been saved there; later changes are not reflected.
		this.table_name=cartPrefrence.getTableName();
		this.table_id=cartPrefrence.getTableNo();
		this.order_id=cartPrefrence.getTableUniqueId();
		this.type= type;
		this.type_val =type_val;
	}

}
