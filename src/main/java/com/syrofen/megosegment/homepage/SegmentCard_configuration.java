/*
 * Holds one home-page card parsed from a segment response: display text, media, deeplink, filters,
 * time window and nested cards. cardiconitems starts as an empty list, so it is not null unless
 * reassigned.
 */
package com.syrofen.megosegment.homepage;

import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.util.ArrayList;
import java.util.List;
import com.syrofen.megobase.rest.incoming.HomeFilter;

public class SegmentCard_configuration extends SegmentResponse {
    public String publish;
    public String title;
    public String media;
    public int type;
    public String deeplink;
    public String start_timestamp;
    public String end_timestamp;
    public String end_date;
    public String start_date;
    public ArrayList<HomeFilter> filter;
    public List<SegmentCard_configuration> cardiconitems = new ArrayList<>();
    public SegmentCard_configuration card_configuration;
}
