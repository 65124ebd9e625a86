/*
 * Builds the getsavecarts request: the constructor copies both credential pairs, then adds
 * user_type and seller_uid, each produced by Encrypter.encryptString with the argument 11. The
 * seller id comes from the app's R.string.sellerid resource, so the request always names the
 * seller this build is configured for.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class SavedCardRequest {
	@SerializedName("mewardid")
	@Expose
	public String mewardid;
	@SerializedName("seller_uid")
	@Expose
	public String seller_uid;

	@SerializedName("tokenkey")
	@Expose
	public String tokenkey;
	@SerializedName("TM_mewardid")
	public String TM_mewardid;
	@SerializedName("TM_tokenkey")
	@Expose
	public String TM_tokenkey;
	@SerializedName("user_type")
	@Expose
	public String user_type;

	@SerializedName("action")
	@Expose
	public String action = "getsavecarts";

	public SavedCardRequest(Context con) {
		AuthorisedPreference auth = new AuthorisedPreference(con);
		mewardid = auth.getMewardId();
		tokenkey = auth.getTokenKey();

		CartPrefrence tmp = new CartPrefrence(con);
		TM_mewardid = tmp.getMeward();
		TM_tokenkey = tmp.getTOKEN();
		// The literal "seller" is passed through the same Encrypter call and argument as the
		// seller id, so only encrypted forms of both are stored in the fields and serialized.
		user_type = Encrypter.encryptString(con, "seller",
				11);
		seller_uid = Encrypter.encryptString(
				con,
				con.getResources().getString(
						R.string.sellerid),
				11);
	}
}
