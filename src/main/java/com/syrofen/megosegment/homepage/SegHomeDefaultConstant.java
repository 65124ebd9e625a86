package com.syrofen.megosegment.homepage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Card type codes and publish rules shared by the home page cards.
 */
public class SegHomeDefaultConstant {
    public static final int CARDTYPE_LARGE = 4;
    public static final int CARDTYPE_MEDIUM = 5;
    public static final int CARDTYPE_SMALL = 6;
    public static final int CARDTYPE_THUMBNAIL = 7;
    public static final int CARDTYPE_ICON = 8;
    public static final int CARDTYPE_PAGEBUILDER = 9;
    public static final int CARDTYPE_EVENTPAGE = 10;
    public static final int CARDTYPE_TESTIMONIAL = 11;
    public static final int CARDTYPE_URLPAGE = 12;
    public static final int PUBLISH_MANUAL = 2;
    private static final int PUBLISH_AUTO = 1;

    /**
     * publish_type must parse as an int or this throws. Auto (1) always shows; any other value is
     * treated as manual and shown only strictly between start and end, or when either can't be read.
     */
    public static boolean showItem(String publish_type, String publish_start, String publish_end) {

        if (Integer.parseInt(publish_type) == PUBLISH_AUTO) {
            System.out.println("jordan showItem auto");
            return true;
        } else {
            try {
                System.out.println("jordan showItem manual" + SegHomeDefaultConstant.getCurrentTimeStamp(publish_start) + "--" + publish_start
                        + "--" + SegHomeDefaultConstant.getCurrentTimeStamp(publish_end) + "--" + publish_end);
                // Both bounds are exclusive, so an item is hidden at exactly its start or end
                // millisecond.
                if (SegHomeDefaultConstant.getCurrentTimeStamp(publish_start) < System.currentTimeMillis()
                        && SegHomeDefaultConstant.getCurrentTimeStamp(publish_end) > System.currentTimeMillis()) {
                    System.out.println("jordan showItem manual if ");
                    return true;
                } else {
                    System.out.println("jordan showItem manual else ");
                    return false;
                }
            } catch (Exception e) {
                // A date that can't be read shows the item, as the home page's MegoDefaultConstant does.
                return true;
            }
        }
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" in the device's default time zone; an unparsable string leaves
     * date null and the call throws NullPointerException.
     */
    private static long getCurrentTimeStamp(String datetime) {
        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formattedDate.parse(datetime);
        } catch (ParseException e) {
            System.out.println("jordan showItem getCurrentTimeStamp " + e);
        }

        return date.getTime();
    }
}
