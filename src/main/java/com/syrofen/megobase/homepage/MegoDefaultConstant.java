/*
 * Holds the integer codes for publish modes, themes and card types used across the home page. It
 * also decides whether a card is shown, based on its publish mode and date window, by comparing
 * parsed start and end times with the device clock.
 */
package com.syrofen.megobase.homepage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MegoDefaultConstant
{
    private static final int PUBLISH_AUTO = 1 ;
    public static final int PUBLISH_MANUAL = 2 ;

    public static  final int THEME_EIGHT = 8 ;

    public static final int  THEME_XONE = 11 ;
    public static final int  THEME_XTHREE = 13 ;
    public static final int  THEME_XFOUR = 14 ;
    public static final int  THEME_XFIVE = 15 ;
    public static final int  THEME_XSEVEN = 17 ;
    public static final int  THEME_XTEN = 20 ;
    public static final int  THEME_XXONE = 21 ;
    public static final int  THEME_XXFIVE = 25 ;


    /**
     * These card-type codes are what the home fragment's getData matches against after parsing a
     * section's card_type string.
     */
    public static final int CARDTYPE_LARGE = 1 ;
    public static final int CARDTYPE_MEDIUM = 2 ;
    public static final int CARDTYPE_SMALL = 3 ;
    public static final int CARDTYPE_THUMBNAIL = 4 ;
    public static final int CARDTYPE_ICON = 5;
    public static final int CARDTYPE_TEXT = 6;
    public static final int CARDTYPE_LatestPro = 7;
    public static final int CARDTYPE_PopularPro = 8;
    public static final int CARDTYPE_RecentPro = 9;
    public static final int CARDTYPE_TopSellingPro = 10;


    public static final int CARDTYPE_LATESTPROD = 81 ;
    public static final int CARDTYPE_POPULARPRO = 82 ;
    public static final int CARDTYPE_RECENTPRO = 83 ;
    public static final int CARDTYPE_TOPSELLING = 84 ;

    public static final int CARDTYPE_LARGE_AD =8;
    public static final int CARDTYPE_SMALL_AD = 7;
    public static final int CARDTYPE_ALL = 6;

    /**
     * Status 1 shows the item unconditionally. Any other numeric status shows it only if the
     * current time lies strictly between start_date and end_date. Any exception, including a
     * non-numeric status or an unparsable or null date, falls into the catch and shows the item.
     */
    public static boolean showItem(String status,String start_date,String end_date)
    {
          try {
              if(Integer.parseInt(status) == PUBLISH_AUTO)
              {
                  System.out.println("surender showItem auto");
                  return true;
              }
              else
              {
                  System.out.println("surender showItem manual"+getCurrentTimeStamp(start_date)+"--"+start_date+"--"+getCurrentTimeStamp(end_date)+"--"+end_date);
                  if(getCurrentTimeStamp(start_date) < System.currentTimeMillis() && getCurrentTimeStamp(end_date) >  System.currentTimeMillis())
                  {
                      System.out.println("surender showItem manual if ");
                      return true ;
                  }
                  else {
                      System.out.println("surender showItem manual else ");
                      return false ;
                  }
              }
          }catch (Exception e)
          {
              e.printStackTrace();
              return true;
          }

    }
    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" pattern in the device's default time zone and returns epoch
     * milliseconds. A parse failure leaves dateobj null, so getTime throws a NullPointerException,
     * which showItem turns into showing the item.
     */
    private static long getCurrentTimeStamp(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateobj = null;

        try {
            dateobj = df.parse(date);
        } catch (ParseException e) {
            System.out.println("surender showItem getCurrentTimeStamp "+e);
        }

        return dateobj.getTime();
    }

}
