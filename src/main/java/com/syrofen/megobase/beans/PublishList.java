/*
 * Holds a page title, icon and box id for a published page entry; pagetype is public and left null
 * by the constructor.
 */
package com.syrofen.megobase.beans;

public class PublishList {

    private String icon;
    public String pagetype;
    private String pagetitle;
    private String boxid;


    public PublishList(String pagetitle, String icon, String boxid) {
        this.pagetitle = pagetitle;
        this.icon = icon;
        this.boxid = boxid;
    }
}
