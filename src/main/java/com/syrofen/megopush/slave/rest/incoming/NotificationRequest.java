package com.syrofen.megopush.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopush.slave.bean.FieldType;
import com.syrofen.megopush.slave.downloader.Response;
import com.syrofen.megopush.slave.utility.Utility;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identifies a notification to fetch, built from a downloader response, a JSON string or a message
 * map.
 */
public class NotificationRequest {
    @Expose
    @SerializedName("notification_id")
    public String notification_id;
    
    @Expose
    @SerializedName("notificationtype")
    public String notificationType;
    
    @Expose
    @SerializedName("locale")
    public String locale;

    /**
     * Instantiates a new notification request.
     *
     * @param testData the test data
     */
    public NotificationRequest(Response testData) {

        // Both values are cast straight to String, so a non-string value here throws
        // ClassCastException; locale is not set by this constructor and stays null.
        this.notification_id = (String) testData.getResponse().get(FieldType.NOTIFICATION_ID);
        this.notificationType = (String) testData.getResponse().get(FieldType.NOTIFICATION_TYPE);

    }

    /**
     * Instantiates a new notification request.
     *
     * @param val the val
     */
    public NotificationRequest(String val) {
        // On malformed JSON or a missing key the exception is only printed, leaving some or all
        // fields null.
        try {
            JSONObject jsonObject = new JSONObject(val);
            // getString throws if the key is absent, so locale is set only when both ids are
            // present.
            notification_id = jsonObject.getString(FieldType.NOTIFICATION_ID);
            notificationType = jsonObject.getString(FieldType.NOTIFICATION_TYPE);
            locale = Utility.getCurrentLocale();
        } catch (JSONException e) {
            System.out.println("got json exception is here "+e);
            e.printStackTrace();
        }

    }

    /**
     * Instantiates a new notification request.
     *
     * @param message the message
     */
    public NotificationRequest(Map<String, String> message) {

        // If the map has no "message" entry, data is null and the fields are left null.
        try {
            String data = message.get("message");
            if (data == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            notification_id = jsonObject.getString(FieldType.NOTIFICATION_ID);
            notificationType = jsonObject.getString(FieldType.NOTIFICATION_TYPE);
            locale = Utility.getCurrentLocale();
        } catch (JSONException e) {
            System.out.println("got json exception is here "+e);
            e.printStackTrace();
        }
    }
}
