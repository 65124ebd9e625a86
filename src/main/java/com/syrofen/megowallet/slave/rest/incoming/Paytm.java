/*
 * Gson model of the Paytm settings block inside PaymentGatewayResponse: channel, environment,
 * industry type, merchant key, merchant ID and website, each kept as a raw string.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Paytm {

    @Expose
    @SerializedName("channel_id")
    public String channelId;

    @Expose
    @SerializedName("environment")
    public String environment;

    @Expose
    @SerializedName("industry_type")
    public String industryType;

    @Expose
    @SerializedName("merchantKey")
    public String merchantKey;

    @Expose
    @SerializedName("merchantID")
    public String merchantId;

    @Expose
    @SerializedName("Website")
    public String website;

}
