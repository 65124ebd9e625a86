/*
 * Outgoing body for the sendmail call that carries a form's fields. The constructor takes the
 * subject, field list, recipient, sender and form title from the caller, and the account id and
 * token from AuthorisedPreference. user_type stays seller, while encryption_status and seller_uid
 * stay null. The list is stored by reference, so changes made to it before serialization appear in
 * the request.
 */
package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class SendMailReq {

    @Expose
    @SerializedName("action")
    public String action = "sendmail";

    @Expose
    @SerializedName("mewardid")
    public String mewardid = "";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = "";

    @Expose
    @SerializedName("subject")
    public String subject = "NA";


    /**
     * The constructor always overwrites subject, sendInfo and fromInfo, so these defaults never
     * reach a built request.
     */
    @Expose
    @SerializedName("sendInfo")
    public String sendInfo = "recipient@mail.example";

    @Expose
    @SerializedName("fromInfo")
    public String fromInfo = "sender@mail.example";


    @Expose
    @SerializedName("encryption_status")
    public String encryption_status;

    @Expose
    @SerializedName("user_type")
    public String user_type = "seller";

    @Expose
    @SerializedName("seller_uid")
    public String seller_uid;

    @Expose
    @SerializedName("formTitle")
    public String formTitle;

    @Expose
    @SerializedName("fields")
    public ArrayList<FormFieldsReq> fields;

    public SendMailReq(Context context, String subject, ArrayList<FormFieldsReq> fields, String sendInfo, String fromInfo, String formTitle) {
        AuthorisedPreference syroFenPref = new AuthorisedPreference(context);
        this.formTitle = formTitle;
        this.mewardid = syroFenPref.getMewardId();
        this.tokenkey = syroFenPref.getTokenKey();
        this.subject = subject;
        this.fields = fields;
        this.sendInfo = sendInfo;
        this.fromInfo = fromInfo;
        // encryption_status has not been assigned at this point, so this line prints null.
        System.out.println("<<<checking"+" fetchConfig MegoBaseController mewardid" +this.encryption_status);
        System.out.println("<<<checking"+" fetchConfig MegoBaseController tokenkey" +this.mewardid);

    }

}
