/*
 * Serializable holder for one media entry: its type, URL and thumbnail.
 */
package com.syrofen.theme.bean.Packbean;

import java.io.Serializable;

public class MediaItem implements Serializable {
    private static final long serialVersionUID = 1169932517027597804L;
    public String media_type;
    public String media_url;
    public String media_thumbnail;
}
