/*
 * Keeps the app's events, their locations and properties, temporary and dynamic property values,
 * queued JSON requests, success and failure completion times, and per-name analytics status in one
 * SQLite database. Each method gets the database from the inherited SQLiteOpenHelper and builds
 * ContentValues or a selection with bound ? arguments. Cursor rows are then copied back into the
 * bean classes by column position, so the column order in onCreate and in the projection arrays
 * must stay in step with every index read below. Events, properties, locations and success or
 * failure rows are linked by text event id and rule id columns, not by the autoincrement _id.
 * Several rows can therefore share one event id, and the single-row getters take whichever
 * matching row the cursor puts first.
 */
package com.syrofen.megoeventpersistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.analytics.EventAnalytics;
import com.syrofen.megoeventbuilder.bean.DynamicPersist;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventbuilder.bean.FailureRequest;
import com.syrofen.megoeventbuilder.bean.Location;
import com.syrofen.megoeventbuilder.bean.PendingRequest;
import com.syrofen.megoeventbuilder.bean.Property;
import com.syrofen.megoeventbuilder.bean.SucessRequest;
import com.syrofen.megoeventbuilder.bean.TempPersistence;

import java.util.ArrayList;
import java.util.Calendar;

public class MewardDbHandler extends SQLiteOpenHelper{


	/**
	 * SQLiteOpenHelper compares this number with the version stored in the file and calls
	 * onUpgrade when the stored one is lower; onUpgrade only runs CREATE TABLE IF NOT EXISTS
	 * statements, so tables that already exist keep their old columns and rows.
	 */
	private static final int database_VERSION = 2 ;
	private static final String database_NAME = "MewardActionNewDB" ;

	// table names
	private static final String table_SUCESS_RULES = "sucessrules" ;
	private static final String table_FAILURE_RULES = "failurerules" ;
	private static final String table_TEMPPERSISTENCE = "temppersistence" ;
	private static final String table_PENDING_JSONS = "pendingjsons" ;
	private static final String table_PROPERTIES = "properties" ;
	private static final String table_EVENT_LOCATIONS = "locationrules" ;
	private static final String table_EVENT = "events" ;
	private static final String table_DYNAMICPERSISTENCE = "dynamicpersistence" ;
	/**
	 * Holds one analytics row per event name with a completion status and an error message; its
	 * name column is the literal "eventname", written directly into the SQL strings instead of
	 * through a constant.
	 */
	private static final String table_EVENT_PULLDATA = "pulldata" ;

	// table properties variadbles
	private static final String property_ID = "propertyID" ;
	private static final String property_TITTLE = "propertytittle" ;
	private static final String property_PROPERTYTYPE = "propertytype" ;
	private static final String property_VALUE = "value" ;
	private static final String property_PERSISTENCESTATUS = "propertypersistence" ;
	private static final String property_CHECKACTION = "action" ;
	private static final String property_VALUETYPE = "propertyvaluetype" ;
	private static final String property_RETAINPERIOD = "retainperiod" ;
	private static final String property_MAXVALUE = "maxvalue" ;

	// table events variadbles
	
	private static final String event_ERROR_MESSAGE = "eventerrormessages" ;
	private static final String event_COMPLETION_STATUS = "eventcompletionstatus" ;
	private static final String event_UNIQUEID = "eventuniqueid" ;
	private static final String event_TIME = "eventtime" ;
	private static final String event_STATUS = "status" ;
	private static final String event_TITLE = "title" ;
	private static final String event_ID = "eventid" ;
	private static final String ID = "_id" ;
	private static final String RULE_ID = "ruleid" ;
	private static final String event_DURATION = "eventduration" ;
	private static final String event_startDate = "eventstartdate" ;
	private static final String event_frequency= "eventfrequency" ;
	private static final String event_ISELSE= "iselse" ;
	/**
	 * createEvent and createEvents store the rewards type in this column, not a date; getEvent and
	 * getAllEvents read it back into rewardsType.
	 */
	private static final String event_endDate = "eventenddate" ;
	private static final String event_COINCLUBSTATUS = "eventcoinclubstatus" ;
	private static final String event_ZONE = "eventzone" ;
	
	
	// locations
	
	private static final String longitude_value = "longitude" ;
	private static final String latitude_value = "latitude" ;
	private static final String radius_value = "radius" ;
	
	
	
	// table temppersistence variadbles
	
	private static final String temppersistence_TIMESTAMP = "temppropertytimestamp" ;
	private static final String temppersistence_PROPERTYVALUE = "temppropertyvalue" ;
	private static final String temppersistence_ID = "tempID" ;

	// table dynamicpersistence variadbles

	private static final String dynamicpersist_PROPERTYVALUE = "propertyvalue" ;
	private static final String dynamicpersist_PROPERTYID = "propertyid" ;

	// table pendingjson variadbles
	private static final String pending_JSON_REQUEST = "jsonrequest" ;
	private static final String pending_JSON_REQUEST_URL = "jsonrequesturl" ;
	
	// success / failure rules variadbles
	private static final String property_SUCESSMILLIS = "completemillis" ;



	/**
	 * The getEvent readers depend on these positions: 0 rule id, 1 event id, 2 title, 3 status, 4
	 * time, 5 unique id, 7 duration, 9 frequency, 10 iselse, 11 the end date column holding
	 * rewards type, 12 coin club status, 13 zone; eventenddate is listed at both 8 and 11.
	 */
	private static final String [] EVENTCOLUMNS = {RULE_ID,event_ID,event_TITLE,
		event_STATUS,event_TIME,event_UNIQUEID,event_startDate,event_DURATION,event_endDate, 
		event_frequency,event_ISELSE,event_endDate,event_COINCLUBSTATUS,event_ZONE
	};
	/**
	 * Positions read by the property getters: 0 property id, 1 title, 2 persistence flag, 3
	 * property type, 4 value, 5 action, 6 value type, 7 event id, 8 retain period, 9 rule id, 10
	 * max value. The order differs from the CREATE TABLE order, so reads must go by this array.
	 */
	private static final String [] PROPERTYCOLUMNS = {property_ID,property_TITTLE,property_PERSISTENCESTATUS,
		property_PROPERTYTYPE,property_VALUE,property_CHECKACTION,property_VALUETYPE,event_ID,property_RETAINPERIOD,RULE_ID,property_MAXVALUE
	};
	/**
	 * Positions read by getTempPersistence: 0 temp id, 1 event id, 2 property id, 3 stored value,
	 * 4 timestamp.
	 */
	private static final String [] TEMPPERSISTEMCECOLUMNS = {temppersistence_ID,event_ID,property_ID,
		temppersistence_PROPERTYVALUE,temppersistence_TIMESTAMP
	};
	/**
	 * Only position 1, the stored value, is read back by getDynamicPersistence.
	 */
	private static final String [] DYNAMICPERSISTCOLUMNS = {dynamicpersist_PROPERTYID,dynamicpersist_PROPERTYVALUE} ;
	
	
	
	
	/**
	 * The helper opens the file lazily on the first getWritableDatabase or getReadableDatabase
	 * call, and runs onCreate or onUpgrade at that point.
	 */
	public MewardDbHandler(Context context) {
		super(context, database_NAME, null, database_VERSION);
	}

	
	/**
	 * Runs on a fresh database and again from onUpgrade; IF NOT EXISTS on every statement lets the
	 * second run add only missing tables without touching existing data. All columns except _id
	 * are TEXT or INTEGER with no constraints, so duplicates and NULLs are accepted everywhere.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// create events table
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ table_EVENT +" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+RULE_ID+
				"  TEXT,"+event_ID+" TEXT, "+event_TITLE+" TEXT, "+event_STATUS+
				" TEXT,"+event_TIME+" TEXT, "+event_UNIQUEID+" TEXT, "+event_startDate+" TEXT, "+
				event_DURATION+" TEXT, "+event_frequency+" TEXT, "+event_ISELSE+" TEXT, "+event_endDate+" TEXT, "+
				event_COINCLUBSTATUS+" TEXT , "+event_ZONE+" TEXT )");

		// create properties table
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ table_PROPERTIES +" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				property_ID+" TEXT, "+RULE_ID+" TEXT, "+event_ID+" TEXT, "+property_VALUETYPE+" INTEGER, "+property_TITTLE
				+" TEXT, "+property_PERSISTENCESTATUS+" INTEGER, "+property_PROPERTYTYPE+" INTEGER, "+
				property_RETAINPERIOD+" INTEGER, "+property_CHECKACTION+" INTEGER, "+property_VALUE+" TEXT , "+property_MAXVALUE+" TEXT )");

		// create temppersistence table
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ table_TEMPPERSISTENCE+" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				temppersistence_ID+" TEXT, "+event_ID+" TEXT, "+property_ID+" TEXT, "+temppersistence_PROPERTYVALUE
				+" INTEGER, "+temppersistence_TIMESTAMP+" INTEGER )");
		
		// create dynamic persistence table
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ table_DYNAMICPERSISTENCE+" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				dynamicpersist_PROPERTYID+" TEXT, "+dynamicpersist_PROPERTYVALUE+" TEXT )");

		// create pending request table
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ table_PENDING_JSONS +" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				pending_JSON_REQUEST+" TEXT, "+pending_JSON_REQUEST_URL+" TEXT )");
		
		// create sucess request table
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ table_SUCESS_RULES +" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				RULE_ID+" TEXT, "+event_ID+" TEXT, "+property_SUCESSMILLIS+" INTEGER )");
		
		// create failure request table
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ table_FAILURE_RULES +" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				RULE_ID+" TEXT, "+event_ID+" TEXT, "+property_SUCESSMILLIS+" INTEGER )");
		
		// create location table
		
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ table_EVENT_LOCATIONS + " ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
		event_ID+" TEXT, "+RULE_ID+" TEXT, "+longitude_value+" TEXT, "+latitude_value+" TEXT , "+radius_value+" TEXT)");
		
		// The pulldata table uses the literal column name "eventname", which createAnalyticEntity,
		// isEventExist, updateAnalyticEntity and deletePullData also spell out by hand.
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ table_EVENT_PULLDATA+ " ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"eventname"+" TEXT, "+event_COMPLETION_STATUS+" TEXT, "+event_ERROR_MESSAGE+" TEXT)");

	}

	/**
	 * Both statements are idempotent: an install at version 1 gains the pulldata table, and
	 * onCreate then adds any other table that is absent. Columns added later to an existing table
	 * would not appear through this path.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ table_EVENT_PULLDATA+ " ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"eventname"+" TEXT, "+event_COMPLETION_STATUS+" TEXT, "+event_ERROR_MESSAGE+" TEXT)");
		// Calling onCreate after the explicit pulldata statement is harmless because that
		// statement is repeated there with IF NOT EXISTS.
		onCreate(db);
	}


	// event table methods created

	public void createEvent(Events events)
	{

		// Inserts one event row and closes the database afterwards, so each call reopens it
		// through the helper.
		SQLiteDatabase db = this.getWritableDatabase(); 

		ContentValues values = new ContentValues();
		values.put(RULE_ID, events.ruleId); // rule id
		values.put(event_ID, events.eventId); // SAVING EVENT ID
		values.put(event_TITLE, events.eventTittle); // SAVING EVENT TITTLE
		values.put(event_STATUS, events.eventStatus); // SAVING EVENT STATUS
		values.put(event_TIME, events.eventtime);
		values.put(event_UNIQUEID, events.uniqueid);
		// When duration is null the column is left out of the insert, so the row stores NULL and
		// the readers get null back at index 7.
		if (events.eventDuration != null)
		{
			values.put(event_DURATION, events.eventDuration);
		}
		values.put(event_frequency, events.eventfrequency);
		values.put(event_ISELSE, events.eventiselse);
		// the end date column holds the rewards type
		values.put(event_endDate, events.rewardsType);
		values.put(event_COINCLUBSTATUS, events.coinClubStatus);
        values.put(event_ZONE, events.eventZone);



		// SQLiteDatabase.insert returns the new _id, or -1 when the insert fails; the value is
		// only printed.
		long id = db.insert(table_EVENT, null, values);

		System.out.println("Value is added is here "+id + " valie os reward type "+events.rewardsType );
		db.close(); 

	}
	
	
	/**
	 * Starts an analytics record with status "NA" and an empty message. "NA" is the marker that
	 * updateAnalyticEntity matches on, so a name can only be completed after this insert.
	 */
	public void createAnalyticEntity(String name)
	{

		SQLiteDatabase db = this.getWritableDatabase(); 

		ContentValues values = new ContentValues();
		values.put("eventname", name);
		values.put(event_COMPLETION_STATUS, "NA");
		values.put(event_ERROR_MESSAGE, ""); 



		long id = db.insert(table_EVENT_PULLDATA, null, values);

		System.out.println("Value is added is here "+id);
		db.close(); 

	}
	
	
	
	/**
	 * The method returns true when pulldata has a row with this name. The cursor is not closed on
	 * either path.
	 */
	public boolean isEventExist(String name)
	{


		// Only a read happens here; the ContentValues built below is never passed to the query.
		SQLiteDatabase db = this.getWritableDatabase(); 

		ContentValues values = new ContentValues();
		
		// Matches on the exact name; any number of rows above zero counts as existing, so a name
		// inserted twice still reports true.
		Cursor c =  db.query(  table_EVENT_PULLDATA, null, "eventname=?", new String[] { String.valueOf(name) }, null, null, null);
		
		if (c != null)
		{
			if (c.getCount()>0)
			{
				return true ;
			}
		}
		
		return false ;

	}
	
	
	
	/**
	 * Writes the final status and message for a name, but only on rows still marked "NA". A second
	 * update for the same name therefore changes nothing until createAnalyticEntity inserts a
	 * fresh row.
	 */
	public void updateAnalyticEntity(EventAnalytics events)
	{

		SQLiteDatabase db = this.getWritableDatabase(); 

		ContentValues values = new ContentValues();
		values.put("eventname", events.name);
		values.put(event_COMPLETION_STATUS, events.status);
		values.put(event_ERROR_MESSAGE, events.eventMessage); 

		// The WHERE clause limits the update to unfinished rows. For example, with rows
		// ("login","NA") and ("login","DONE"), only the first row changes and update returns 1,
		// the count of rows changed, which is printed as id.
		long id = db.update(table_EVENT_PULLDATA, values,  "eventname=? AND eventcompletionstatus='NA'",
				new String[] { String.valueOf(events.name) });

		System.out.println("Value is added is here update "+id);
		db.close(); 

	}

	
	
	/**
	 * Removes every pulldata row with this name, completed or not; zero matches is not an error.
	 */
	public void deletePullData(String name)
	{

		SQLiteDatabase db = this.getWritableDatabase(); 

		db.delete(table_EVENT_PULLDATA, "eventname=?", new String[] { String.valueOf(name) });
		System.out.println("deleted successfullly");
		 
		db.close(); 

	}
	
	
	/**
	 * Returns every analytics row as an EventAnalytics object; an empty table gives an empty list,
	 * not null.
	 */
	public ArrayList<EventAnalytics> fetchAllPullParamter()
	{ 
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<EventAnalytics> events = new ArrayList<EventAnalytics>(); 

		Cursor cursor = db.query(table_EVENT_PULLDATA, null, null, null,
				null, null, null);

		if (cursor != null)
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				do {

					// Indexes follow the table order: 0 is _id, so 1 name, 2 status, 3 message.
					String name = cursor.getString(1);
									String status = cursor.getString(2);
									String message = cursor.getString(3);
									EventAnalytics eventAnalytics = new EventAnalytics();

									eventAnalytics.name = name;
									eventAnalytics.status = status;
									eventAnalytics.eventMessage = message;
									events.add(eventAnalytics);

				} while (cursor.moveToNext());

				cursor.close(); 
			}
		return events ;
	}
	
	
	// ceatings a location object rule to table
	
	
	public void createLocation(String eventId,String ruleId,Location locations)
	{

		// Inserts one location row tied to the event and rule ids given as arguments, not to ids
		// inside the Location object.
		SQLiteDatabase db = this.getWritableDatabase();
		
			Location location = locations ;
		

			ContentValues values = new ContentValues();
			values.put(event_ID, eventId); // SAVING EVENT ID
			values.put(RULE_ID, ruleId); 
			values.put(longitude_value,location.longitude);
			values.put(latitude_value,location.latitude);
			values.put(radius_value, location.radius);

			long id = db.insert(table_EVENT_LOCATIONS, null, values);

			System.out.println("location id is here "+id);
			db.close(); 

	}
	
	// ceating locations objects to table
	
	public void createLocations(String eventId,String ruleId,ArrayList<Location> locations)
	{

		SQLiteDatabase db = this.getWritableDatabase();

		System.out.println("location id is here create ");
		// Each location becomes its own row under the same event and rule id. The database is not
		// closed here, so when createEvents calls this method its own database handle remains
		// usable for the event insert that follows.
		for (int i = 0; i < locations.size(); i++) {

			Location location = locations.get(i);
			ContentValues values = new ContentValues();
			values.put(event_ID, eventId); // SAVING EVENT ID
			values.put(RULE_ID, ruleId); 
			
			
			values.put(longitude_value,location.longitude);
			values.put(latitude_value,location.latitude);
			values.put(radius_value, location.radius);

			long id = db.insert(table_EVENT_LOCATIONS, null, values);

			System.out.println("location id is here "+id);

		}

		

	}

	
	/**
	 * A null where clause deletes every row; the table itself and the autoincrement counter stay.
	 */
	public void deleteAllEventsTable() {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(table_EVENT, null, null);

		 
		db.close(); 

	}
	
	
	/**
	 * Clears all properties the same way deleteAllEventsTable clears events.
	 */
	public void deleteAllPropertiesTable() {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(table_PROPERTIES, null, null);

		 
		db.close(); 

	}
	
	
	/**
	 * Queues a request body and its URL; fetchAllPendingRequest later returns all queued pairs
	 * together.
	 */
	public void createPendingRequest(PendingRequest pendingRequest) {

		
		
		SQLiteDatabase db = this.getWritableDatabase(); 

		ContentValues values = new ContentValues();
		values.put(pending_JSON_REQUEST, pendingRequest.pendingRequest);
		values.put(pending_JSON_REQUEST_URL, pendingRequest.pendingUrl); 

		db.insert(table_PENDING_JSONS, null, values);

		db.close(); 

	}
	
	
/**
 * Records one success completion time for an event and rule; several calls for the same pair add
 * several rows, which fetchAllSucessRequest returns sorted by time.
 */
public void createSucessRequest(SucessRequest successRequest) {
		
		
		SQLiteDatabase db = this.getWritableDatabase(); 

		ContentValues values = new ContentValues();
		values.put(RULE_ID, successRequest.ruleid);
		values.put(property_SUCESSMILLIS, successRequest.completionMillis); 
		values.put(event_ID, successRequest.eventId); // SAVING EVENT ID

		db.insert(table_SUCESS_RULES, null, values);

		db.close(); 

	}

/**
 * Records a failure completion time the same way, into the separate failure table that the
 * fetchLatestFailureRequest overloads search.
 */
public void createFailureRequest(FailureRequest successRequest) {
	
	
	System.out.println("Data is obtained is here ");
	SQLiteDatabase db = this.getWritableDatabase(); 

	ContentValues values = new ContentValues();
	values.put(RULE_ID, successRequest.ruleid);
	values.put(property_SUCESSMILLIS, successRequest.completionMillis); 
	values.put(event_ID, successRequest.eventId); // SAVING EVENT ID

	long id = db.insert(table_FAILURE_RULES, null, values);

	System.out.println("Value obtained is here "+successRequest.completionMillis);
	
	System.out.println("Data is obtained is here "+id );
	db.close(); 

}


	/**
	 * Inserts a batch of events with one open database and closes it after the loop. For each
	 * event, its locations are written first, then the event row.
	 */
	public void createEvents(ArrayList<Events> events) {

		SQLiteDatabase db = this.getWritableDatabase();

		for (int i = 0; i < events.size(); i++) {


			ContentValues values = new ContentValues();
			values.put(RULE_ID, events.get(i).ruleId); // rule id
			values.put(event_ID, events.get(i).eventId); // SAVING EVENT ID
			values.put(event_TITLE, events.get(i).eventTittle); // SAVING EVENT TITTLE
			values.put(event_STATUS, events.get(i).eventStatus); // SAVING EVENT STATUS
			values.put(event_TIME, events.get(i).eventtime);
			values.put(event_UNIQUEID,events.get(i).uniqueid); // unique id
			if (events.get(i).eventDuration != null)
			{
				values.put(event_DURATION, events.get(i).eventDuration); // duration time
			}
			values.put(event_frequency,events.get(i).eventfrequency); // frequency
			// The iselse column takes propertiesStatus here, while createEvent stores eventiselse
			// into the same column.
			values.put(event_ISELSE,events.get(i).propertiesStatus);
			// the end date column holds the rewards type
			values.put(event_endDate,events.get(i).rewardsType);
			values.put(event_COINCLUBSTATUS,events.get(i).coinClubStatus); //  event_COINCLUBSTATUS
            values.put(event_ZONE,events.get(i).eventZone);
			
			// Events without a location list get no location rows, and fetchAllLocation will
			// return an empty list for them.
			if (events.get(i).locations != null)
			{
				
				
				
				createLocations(events.get(i).eventId, events.get(i).ruleId, events.get(i).locations);
				System.out.println("SIZE OBTAINED IS HERE "+events.get(i).eventId + " and zise is here "+events.get(i).locations.size());
				
			}
			else
			{
				
				
				System.out.println("SIZE OBTAINED IS HERE Null");
			
			}
			


			// Each event gets its own autoincrement _id; events sharing eventId and ruleId are all
			// kept.
			long id = db.insert(table_EVENT, null, values);

			System.out.println("Value is added is here "+id + " valie os reward type "+events.get(i).rewardsType );

		}

		db.close(); 

	}

	
	/**
	 * Reports true when the events table has no rows. Any exception while opening or querying is
	 * also reported as true, so callers cannot tell an empty table from a failed read.
	 */
	public boolean isEventTableEmpty() {
		
		SQLiteDatabase db = null ;
		Cursor cursor ;
		
		try {
			 db =  this.getWritableDatabase(); 
			 
			   cursor = db.query(table_EVENT, null, null, null, null, null, null);
			   if (cursor != null)
				{
					cursor.moveToFirst();

					if (cursor.getCount()>0) {
						System.out.println("Getting event value is here "+false);
						cursor.close();
						return false;
					}
					cursor.close();
					System.out.println("Getting event value is here "+true);
				   return true;
				}
		   
		} catch (Exception e) {
			
			// The exception path returns the same value as an empty table.
			System.out.println("Getting event value is here "+true + e);
			
			return true ;
		}
		return true ;
	}
	
/**
 * Same contract as isEventTableEmpty for the properties table: no rows or an exception both give
 * true.
 */
public boolean isPropertyTableEmpty() {
		
		SQLiteDatabase db = null ;
		Cursor cursor ;
		
		try {
			 db =  this.getWritableDatabase(); 
			 
			   cursor = db.query(table_PROPERTIES, null, null, null, null, null, null);
			  // moveToFirst is called before the null check, so a null cursor would throw here and
			  // be reported as empty by the catch.
			  cursor.moveToFirst();
				if (cursor != null)
				{
					
					if (cursor.getCount()>0) {
						
						cursor.close();
						return false;
					}
					cursor.close();
				   return true;
				}
		   
		} catch (Exception e) {
			return true ;
		}
		return true ;
	}
	
	
	
	
	/** properties table creation*/

	public void createProperty(Property property) {


		// Inserts one property without a rule id, so the row's ruleid is NULL. getProperties
		// filters with ruleid=?, which never matches NULL, so that method does not return these
		// rows, while getPropertyViaId and getPropertyViaEventID do.
		SQLiteDatabase db = this.getWritableDatabase(); 

		ContentValues values = new ContentValues();
		values.put(property_ID, property.propertyId);
		values.put(property_TITTLE,property.propertyTittle); 
		values.put(event_ID,property.eventID); 
		values.put(property_PERSISTENCESTATUS, property.isPersistence);
		values.put(property_VALUETYPE, property.propertyValueType);
		values.put(property_PROPERTYTYPE, property.propertyType);
		values.put(property_CHECKACTION, property.checkAction);
		values.put(property_RETAINPERIOD, property.retainPeriod);
		values.put(property_MAXVALUE, property.maxValue);
		// The value is stored as its toString() text; a null value leaves the column NULL.
		if (property.value != null)
		{
			values.put(property_VALUE, property.value.toString());
		}
		
		
		db.insert(table_PROPERTIES, null, values);

		db.close(); 

	}

	public void createProperties(ArrayList<Property> property) {


		// Bulk form of createProperty that also stores each property's rule id, making the rows
		// visible to getProperties.
		SQLiteDatabase db = this.getWritableDatabase(); 

		for (int i = 0; i < property.size(); i++) {


			ContentValues values = new ContentValues();
			values.put(RULE_ID, property.get(i).ruleId);
			values.put(property_ID, property.get(i).propertyId);
			values.put(property_TITTLE,property.get(i).propertyTittle); 
			values.put(event_ID,property.get(i).eventID); 
			values.put(property_PERSISTENCESTATUS, property.get(i).isPersistence);
			values.put(property_VALUETYPE, property.get(i).propertyValueType);
			values.put(property_PROPERTYTYPE, property.get(i).propertyType);
			values.put(property_CHECKACTION, property.get(i).checkAction);
			values.put(property_RETAINPERIOD, property.get(i).retainPeriod);
			values.put(property_MAXVALUE, property.get(i).maxValue);
			if (property.get(i).value != null)
			{
				values.put(property_VALUE, property.get(i).value.toString());
			}


			System.out.println("creating createProperties with valie ");	
			long id = db.insert(table_PROPERTIES, null, values);

			System.out.println("creating createProperties with valie "+id);

		}

		db.close(); 

	}

	// creating temp persistence

	public void createTempPersistence(TempPersistence pre) {


		// Inserts a temporary value and its timestamp for an event and property pair. The tempID
		// column is not set, so getTempPersistence reads null for Id on these rows.
		SQLiteDatabase db = this.getWritableDatabase(); 

		ContentValues values = new ContentValues();
		values.put(event_ID, pre.eventID); // SAVING EVENT ID
		values.put(property_ID,pre.propertyID); 
		values.put(temppersistence_PROPERTYVALUE,pre.value); 
		values.put(temppersistence_TIMESTAMP,pre.timeStamp); 
		db.insert(table_TEMPPERSISTENCE, null, values);

		db.close(); 

	}


	/**
	 * Overwrites the stored value on every temp row for this event, whatever its property id, and
	 * leaves the timestamp unchanged; the int overload below matches on both ids and refreshes the
	 * time.
	 */
	public void updateTempPersistence(String eventId,String value) {


		SQLiteDatabase db = this.getWritableDatabase(); 

		ContentValues values = new ContentValues();
		System.out.println("inserting updateTempPersistence "+eventId);
		values.put(temppersistence_PROPERTYVALUE,value); 


		// String.valueOf keeps a null eventId from failing here by binding the text "null", which
		// matches only a row whose event id is that text.
		db.update(table_TEMPPERSISTENCE, values,  "eventid=?", new String[] { String.valueOf(eventId) });

	}
	// creating dynamic persistence

	public void createDynamicPersistence(DynamicPersist dynamicpersist) {


		// Adds a row without checking for an existing one; calling isDynamicpropertyExists first
		// decides between this and updateDynamicPersistence.
		SQLiteDatabase db = this.getWritableDatabase(); 
		ContentValues values = new ContentValues();

		values.put(dynamicpersist_PROPERTYID, dynamicpersist.propertyId);  
		values.put(dynamicpersist_PROPERTYVALUE,dynamicpersist.propertyValue); 

		db.insert(table_DYNAMICPERSISTENCE, null, values);

		db.close(); 

	}
	
	// check if dynymic property value exists
	
	
	public boolean isDynamicpropertyExists(String propertyId)
	{
		
		 // True when at least one dynamic row has this property id; the cursor is closed on both
		 // paths.
		 SQLiteDatabase db = this.getWritableDatabase(); 

		  Cursor cursor = db.query(table_DYNAMICPERSISTENCE, null, "propertyid=?",
				  new String[] { String.valueOf(propertyId) }, null, null, null);

		  if(cursor != null && cursor.getCount() > 0)
		  {
		   cursor.close();
		   return true;
		  }
		  if(cursor != null)
		   cursor.close();
		  return false;
		
	}
	
	
	/**
	 * Rewrites the value on every dynamic row with this property id; the property id column is set
	 * to the value it was matched on.
	 */
	public void updateDynamicPersistence(DynamicPersist dynamicPersist) {


		SQLiteDatabase db = this.getWritableDatabase(); 
		
		ContentValues values = new ContentValues();
		values.put(dynamicpersist_PROPERTYID, dynamicPersist.propertyId);  
		values.put(dynamicpersist_PROPERTYVALUE,dynamicPersist.propertyValue); 


		db.update(table_DYNAMICPERSISTENCE, values, "propertyid=?",
				new String[] { String.valueOf(dynamicPersist.propertyId) });

		db.close(); 

	}




	/**
	 * Returns every queued request and URL pair; 0 is _id, so the body is at 1 and the URL at 2.
	 * An empty table gives an empty list.
	 */
	public ArrayList<PendingRequest> fetchAllPendingRequest() { 
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<PendingRequest> pendingRequests = new ArrayList<PendingRequest>(); 

		Cursor cursor = db.query(table_PENDING_JSONS, null, null, null,
				null, null, null);

		if (cursor != null)
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				do {

					String request = cursor.getString(1);
					String url = cursor.getString(2);
					PendingRequest pendingRequest =  new PendingRequest() ;
					
					pendingRequest.pendingRequest = request ;
					pendingRequest.pendingUrl = url ;
					
					pendingRequests.add(pendingRequest);

				} while (cursor.moveToNext());

				cursor.close(); 
			}
		return pendingRequests ;
	}
	
	
	/**
	 * Returns the success rows for one event and rule, oldest completion time first. Indexes
	 * follow the table order: 1 rule id, 2 event id, 3 completion millis.
	 */
	public ArrayList<SucessRequest> fetchAllSucessRequest(String eventID,String ruleID) { 
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<SucessRequest> pendingRequests = new ArrayList<SucessRequest>(); 

		Cursor cursor = db.query(table_SUCESS_RULES, null, event_ID+"=? AND "+RULE_ID+"=?",
				new String[] { String.valueOf(eventID), String.valueOf(ruleID) },
																											null, null, property_SUCESSMILLIS+" ASC");

		if (cursor != null)
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				do {

					String ruleid = cursor.getString(1);
					String eventId = cursor.getString(2);
					long successMillis = cursor.getLong(3);
					
					SucessRequest pendingRequest =  new SucessRequest() ;
					
					pendingRequest.completionMillis = successMillis ;
					pendingRequest.ruleid = ruleid ;
					pendingRequest.eventId = eventId ;
					
					pendingRequests.add(pendingRequest);

				} while (cursor.moveToNext());

				cursor.close(); 
			}
		return pendingRequests ;
	}
	
	
/**
 * Reads failure rows and builds FailureRequest objects with the same index layout as the success
 * table.
 */
public ArrayList<FailureRequest> fetchAllFailureRequest(String eventID,String ruleID) { 
		
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<FailureRequest> pendingRequests = new ArrayList<FailureRequest>(); 

		// The query has no selection, so rows for every event and rule come back, ordered by
		// completion time ascending.
		Cursor cursor = db.query(table_FAILURE_RULES, null, null, null,
																											null, null, property_SUCESSMILLIS+" ASC");
		System.out.println("Value is here "+ cursor.getCount());
		if (cursor != null)
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				do {

					String ruleid = cursor.getString(1);
					String eventId = cursor.getString(2);
					long successMillis = cursor.getLong(3);
					
					FailureRequest pendingRequest =  new FailureRequest() ;
					
					pendingRequest.completionMillis = successMillis ;
					pendingRequest.ruleid = ruleid ;
					pendingRequest.eventId = eventId ;
					
					pendingRequests.add(pendingRequest);
					System.out.println("Value is here "+ pendingRequest.completionMillis);

				} while (cursor.moveToNext());

				cursor.close(); 
			}
		return pendingRequests ;
	}





	/**
	 * Returns the most recent failure for the event and rule whose completion time lies in the
	 * window, or null when there is none. BETWEEN includes both ends: with millisStart 1000,
	 * millisEnd 5000 and stored times 900, 2000 and 5000, the DESC order puts 5000 first, and that
	 * row is returned.
	 */
	public FailureRequest fetchLatestFailureRequest(String eventID,String ruleID,long millisStart,long millisEnd) { 
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		FailureRequest pendingRequest =  new FailureRequest() ;

		System.out.println("Value is here "+ millisEnd);
		// The two long bounds are written into the SQL text, while the ids go through bound
		// arguments.
		Cursor cursor = db.query(table_FAILURE_RULES, null, event_ID+"=? AND "+RULE_ID+"=? AND "+property_SUCESSMILLIS+" BETWEEN "+ millisStart+" AND "+millisEnd,
				new String[] { String.valueOf(eventID), String.valueOf(ruleID) },
																											null, null, property_SUCESSMILLIS+" DESC");
		System.out.println("Value is here "+ cursor.getCount());
		if (cursor != null)
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

					String ruleid = cursor.getString(1);
					String eventId = cursor.getString(2);
					long successMillis = cursor.getLong(3);
					
					 
					pendingRequest.completionMillis = successMillis ;
					pendingRequest.ruleid = ruleid ;
					pendingRequest.eventId = eventId ;
					
					System.out.println("Data is here "+ pendingRequest.completionMillis);
					System.out.println("Data is here "+ pendingRequest.ruleid);
					System.out.println("Data is here "+ pendingRequest.eventId);
					
					cursor.close();
					return  pendingRequest ;
			}
		System.out.println("Data is here " +"returning null");
		return null ; } 





/**
 * Same as the windowed overload without a time bound: it gives the latest failure ever recorded
 * for the pair, or null.
 */
public FailureRequest fetchLatestFailureRequest(String eventID,String ruleID) { 
	
	SQLiteDatabase db = this.getReadableDatabase();
	
	FailureRequest pendingRequest =  new FailureRequest() ;

	
    Cursor cursor = db.query(table_FAILURE_RULES, null, event_ID+"=? AND "+RULE_ID+"=?",
			new String[] { String.valueOf(eventID), String.valueOf(ruleID) },
			null, null, property_SUCESSMILLIS+" DESC");
	
	if (cursor != null)
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

				String ruleid = cursor.getString(1);
				String eventId = cursor.getString(2);
				long successMillis = cursor.getLong(3);
				
				 
				pendingRequest.completionMillis = successMillis ;
				pendingRequest.ruleid = ruleid ;
				pendingRequest.eventId = eventId ;
				
				System.out.println("Data is here "+ pendingRequest.completionMillis);
				System.out.println("Data is here "+ pendingRequest.ruleid);
				System.out.println("Data is here "+ pendingRequest.eventId);
				
				cursor.close();
				return  pendingRequest ;
		}
	System.out.println("Data is here " +"returning null");
	return null ; } 


	/**
	 * Returns every event row with this event id and status. No match gives null rather than an
	 * empty list, so callers must check for null.
	 */
	public ArrayList<Events> getEvent(String eventID, String status_event) { 
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<Events> events = new  ArrayList<Events>();
		Cursor cursor = db.query(table_EVENT, EVENTCOLUMNS,event_ID+"=? AND "+event_STATUS+"=?",
				new String[] { String.valueOf(eventID), String.valueOf(status_event) }, null, null, null,
				null);
				if (cursor != null) {
					cursor.moveToFirst();
				} 

				// isFirst is true only when moveToFirst above found a row, which is how an empty
				// result reaches the null branch.
				if (cursor != null &&  cursor.isFirst()) {
					do {
						Events event = new Events() ;
						
						
  						{
  							event.ruleId = cursor.getString(0);
				        	System.out.println("value of rule ids is here "+event.ruleId);
							event.eventId = cursor.getString(1);
							event.eventTittle = cursor.getString(2);
							event.eventStatus = cursor.getString(3);
						
							event.eventtime = cursor.getString(4);
							event.uniqueid = cursor.getString(5);
							// Index 7 of EVENTCOLUMNS is the duration column; the start date at
							// index 6 and the entry at 8 are not read.
							event.eventDuration = cursor.getString(7);
							
							event.eventfrequency = cursor.getString(9);
							event.eventiselse = cursor.getString(10);

							// Index 11 is the end date column, which holds the rewards type
							// written by createEvent and createEvents.
							event.rewardsType = cursor.getString(11); // rewards type
							event.coinClubStatus = cursor.getString(12);
							event.eventZone = cursor.getString(13);
							
 						}
 						
 						events.add(event);
					} while (cursor.moveToNext());

					cursor.close();
				} else {

					return null;
				}

				return events ; }


	/**
	 * Looks up a single event by its title column; when several rows share the title only the
	 * first one the cursor returns is used, and no match gives null.
	 */
	public Events getEvent(String couponIds) { 
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(table_EVENT, EVENTCOLUMNS,event_TITLE+"=?",
				new String[] { String.valueOf(couponIds) }, null, null, null,
				null);
				if (cursor != null) {
					cursor.moveToFirst();
				} 
				System.out.println("value of coupon is here "+cursor);
				if (cursor != null &&  cursor.isFirst()) {
					
						Events event = new Events() ;
						
						
  						{	
  							event.ruleId = cursor.getString(0);
							event.eventId = cursor.getString(1);
							event.eventTittle = cursor.getString(2);
							event.eventStatus = cursor.getString(3);
							
							event.eventtime = cursor.getString(4);
							event.uniqueid = cursor.getString(5);
							event.eventDuration = cursor.getString(7);
							 
							event.eventfrequency = cursor.getString(9);
							event.eventiselse = cursor.getString(10);

							event.rewardsType = cursor.getString(11); // rewards type
							
							
							event.coinClubStatus = cursor.getString(12);
							
							event.eventZone = cursor.getString(13); // zone 
							
  						}
  							cursor.close();
						return event ;
					
					}
				
 				else {

					return null;
				}

				}

public DynamicPersist getDynamicPersistence(String PropertyIdTo) {
	
	SQLiteDatabase db = this.getReadableDatabase();
	// PropertyIdTo must not be null, because its length is read before the query runs.
	System.out.println("cursor status is here  "+PropertyIdTo.length());
	Cursor cursor = db.query(table_DYNAMICPERSISTENCE, DYNAMICPERSISTCOLUMNS,dynamicpersist_PROPERTYID+"=?",
			new String[] { String.valueOf(PropertyIdTo) }, null, null, null,
			null);
			if (cursor != null) {
				cursor.moveToFirst();
			} 
	
			if (cursor != null &&  cursor.isFirst()) {
			

			
			DynamicPersist dynamicPersist = new DynamicPersist();
			
			// Only the value is filled in; propertyId in the returned object is left at its
			// default.
			dynamicPersist.propertyValue = cursor.getString(1);
				 
			cursor.close();
			return   dynamicPersist;
			}
			
			else
				return null ;
			
}

/**
 * Returns the first property row with this property id, or null when none matches. The
 * field-to-index mapping follows PROPERTYCOLUMNS, not the table's CREATE order.
 */
public Property getPropertyViaId(String PropertyIdTo) {
	
	SQLiteDatabase db = this.getReadableDatabase();
	
	Cursor cursor = db.query(table_PROPERTIES, PROPERTYCOLUMNS,property_ID+"=?",
			new String[] { String.valueOf(PropertyIdTo) }, null, null, null,
			null);
			if (cursor != null) {
				cursor.moveToFirst();
			} 
	
			if (cursor != null &&  cursor.isFirst()) {

			Property property = new Property();
			
				
				
  				{
  					property.propertyId = cursor.getString(0);
				
					property.propertyTittle = cursor.getString(1);
										
					property.isPersistence = cursor.getInt(2);
					property.propertyValueType = cursor.getInt(6);
					property.propertyType = cursor.getInt(3);
					property.value = cursor.getString(4);
					property.checkAction = cursor.getInt(5);
					property.eventID = cursor.getString(7);
					property.retainPeriod = cursor.getLong(8);
					property.ruleId = cursor.getString(9);
					property.maxValue = cursor.getString(10);
 				}
 				
				cursor.close();
				return property;
			}
			
			else
				return null ;
			
}

/**
 * Returns only the max value text of the first matching property, read from index 10, or null when
 * the property is absent. A present row with no max value also yields null.
 */
public String getPropertyRangeValue(String PropertyIdTo) {
	
	SQLiteDatabase db = this.getReadableDatabase();
	
	Cursor cursor = db.query(table_PROPERTIES, PROPERTYCOLUMNS,property_ID+"=?",
			new String[] { String.valueOf(PropertyIdTo) }, null, null, null,
			null);
			if (cursor != null) {
				cursor.moveToFirst();
			} 
	
			if (cursor != null &&  cursor.isFirst()) {

			String range ;
			
				
				
  				{
					// max value column
					range = cursor.getString(10);
 				}
 				
				cursor.close();
				return range;
			}
			
			else
				return null ;
			
}






/**
 * Finds the temp value for one event and property pair, or null when none exists; only the first
 * matching row is read.
 */
public TempPersistence getTempPersistence(String eventid,String propertyID) {
	
	SQLiteDatabase db = this.getReadableDatabase();
	
	Cursor cursor = db.query(table_TEMPPERSISTENCE, TEMPPERSISTEMCECOLUMNS,event_ID+"=? AND "+property_ID+"=?",
			new String[] { String.valueOf(eventid), String.valueOf(propertyID) }, null, null, null,
			null);
			if (cursor != null) {
				cursor.moveToFirst();
			} 
	
			if (cursor != null &&  cursor.isFirst()) {
			

			TempPersistence tempPersistence = new TempPersistence();
			
				tempPersistence.Id = 	cursor.getString(0);
				tempPersistence.eventID = 	cursor.getString(1);
				// Appending "" turns a NULL column into the text "null", so a row without a value
				// comes back as "null" rather than null; the timestamp below behaves the same way.
				tempPersistence.value = 	cursor.getString(3)+"";
				
				tempPersistence.timeStamp = cursor.getString(4)+"";
						
				cursor.close();
				return   tempPersistence;
			}
			
			else
				return null ;
			
}

/**
 * Stores a new value and stamps it with the current time in epoch milliseconds; the returned count
 * is how many rows matched the pair, which may be zero.
 */
public void updateTempPersistence(String evenID,String propertyID,int value){

	SQLiteDatabase db = this.getWritableDatabase();
	ContentValues values = new ContentValues();

	values.put(temppersistence_PROPERTYVALUE,value);

	values.put(temppersistence_TIMESTAMP,Calendar.getInstance().getTimeInMillis() );
	int count=db.update(table_TEMPPERSISTENCE, values,  event_ID+"=? AND "+property_ID+"=?",
			new String[] { String.valueOf(evenID), String.valueOf(propertyID) });
	System.out.println("status got here sis "+count);
	db.close();
}

/**
 * Returns all properties of an event across every rule; no match gives an empty list.
 */
public ArrayList<Property> getPropertyViaEventID(String EventId)
{
	
	SQLiteDatabase db = this.getReadableDatabase();
	ArrayList<Property> properties = new ArrayList<Property>() ;
	
	System.out.println("fetching properties for event "+EventId);
	
	Cursor cursor = db.query(table_PROPERTIES, PROPERTYCOLUMNS,event_ID+"=?",
			new String[] { String.valueOf(EventId) }, null, null, null,
			null);
			if (cursor != null) {
				cursor.moveToFirst();
			} 
	
			// The second moveToFirst both repositions the cursor and reports whether any row
			// exists, so an empty cursor skips the loop.
			if (cursor != null &&  cursor.moveToFirst()) {

			 do
			 {
			Property property = new Property();
			
				
				
  				{
  					property.propertyId = cursor.getString(0);
				
					property.propertyTittle = cursor.getString(1);
										
					property.isPersistence = cursor.getInt(2);
					property.propertyValueType = cursor.getInt(6); // property value type
					property.propertyType = cursor.getInt(3);
					property.value = cursor.getString(4); // property value
					property.checkAction = cursor.getInt(5);
					property.eventID = cursor.getString(7);
					property.retainPeriod = cursor.getLong(8);
					property.ruleId = cursor.getString(9);
					property.maxValue = cursor.getString(10);
 				}
						 
			properties.add(property);
  		 		 					
				
			 }while(cursor.moveToNext());
			 
			 
			 cursor.close();
			 
			}
			

	return properties ;
}


	/**
	 * Returns the properties stored for one event and rule, in the argument order rule id then
	 * event id, bound in the reverse order of the selection. Rows created by createProperty have
	 * no rule id and are not included.
	 */
	public ArrayList<Property> getProperties(String ruleID, String eventId_) { 
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<Property> properties = new  ArrayList<Property>();
		Cursor cursor = db.query(table_PROPERTIES, PROPERTYCOLUMNS,event_ID+"=? AND "+RULE_ID+"=?",
				new String[] { String.valueOf(eventId_), String.valueOf(ruleID) }, null, null, null,
				null);
				if (cursor != null) {
					cursor.moveToFirst();
				} 

				// Unlike the other getters there is no null check before this call, so a null
				// cursor would throw here.
				if (cursor.moveToFirst()) {
					do {
						Property property = new Property() ;
						
						
  						{
  							
  							property.propertyId = cursor.getString(0);
  							property.propertyTittle = cursor.getString(1);
							property.isPersistence = cursor.getInt(2);
							property.propertyValueType = cursor.getInt(6);
							property.propertyType = cursor.getInt(3);
							property.value = cursor.getString(4);
							property.checkAction = cursor.getInt(5);
							property.eventID = cursor.getString(7);
							property.retainPeriod = cursor.getLong(8);
							property.ruleId = cursor.getString(9);
							property.maxValue = cursor.getString(10);

							
							System.out.println("property value obtained is here "+property.propertyValueType);
   					}
 					properties.add(property); 
					} while (cursor.moveToNext());

					
					}

					cursor.close(); 
			return properties ; }




	/**
	 * Reads every event with SELECT *, so column 0 is _id and every other index is one higher than
	 * in EVENTCOLUMNS.
	 */
	public ArrayList<Events> getAllEvents() {
		ArrayList<Events> events = new ArrayList<Events>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + table_EVENT;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor obtained is  here "+cursor.getCount());
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Events event = new Events();
				
				{
				    // With _id at 0, index 1 is rule id, 2 event id, 4 status, 5 time, 8 duration,
				    // 9 frequency, 10 iselse, 11 end date holding rewards type and 12 coin club
				    // status. Title, unique id and zone are not copied.
				    event.ruleId = cursor.getString(1);
					event.eventId = cursor.getString(2);
					event.eventStatus = cursor.getString(4);
					
					event.eventtime = cursor.getString(5);
					event.eventDuration = cursor.getString(8);
					event.eventfrequency = cursor.getString(9);
					event.eventiselse = cursor.getString(10);
				    event.rewardsType = cursor.getString(11); // rewards type
					event.coinClubStatus = cursor.getString(12);
 				}
				// Adding events one by one
				events.add(event);
			} while (cursor.moveToNext());
			
			cursor.close();
		}

		// return events list
		return events;
	}


	/**
	 * Changes title and status on every event row with this event id, across all rules, and
	 * returns how many rows changed.
	 */
	public int updateBook(Events event) {

		SQLiteDatabase db = this.getWritableDatabase();

		// updating row
		ContentValues values = new ContentValues();
		values.put(event_TITLE, event.eventTittle);
		values.put(event_STATUS,event.eventStatus);
		 
		int count = db.update(table_EVENT, values, event_ID + " = ?",
				new String[] { String.valueOf(event.eventId) });
		db.close();
		return count;
	}

// Deleting events with the given event id
	public void deleteBook(Events event) {
		// Deletes every event row with this event id regardless of rule. Locations and properties
		// for the event are kept, because only the events table is touched.
		SQLiteDatabase db = this.getWritableDatabase();

		long sta = db.delete(table_EVENT, event_ID + " = ?",
				new String[] { String.valueOf(event.eventId) });
		System.out.println("status is here "+sta);
		db.close(); 
	}

	
	
	// FETCHING COORDINATES
	
	
	
	public ArrayList<Location> fetchAllLocation(String EVENTID,String RULEID) { 
		// Returns the locations stored for one event and rule; no match gives an empty list.
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<Location> LOCATION = new ArrayList<Location>(); 

		Cursor cursor = db.query(table_EVENT_LOCATIONS, null, event_ID+"=? AND "+RULE_ID+"=?"
															, new String[] { String.valueOf(EVENTID), String.valueOf(RULEID) },null, null, null);

		if (cursor != null)
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				do {

					// Indexes follow the table order: 0 _id, 1 event id, 2 rule id, then 3
					// longitude, 4 latitude, 5 radius.
					String longitude = cursor.getString(3);
					String lattitude = cursor.getString(4);
					String radius = cursor.getString(5);
					
					
					System.out.println("Locked 1 "+longitude);
					System.out.println("Locked 2 "+lattitude);
					System.out.println("Locked  3 "+radius);
					
					Location location =  new Location() ;
					
					location.longitude = longitude ;
					location.latitude = lattitude ;
					location.radius = radius ;
					
					LOCATION.add(location);

					  

				} while (cursor.moveToNext());

				cursor.close(); 
			}
		return LOCATION ;
	}

	
	/**
	 * Narrower than deleteBook: only the row whose event id and rule id both match is removed.
	 */
	public void deleteEventsWithRules(Events event) {
		SQLiteDatabase db = this.getWritableDatabase();

		long sta = db.delete(table_EVENT, event_ID + " = ? AND "+RULE_ID+" = ?",
				new String[] { String.valueOf(event.eventId), String.valueOf(event.ruleId) });
		System.out.println("status is here of delete is her  "+sta);
		db.close(); 
	}
	

	
	/**
	 * Removes the temp value for one event and property pair, so a later getTempPersistence for
	 * the same pair returns null until createTempPersistence adds a row again.
	 */
	public void deleteTempPersistence(String evenID,String propertyID) {
		SQLiteDatabase db = this.getWritableDatabase();

		long status = db.delete(table_TEMPPERSISTENCE, event_ID + "=? AND "+property_ID+"=?"
                                                                    ,new String[] { String.valueOf(evenID), String.valueOf(propertyID) });
		System.out.println("deelting here woth status is here "+evenID);
		System.out.println("deelting here woth status is here "+propertyID);
		System.out.println("deelting here woth status is here "+status);
		System.out.println("deelting here woth status is here ");
		db.close(); 
	}
	
}
