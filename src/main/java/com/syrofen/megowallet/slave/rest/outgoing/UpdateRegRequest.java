/*
 * Builds the UnregisterUpdation request. Every value sent (email, account id, token, user_type
 * "user" and seller id) is encrypted with Encrypter using the argument 5, where the cart requests
 * use 11. The email is also sent in a second form, first through SharedEncryption.encryptStack
 * with SALT and then through Encrypter. That first step can throw GeneralSecurityException out of
 * the constructor.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.encryption.Encrypter;
import com.syrofen.encryption.SharedEncryption;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;

import java.security.GeneralSecurityException;

public class UpdateRegRequest {
	@SerializedName("mewardid")
	@Expose
	public String mewardid;
	@SerializedName("tokenkey")
	@Expose
	public String tokenkey;
	@SerializedName("action")
	@Expose
	public String action="UnregisterUpdation";
	@SerializedName("anonymous_email")
	@Expose
	public String anonymous_email;
	@SerializedName("encript_email")
	@Expose
	public String encript_email;
	@SerializedName("seller_uid")
	@Expose
	public String seller_uid;
	@SerializedName("user_type")
	@Expose
	public String user_type;
	private static final  String SALT="YOUR_SHARED_ENCRYPTION_KEY";
	
	public UpdateRegRequest(Context con,String email) throws GeneralSecurityException 
	{
		AuthorisedPreference p=new AuthorisedPreference(con);
		anonymous_email=Encrypter.encryptString(con, email, 5);
		mewardid=Encrypter.encryptString(con, p.getMewardId(),5);
		tokenkey=Encrypter.encryptString(con, p.getTokenKey(),5);
		// This is a two-stage encoding: the encryptStack output is fed into Encrypter on the next
		// line, so encript_email holds the Encrypter form of an already encrypted email.
		// anonymous_email wraps the plain email only once.
		encript_email=SharedEncryption.encryptStack(SALT, email);
		encript_email=Encrypter.encryptString(con,encript_email , 5);
		user_type = Encrypter.encryptString(con, "user",5);
		seller_uid = Encrypter.encryptString(con, con.getResources().getString(R.string.sellerid),5);
	}
}
