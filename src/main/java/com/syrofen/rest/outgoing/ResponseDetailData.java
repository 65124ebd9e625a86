/*
 * One logged call record. ResponseDetailsaver stores and reloads every field except mac_id and OS;
 * on reload, OS keeps its "Android" default and mac_id stays null.
 */
package com.syrofen.rest.outgoing;

public class ResponseDetailData {
    public String action;
    public String tokenkey;
    public String mewardid ;
    public String mac_id;
    public String OS="Android";
    public String DeviceModel;
    public String responsecode;
    public String errorresponse;
    public String timestamp;
    public String TotalDuration;
    public String url;
    public String request;
    public String seller_uid;
}
