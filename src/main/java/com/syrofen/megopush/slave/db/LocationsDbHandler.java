/*
 * SQLite store for three tables: saved locations with their notification ids, message center
 * entries, and landing pages linked to messages by message_id. Tables are created in onCreate only
 * when absent. Location rows are replaced as a whole set, together with the distance and
 * measurement settings held in AppPrefrences, and read back into an UpdateLocationResponse.
 * Messages are stamped with their receive time on insert and counted as new by comparing that time
 * with the last message center visit stored in AppPrefrences; landing pages are written and read
 * with columns chosen by their type.
 */
package com.syrofen.megopush.slave.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.slave.landing.MediaLandingpage;
import com.syrofen.megopush.slave.landing.MediaTextLandingpage;
import com.syrofen.megopush.slave.landing.MessageCenter;
import com.syrofen.megopush.slave.landing.TextLandingpage;
import com.syrofen.megopush.slave.rest.incoming.Location;
import com.syrofen.megopush.slave.rest.outgoing.UpdateLocationResponse;

import java.util.ArrayList;
import java.util.Calendar;

public class LocationsDbHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "locations.db";
	public static final String RECENT_LOCATION_TABLE     = "recentlocationtable";
	public static final String RECENT_MESSAGE_CENTER_TABLE = "messagecentertable"; 
	public static final String RECENT_LANDING_PAGE_TABLE   = "landingpagetable";
	public static final String COLUMN_NOTIFICATION_ID  	 = "notificationid";
	public static final String COLUMN_ID               	 = BaseColumns._ID;
	public static final String COLUMN_LATITUDE         	 = "latitude";
	public static final String COLUMN_LONGITUDE        	 = "longitude";



	public static final String COLUMN_MESSAGE_DATE_TIME        = "datetime" ; 
	public static final String COLUMN_MESSAGE_CONTENT          = "content" ;
	public static final String COLUMN_MESSAGE_READ_STATUS      = "readstatus" ;
	public static final String COLUMN_MESSAGE_IS_LANDING_URL   = "islanding" ; 
	public static final String COLUMN_MESSAGE_REDIRECTION_URL  = "redirection_url" ;
	public static final String COLUMN_MESSAGE_RECIVEDTIME_URL  = "received_duration" ;
	public static final String COLUMN_MESSAGE_HEADER           = "header" ;
	public static final String COLUMN_MESSAGE_ICON_URL		   = "iconurl";
	

	public static final String COLUMN_LANDING_TYPE         = "type" ;
	public static final String COLUMN_LANDING_BUTTON_TEXT  = "buttontext" ;
	public static final String COLUMN_LANDING_SUBHEADER    = "subheader" ;
	public static final String COLUMN_LANDING_MEDIA_URL    = "mediaurl" ;
	public static final String COLUMN_LANDING_TAGLINE      = "TAGLINE" ;
	public static final String COLUMN_LANDING_CONTENT      = "content" ;
	public static final String COLUMN_LANDING_HEADER      = "header" ;

	public static final String COLUMN_MESSAGE_ID             	 = "message_id";
	/**
	 * Coordinates are stored as text exactly as received, and every column is not null, so a
	 * location with a null id, latitude or longitude is rejected and db.insert returns -1 instead
	 * of throwing.
	 */
	private static final String CREATE_LOCATION_TABLE  =
			"create table " + RECENT_LOCATION_TABLE + "(" + COLUMN_ID + " integer primary key autoincrement, "
					+ COLUMN_NOTIFICATION_ID +" text not null, "
					+ COLUMN_LATITUDE + " text not null, "
					+ COLUMN_LONGITUDE + " text not null);";

	/**
	 * Column order here fixes the indices fetchAllMessages reads with a null projection:
	 * message_id 0, header 1, content 2, datetime 3, islanding 4, readstatus 5, redirection_url 6,
	 * received_duration 7, iconurl 8; adding or reordering columns shifts them.
	 */
	private static final String CREATE_MESSAGE_CENTER_TABLE = 
			"create table " + RECENT_MESSAGE_CENTER_TABLE + "(" 
					+ COLUMN_MESSAGE_ID + " integer primary key autoincrement, " 
					+ COLUMN_MESSAGE_HEADER + " text , " 
					+ COLUMN_MESSAGE_CONTENT + " text , "
					+ COLUMN_MESSAGE_DATE_TIME + " text , " 
                    +COLUMN_MESSAGE_IS_LANDING_URL+" text , "
					+ COLUMN_MESSAGE_READ_STATUS + " integer , "
					+ COLUMN_MESSAGE_REDIRECTION_URL + " text , "
					+ COLUMN_MESSAGE_RECIVEDTIME_URL + " text ,"
					+ COLUMN_MESSAGE_ICON_URL + " text );";


	/**
	 * message_id ties a landing page row to a message center row without a foreign key, so several
	 * or no landing rows may share one id.
	 */
	private static final String CREATE_LANDING_PAGE_TABLE = 
			"create table " + RECENT_LANDING_PAGE_TABLE +"(" + COLUMN_ID + " integer primary key autoincrement, "
					+ COLUMN_MESSAGE_ID + " integer , "
					+ COLUMN_LANDING_BUTTON_TEXT + " text , "
					+ COLUMN_LANDING_TYPE        + " text ,"
					+ COLUMN_LANDING_MEDIA_URL + " text , "
					+ COLUMN_LANDING_HEADER   + " text , " 
					+ COLUMN_LANDING_CONTENT	+ " text , "
					+ COLUMN_LANDING_SUBHEADER	+ " text , " 
					+ COLUMN_LANDING_TAGLINE	+ " text );"; 

	/**
	 * This constructor leaves context null, so methods that use AppPrefrences need an instance
	 * built with the one-argument constructor.
	 */
	public LocationsDbHandler(Context context, String name,
							  CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	private Context context;

	/**
	 * Uses the fixed database name and version and keeps the Context for preference lookups.
	 */
	public LocationsDbHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context =context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each table is created only if sqlite_master does not already list it, so a database that
		// already holds some of the tables does not fail on create table.
		if (!isTableExists(db, RECENT_LOCATION_TABLE)) {
			db.execSQL(CREATE_LOCATION_TABLE);
		}

		if (!isTableExists(db, RECENT_LANDING_PAGE_TABLE)) {
			db.execSQL(CREATE_LANDING_PAGE_TABLE);
		}

		if (!isTableExists(db, RECENT_MESSAGE_CENTER_TABLE)) {
			db.execSQL(CREATE_MESSAGE_CENTER_TABLE);
		}
	}


	/**
	 * Reads every saved location into a new UpdateLocationResponse; the projection puts
	 * notification id at 0, longitude at 1 and latitude at 2. Distance and measurement type are
	 * copied from AppPrefrences only when at least one row exists, so for an empty table this
	 * method leaves those two fields unset.
	 */
	public UpdateLocationResponse fetchallRecentLocations(){
		SQLiteDatabase db = this.getWritableDatabase(); 
		UpdateLocationResponse updateLocationResponse = new UpdateLocationResponse();
		AppPrefrences prefrences = AppPrefrences.getAppPrefrences();
		Cursor cursor = db.query(RECENT_LOCATION_TABLE, new String[] {COLUMN_NOTIFICATION_ID,COLUMN_LONGITUDE,COLUMN_LATITUDE},
				null, null, null, null, null);
		if(cursor!=null && cursor.getCount() >0){
			cursor.moveToFirst();
			if (cursor.moveToFirst()) {
				do {
					Location location = new Location();
					String id = cursor.getString(0);
					String longitude = cursor.getString(1);
					String latitude = cursor.getString(2);
					location.id = id;
					location.longitude = longitude;
					location.latitude = latitude;
					updateLocationResponse.locations.add(location);

					System.out.println("777 gort longitude is here "+latitude);

				} while (cursor.moveToNext());
			}
			updateLocationResponse.distance = prefrences.getRangedistance(context);
			updateLocationResponse.measurementtype = prefrences.getDimension(context);
		}
		return updateLocationResponse;
	}

    /**
     * Counts by fetching all rows; returns 0 for a null or empty cursor.
     */
    public int getRecentLocationsCount(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(RECENT_LOCATION_TABLE, null ,
                null, null, null, null, null);
        if( cursor != null && cursor.getCount() > 0 ){
            return cursor.getCount();
        }
        return 0;
    }
	/**
	 * Removes every location row whose notification id matches; the id is bound as a query
	 * argument.
	 */
	public void deleteRecentLocation(String notification_id){

		SQLiteDatabase db = this.getWritableDatabase(); 
		db.delete(RECENT_LOCATION_TABLE, COLUMN_NOTIFICATION_ID + "=?", new String[] {String.valueOf(notification_id)});
	}

	public void deleteAllRecentLocations(){

		SQLiteDatabase db = this.getWritableDatabase(); 
		db.delete(RECENT_LOCATION_TABLE, null,null);
	}

	/**
	 * Replaces the whole location set: existing rows are deleted first, distance and measurement
	 * type are saved to preferences, then one row is inserted per location, so three locations
	 * leave exactly three rows whatever was stored before. A row that fails to insert, such as one
	 * with a null coordinate, is skipped by db.insert returning -1 while the rest are still
	 * written.
	 */
	public void insertLocationTable(UpdateLocationResponse updateLocationResponse){
        if ( getRecentLocationsCount() > 0 ){
            deleteAllRecentLocations();
        }
        SQLiteDatabase db = this.getWritableDatabase();
		AppPrefrences prefrences = new AppPrefrences();
		prefrences.setRangedistance(context, updateLocationResponse.distance);
		prefrences.setDimension(context, updateLocationResponse.measurementtype);
		ContentValues cv;
		for(int i=0;i<updateLocationResponse.locations.size();i++){

			cv = new ContentValues();
			cv.put(COLUMN_NOTIFICATION_ID, updateLocationResponse.locations.get(i).id);
			cv.put(COLUMN_LONGITUDE, updateLocationResponse.locations.get(i).longitude);
			cv.put(COLUMN_LATITUDE, updateLocationResponse.locations.get(i).latitude);
			db.insert(RECENT_LOCATION_TABLE, null, cv);
		}	
	}











// Message center methods

	/**
	 * Returns the number of messages received since the message center was last opened.
	 */
	public int getNewMessages(){
		// Only the received_duration column is read and each value goes through checkIsNew, so
		// rows with empty or non-numeric times are never counted.
		SQLiteDatabase db = this.getWritableDatabase();
		int count=0;
		Cursor cursor = db.query(RECENT_MESSAGE_CENTER_TABLE , new String[] {COLUMN_MESSAGE_RECIVEDTIME_URL},
				null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					if(checkIsNew(cursor.getString(0))){
						count++;
					}
				} while(cursor.moveToNext());

			}
		}
		return count;
	}

    /**
     * Builds one MessageCenter per row in table order, reading columns by position as laid out in
     * CREATE_MESSAGE_CENTER_TABLE; returns an empty list rather than null when the table has no
     * rows.
     */
    public ArrayList<MessageCenter> fetchAllMessages(){
        ArrayList<MessageCenter> messageCenterArrayList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(RECENT_MESSAGE_CENTER_TABLE , null ,
                null, null, null, null, null);
        if( cursor != null && cursor.getCount() > 0){
            for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
                MessageCenter messageCenter = new MessageCenter();
                messageCenter.messageId = cursor.getInt( 0 );
                messageCenter.header = cursor.getString( 1 );
                messageCenter.subHeader = cursor.getString( 2 );
                // datetime is a text column read with getLong, so SQLite converts the stored text
                // to a number.
                messageCenter.dateTime = cursor.getLong( 3 );
                messageCenter.isLandingPage = cursor.getString( 4 );
                messageCenter.readStatus = cursor.getInt( 5 );
				messageCenter.icon_url = cursor.getString( 8 );
                messageCenter.redirection_url = cursor.getString( 6 );
				// isNew is worked out at read time from received_duration, index 7, so it changes
				// once setTimeInMillis records a later visit.
				messageCenter.isNew = checkIsNew(cursor.getString(7));
                messageCenterArrayList.add(messageCenter);
            }
        }
        return messageCenterArrayList;
    }

	/**
	 * Stamps received_duration with the current time in milliseconds so checkIsNew can compare it
	 * later, and leaves message_id to autoincrement. Returns the new row id, which is that
	 * message_id, or -1 if the insert fails.
	 */
	public long insertMessageContent(MessageCenter messageCenter){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv;
		cv = new ContentValues();
		cv.put(COLUMN_MESSAGE_CONTENT , messageCenter.subHeader);
		cv.put(COLUMN_MESSAGE_ICON_URL , messageCenter.icon_url);
		cv.put(COLUMN_MESSAGE_READ_STATUS , messageCenter.readStatus);
		cv.put(COLUMN_MESSAGE_HEADER, messageCenter.header);
		cv.put(COLUMN_MESSAGE_DATE_TIME, messageCenter.dateTime);
		cv.put(COLUMN_MESSAGE_IS_LANDING_URL, messageCenter.isLandingPage);
		cv.put(COLUMN_MESSAGE_RECIVEDTIME_URL, Calendar.getInstance().getTimeInMillis() + "");
		cv.put(COLUMN_MESSAGE_REDIRECTION_URL, messageCenter.redirection_url);
		return  db.insert(RECENT_MESSAGE_CENTER_TABLE,
                null, cv);
	}

	public void deleteMessage( int id ){
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes only the message row; landing page rows with the same message_id stay in their
		// table.
		db.delete( RECENT_MESSAGE_CENTER_TABLE , COLUMN_MESSAGE_ID + "=" + id, null);
	}


	/**
	 * Writes the given status into readstatus for the row whose message_id matches; nothing
	 * changes when no row has that id.
	 */
	public void updateMessageReadStatus(long messegeId,String status){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv;
		cv = new ContentValues();
		cv.put(COLUMN_MESSAGE_READ_STATUS , status);
        db.update(RECENT_MESSAGE_CENTER_TABLE, cv, COLUMN_MESSAGE_ID + "=" + messegeId,null);
	}


	
	/**
	 * Reads the first landing row for a message and builds the subclass named by its type column,
	 * text, media or textmediaboth, compared case-insensitively. Returns null when no row matches
	 * or the type is none of these.
	 */
	public LandingPage getLandingPage( int message_id ){
        SQLiteDatabase db = this.getWritableDatabase();
        // Type is selected twice, so index 1 goes unused and the rest sit at 2 header, 3
        // subheader, 4 button text, 5 tagline, 6 content, 7 media url.
        Cursor cursor = db.query(RECENT_LANDING_PAGE_TABLE , new String[]{
                COLUMN_LANDING_TYPE,
                COLUMN_LANDING_TYPE,
                COLUMN_LANDING_HEADER,
                COLUMN_LANDING_SUBHEADER,
                COLUMN_LANDING_BUTTON_TEXT,
                COLUMN_LANDING_TAGLINE,
                COLUMN_LANDING_CONTENT,
                COLUMN_LANDING_MEDIA_URL} , COLUMN_MESSAGE_ID + "=" + message_id, null, null, null, null);
        if( cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            LandingPage retun = null;
            String type = cursor.getString(0);
            if(type.equalsIgnoreCase("text")){
                TextLandingpage textLandingpage = new TextLandingpage();
                textLandingpage.header = cursor.getString(2);
                textLandingpage.button_text = cursor.getString(4);
                textLandingpage.content = cursor.getString(6);
                textLandingpage.subtitle = cursor.getString(3);
                retun = textLandingpage;
            }else if(type.equalsIgnoreCase("media")){
                MediaLandingpage media = new MediaLandingpage();
                media.header = cursor.getString(2);
                media.button_text = cursor.getString(4);
                media.media_url = cursor.getString(7);
                retun = media;
            }else if(type.equalsIgnoreCase("textmediaboth")){
                MediaTextLandingpage mediaTextLandingpage = new MediaTextLandingpage();
                mediaTextLandingpage.tagline = cursor.getString(5);
                mediaTextLandingpage.media_url = cursor.getString(7);
                mediaTextLandingpage.button_text = cursor.getString(4);
                retun = mediaTextLandingpage;
            }
            // The type is copied back as stored, keeping its original case.
            if (retun != null)
                retun.type = type;
            return retun;
        }
        return null;
    }
	
	
	/**
	 * Which columns are written depends on getType().
	 */
	public void insertLandingPage(LandingPage landingPage , long message_id){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv;
        cv = new ContentValues();
        // message_id, header, button text and type are written for every type; columns outside the
        // branch chosen below stay null.
        cv.put(COLUMN_MESSAGE_ID , message_id);
        cv.put(COLUMN_LANDING_HEADER ,landingPage.header) ;
        cv.put(COLUMN_LANDING_BUTTON_TEXT, landingPage.button_text);
        cv.put(COLUMN_LANDING_TYPE, landingPage.getType());

        // A type other than the three names stores only the shared columns, and getLandingPage
        // will then return null for that message.
        if(landingPage.getType().equalsIgnoreCase("media")){
            cv.put(COLUMN_LANDING_MEDIA_URL, landingPage.media_url);
        }else if(landingPage.getType().equalsIgnoreCase("textmediaboth")){
            cv.put(COLUMN_LANDING_TAGLINE,landingPage.tagline);
            cv.put(COLUMN_LANDING_MEDIA_URL, landingPage.media_url);
        }else if(landingPage.getType().equalsIgnoreCase("text")){
            cv.put(COLUMN_LANDING_CONTENT, landingPage.content);
            cv.put(COLUMN_LANDING_SUBHEADER, landingPage.subtitle);
        }
		db.insert(RECENT_LANDING_PAGE_TABLE ,null ,  cv);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}


	/**
	 * Asks sqlite_master how many tables have this exact name; a null name, a null database or a
	 * closed database counts as absent.
	 */
	boolean isTableExists (SQLiteDatabase db, String tableName){
		if(tableName==null||db==null||!db.isOpen()){
			return false;}		
	    Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName} );
		if (!cursor.moveToFirst()) {
	        return false;
	    }
	    int count = cursor.getInt(0);
	    cursor.close();
	    return count > 0;
	}

	/**
	 * A message is new when its receive time in epoch milliseconds is later than the last visit
	 * saved by AppPrefrences.setTimeInMillis: a receive time of 5000 against a saved 3000 is new,
	 * while 3000 against 3000 is not. Null, empty or non-digit strings return false, and a digit
	 * string too long for a long makes Long.parseLong throw NumberFormatException.
	 */
	public boolean checkIsNew(String messageTime){
		if( messageTime != null && ! messageTime.equalsIgnoreCase("") && messageTime.length() >=0 && TextUtils.isDigitsOnly(messageTime) ){
			AppPrefrences prefrences = AppPrefrences.getAppPrefrences();
			long messageCenterTime = Long.parseLong(prefrences.getLastTimeMills(context));
			long currentMessageTime = Long.parseLong(messageTime);
			if(currentMessageTime > messageCenterTime){
				return true;
			}
			return false;
		}
		return false;
	}
}
