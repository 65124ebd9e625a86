/*
 * Stores a single user profile, app event boxes, custom profile fields and advance box options in
 * a local SQLite database, and reads them back as bean objects for the rest of the app. Each
 * insert, fetch, update and clear method opens the database through the helper and works on one of
 * four tables whose schemas are built from the constants below. The id or email column of each
 * table is unique with ON CONFLICT REPLACE, so a plain insert with a known key drops the old row
 * and writes a new one, and columns the insert leaves out become NULL. List values are stored as
 * one '#'-joined string and split back on read. Custom field ids are sorted into three groups that
 * several methods share: the fixed ids from getPredefinedCubesList, address ids found by
 * fetchAllCubeIds, and the remaining extra fields.
 */
package com.syrofen.activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import com.google.gson.Gson;
import com.syrofen.beans.AdvanceData;
import com.syrofen.beans.CustomFeildValues;
import com.syrofen.beans.CustomPromptAppEvents;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.RegConfig;
import com.syrofen.beans.UserRequiredData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema version 2 added show_in to the custom fields table, and onUpgrade adds that column to
 * databases created at version 1.
 */
public final class MegoUserDBase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "megousernew.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing databases; onUpgrade
     * acts only when the old version is 1.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * Held weakly so the helper does not keep a Context alive; get() can return null once it is
     * collected, and only updateShowInField reads it.
     */
    private WeakReference<Context> contextRef;

    /*      COLUMN FOR USER DETAILS      */

    public static final String TABLE_USER_DATA = "reg_userdata";
    /**
     * Declared INTEGER PRIMARY KEY, so SQLite fills it with the rowid when insertUserDetails
     * leaves it out.
     */
    public static final String KEY_USER_ROW_ID = "_id";
    /**
     * Unique with ON CONFLICT REPLACE in the schema, so a second insert with the same email
     * replaces the row instead of failing.
     */
    public static final String KEY_USER_EMAIL_ID = "user_email_id";
    public static final String KEY_USER_FNAME = "user_fname";
    public static final String KEY_USER_LNAME = "user_lname";
    public static final String KEY_IS_REGISTERED = "is_registered";
    public static final String KEY_IS_LOGGED_IN = "is_logged_in";
    public static final String KEY_USER_MEWARD_ID = "user_meward_id";
    public static final String KEY_USER_TOKEN_KEY = "user_token_key";

    /*      COLUMN FOR APP EVENTS      */

    public static final String TABLE_APPEVENTS = "reg_appevents";
    /**
     * Used as the unique key in both the app events table and the advance options table, so one
     * box id can have one row in each.
     */
    public static final String KEY_BOXID = "boxid";
    public static final String KEY_BOXTITLE = "boxtitle";
    public static final String KEY_TYPE = "type";

    /*      COLUMN FOR CUSTOM FEILDS      */

    public static final String TABLE_CUSTOMFEILDS = "reg_customfeilds";
    /**
     * Unique key of the custom fields table; re-inserting an id replaces the whole row, so any
     * column the insert leaves out becomes NULL.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    /**
     * Holds "NA" until a value is set; isFeildValueExist and clearCustomValues treat "NA" as no
     * value.
     */
    public static final String KEY_VALUE = "value";
    public static final String KEY_SELECTED_UNIT = "sel_unit";
    /**
     * Stored as one '#'-joined string, for example ["kg","lb"] becomes "kg#lb", and split back on
     * '#' when read.
     */
    public static final String KEY_UNITS = "units";
    /**
     * Only exists in databases created at version 2 or upgraded from version 1 through onUpgrade.
     */
    public static final String KEY_SHOW_IN = "show_in";

    /*      COLUMN FOR ADVANCE OPTIONS      */

    public static final String TABLE_ADVANCEOPTIONS = "reg_advance_options";
    public static final String KEY_PLACEMENT = "placement";
    public static final String KEY_DEEPLINK = "deeplink";
    /**
     * The required ids list, stored '#'-joined by getString and split back in fetchAdvanceData.
     */
    public static final String KEY_REQUIREDIDS = "req_ids";

    /*      CREATE TABLE QUERY FOR MEGOUSER DATA      */

    private static final String CREATE_REG_USER_DATA_TABLE =
            "create table " + TABLE_USER_DATA + "(" + KEY_USER_ROW_ID + " INTEGER PRIMARY KEY, " +
                    KEY_USER_EMAIL_ID + " text unique ON CONFLICT replace, " + KEY_USER_FNAME + " text, " +
                    KEY_USER_LNAME + " text, " + KEY_IS_REGISTERED + " text, " + KEY_IS_LOGGED_IN + " text, " +
                    KEY_USER_MEWARD_ID + " text, " + KEY_USER_TOKEN_KEY + " text" + ");";

    /*      CREATE TABLE QUERY FOR APP EVENTS DATA      */

    private static final String CREATE_REG_APPEVENTS_TABLE =
            "create table " + TABLE_APPEVENTS + "(" + KEY_BOXID + " text unique ON CONFLICT replace, " +
                    KEY_BOXTITLE + " text, " + KEY_TYPE + " text" + ");";

    /*      CREATE TABLE QUERY FOR CUSTOM FEILDS DATA      */

    private static final String CREATE_REG_CUSTOMFEILDS_TABLE =
            "create table " + TABLE_CUSTOMFEILDS + "(" + KEY_ID + " text unique ON CONFLICT replace, " +
                    KEY_NAME + " text, " + KEY_VALUE + " text, " + KEY_SELECTED_UNIT + " text, " +
                    KEY_UNITS + " text, " + KEY_SHOW_IN + " text" + ");";

    /*      CREATE TABLE QUERY FOR ADVANCE OPTIONS DATA      */

    private static final String CREATE_REG_ADVANCEOPTIONS_TABLE =
            "create table " + TABLE_ADVANCEOPTIONS + "(" + KEY_BOXID + " text unique ON CONFLICT replace, " +
                    KEY_BOXTITLE + " text, " + KEY_PLACEMENT + " text, " + KEY_DEEPLINK + " text, " +
                    KEY_REQUIREDIDS + " text" + ");";

    /**
     * The database file is not opened here; it is created or upgraded on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public MegoUserDBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates all four tables at the current version, so show_in is present from the start and
        // onUpgrade is not run for fresh installs.
        db.execSQL(CREATE_REG_USER_DATA_TABLE);
        db.execSQL(CREATE_REG_APPEVENTS_TABLE);
        db.execSQL(CREATE_REG_CUSTOMFEILDS_TABLE);
        db.execSQL(CREATE_REG_ADVANCEOPTIONS_TABLE);
    }

    /**
     * Replaces the stored user with pData: the table is emptied first, so getUserData then sees at
     * most this one row. The two boolean flags are stored as their text form, "true" or "false".
     */
    public void insertUserDetails(UserRequiredData pData) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_USER_DATA, null, null);  // Only one user row is kept
        ContentValues initialValues = new ContentValues();
        // setSecuredString returns its input unchanged, so each column holds the plain value
        // passed in.
        initialValues.put(KEY_USER_EMAIL_ID, setSecuredString(pData.email_phone));
        initialValues.put(KEY_USER_FNAME, setSecuredString(pData.firstname));
        initialValues.put(KEY_USER_LNAME, setSecuredString(pData.lastname));
        initialValues.put(KEY_USER_MEWARD_ID, setSecuredString(pData.mewardid));
        initialValues.put(KEY_USER_TOKEN_KEY, setSecuredString(pData.tokenkey));
        initialValues.put(KEY_IS_REGISTERED, setSecuredString(String.valueOf(pData.is_registered)));
        initialValues.put(KEY_IS_LOGGED_IN, setSecuredString(String.valueOf(pData.is_loggedin)));
        database.insert(TABLE_USER_DATA, null, initialValues);
    }

    /**
     * Because boxid is unique with REPLACE, calling this again with the same boxid overwrites its
     * title and type instead of adding a row.
     */
    public void insertAppEvents(String boxid, String boxtitle, String type) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_BOXID, boxid);
        initialValues.put(KEY_BOXTITLE, boxtitle);
        initialValues.put(KEY_TYPE, type);
        database.insert(TABLE_APPEVENTS, null, initialValues);
    }

    /**
     * Writes a field's configuration with value and selected unit both reset to "NA". Inserting an
     * id that already exists replaces the row, so any value the user had saved for that field is
     * lost; updateCustomFeild(CustomFeildValues) calls this only when no row matched.
     */
    public void insertCustomFeilds(CustomFeildValues pData) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, setSecuredString(pData.id));
        values.put(KEY_NAME, setSecuredString(pData.name));
        values.put(KEY_VALUE, setSecuredString("NA"));  // Default
        values.put(KEY_SELECTED_UNIT, setSecuredString("NA"));  // Default
        // Joins the unit list with '#', so ["cm","in"] is stored as "cm#in" and an empty list as
        // "".
        values.put(KEY_UNITS, setSecuredString(getString(pData.units)));
        values.put(KEY_SHOW_IN, setSecuredString(pData.show_in));
        System.out.println("787878 MegoUser insertCustomFeilds " + pData.id);
        System.out.println("787878 MegoUser insertCustomFeilds " + pData.show_in);
        database.insert(TABLE_CUSTOMFEILDS, null, values);
    }

    /**
     * Writes only id, name and value; on an existing id the REPLACE conflict rule drops the old
     * row, so its units, selected unit and show_in become NULL.
     */
    public void insertCustomField(ProfileCustomField pData) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, setSecuredString(pData.id));
        values.put(KEY_NAME, setSecuredString(pData.name));
        values.put(KEY_VALUE, setSecuredString(pData.value));
        database.insert(TABLE_CUSTOMFEILDS, null, values);
    }

    /**
     * The box id, title, placement and deeplink are stored as given, without setSecuredString;
     * only the required list is joined with '#'.
     */
    public void insertAdvanceOptions(AdvanceData pData) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_BOXID, pData.boxId);
        initialValues.put(KEY_BOXTITLE, pData.boxTitle);
        initialValues.put(KEY_PLACEMENT, pData.placement);
        initialValues.put(KEY_DEEPLINK, pData.deeplink);
        initialValues.put(KEY_REQUIREDIDS, getString(pData.required));
        database.insert(TABLE_ADVANCEOPTIONS, null, initialValues);
    }

    /**
     * Reads every app event row into a new list; an empty table gives an empty list. Cursor
     * indices 0 to 2 follow the table's column order because the query selects all columns.
     */
    public ArrayList<CustomPromptAppEvents> fetchAllAppEvents() {
        ArrayList<CustomPromptAppEvents> data = new ArrayList<CustomPromptAppEvents>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_APPEVENTS, null, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // Walks from the first row until the cursor passes the last, building one bean per
                // row.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    CustomPromptAppEvents tmpData = new CustomPromptAppEvents();
                    tmpData.boxId = cursor.getString(0);
                    tmpData.boxTitle = cursor.getString(1);
                    tmpData.type = cursor.getString(2);
                    data.add(tmpData);
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Reads id, name and units of every custom field row; value, selected unit and show_in are not
     * read, and clearDB depends on this list when it rebuilds the table.
     */
    public ArrayList<CustomFeildValues> fetchAllCustomFeilds() {
        ArrayList<CustomFeildValues> data = new ArrayList<CustomFeildValues>();
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = new String[]{KEY_ID, KEY_NAME, KEY_UNITS};
        Cursor cursor = db.query(TABLE_CUSTOMFEILDS, columns, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    CustomFeildValues tmpData = new CustomFeildValues();
                    tmpData.id = getSecuredString(cursor.getString(0));
                    tmpData.name = getSecuredString(cursor.getString(1));
                    // A NULL units column gives an empty list. A stored "" splits into a list
                    // holding one empty string, and "kg#lb" gives the fixed-size list ["kg","lb"].
                    if (getSecuredString(cursor.getString(2)) != null) {
                        tmpData.units = Arrays.asList(getSecuredString(cursor.getString(2)).split("#"));
                    } else {
                        tmpData.units = new ArrayList<String>();
                    }
                    data.add(tmpData);
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Builds a new list of 18 fixed field ids on every call, so callers may change the result
     * freely; fetchAllCubeIds and fetchExtraCustomFeilds skip these ids.
     */
    public static ArrayList<String> getPredefinedCubesList() {
        ArrayList<String> data = new ArrayList<String>();
        data.add("anon_email");
        data.add("phoneno");
        data.add("email");
        data.add("firstname");
        data.add("lasttname");
        data.add("age");
        data.add("gender");
        data.add("birthday");
        data.add("addressline1");
        data.add("addressline2");
        data.add("city");
        data.add("state");
        data.add("postalcode");
        data.add("country");
        data.add("relationship");
        data.add("anniversary");
        data.add("countrycode");
        data.add("profilepic");
        return data;
    }

    /**
     * The result follows the row order of an unsorted query, and fetchStoreCubeId,
     * fetchExtraCustomFeilds and clearCustomValues all rely on it.
     */
    public ArrayList<String> fetchAllCubeIds() {
        // Fetch cube ids that are not predefined and are used as address
        ArrayList<String> predefinedList = getPredefinedCubesList();
        ArrayList<String> data = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = new String[]{KEY_ID, KEY_NAME, KEY_UNITS, KEY_SHOW_IN,KEY_VALUE};
        Cursor cursor = db.query(TABLE_CUSTOMFEILDS, columns, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    CustomFeildValues tmpData = new CustomFeildValues();
                    tmpData.id = getSecuredString(cursor.getString(0));
                    tmpData.name = getSecuredString(cursor.getString(1));
                    // Only id, name and show_in are filled on the bean before useAsAddress() is
                    // called; the value column is read only for the printed line.
                    tmpData.show_in = getSecuredString(cursor.getString(3));
                    System.out.println("MegoUserDBase.fetchAllCubeIds " + (!predefinedList.contains(tmpData.id)) + " "
                            + tmpData.show_in + " "+tmpData.name +" " + getSecuredString(cursor.getString(4)));
                    // Keep ids that are not predefined and are used as address
                    if (!predefinedList.contains(tmpData.id) && tmpData.useAsAddress()) {
                        data.add(tmpData.id);

                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Runs a full fetchAllCubeIds scan on every call, and the first id depends on the query's row
     * order, since no ORDER BY is given.
     */
    public String  fetchStoreCubeId() {
        // Returns the first address cube id, or null if there is none
        ArrayList<String> data = fetchAllCubeIds();
        if(data!=null && data.size()>0)
        {
            return data.get(0);
        }
        return null;
    }
    /**
     * Returns the fields that are neither predefined nor address ids, filled with id, name, units
     * and show_in. Address ids come from a separate full scan through fetchAllCubeIds, made before
     * this method's own query.
     */
    public ArrayList<CustomFeildValues> fetchExtraCustomFeilds() {
        ArrayList<String> predefinedList = getPredefinedCubesList();
        ArrayList<String> dynamicAddresslist = fetchAllCubeIds();
        ArrayList<CustomFeildValues> data = new ArrayList<CustomFeildValues>();
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = new String[]{KEY_ID, KEY_NAME, KEY_UNITS, KEY_SHOW_IN};
        Cursor cursor = db.query(TABLE_CUSTOMFEILDS, columns, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    // The id is compared as read from the cursor, before getSecuredString is
                    // applied.
                    String id = cursor.getString(0);
                    //  not a predefined cube and not an address cube
                    if (!predefinedList.contains(id) && !dynamicAddresslist.contains(id)) {
                        CustomFeildValues tmpData = new CustomFeildValues();
                        tmpData.id = getSecuredString(id);
                        tmpData.name = getSecuredString(cursor.getString(1));
                        if (getSecuredString(cursor.getString(2)) != null) {
                            // Same units split as fetchAllCubeIds: NULL gives an empty list, "a#b"
                            // gives ["a","b"].
                            tmpData.units = Arrays.asList(getSecuredString(cursor.getString(2)).split("#"));
                        } else {
                            tmpData.units = new ArrayList<String>();
                        }
                        tmpData.show_in = getSecuredString(cursor.getString(3));
                        data.add(tmpData);
                        System.out.println("787878 MegoUser fetching " + tmpData.id);
                        System.out.println("787878 MegoUser fetching " + tmpData.show_in);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /**
     * Reads every custom field row as a profile value with its selected unit; fields never set
     * still carry "NA" from insertCustomFeilds.
     */
    public ArrayList<ProfileCustomField> fetchProfileCustomFields() {
        ArrayList<ProfileCustomField> data = new ArrayList<ProfileCustomField>();
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = new String[]{KEY_ID, KEY_NAME, KEY_SELECTED_UNIT, KEY_VALUE};
        Cursor cur = db.query(TABLE_CUSTOMFEILDS, columns, null, null, null, null, null);
        if (cur != null) {
            if (cur.getCount() > 0) {
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    ProfileCustomField tmp = new ProfileCustomField();
                    tmp.id = getSecuredString(cur.getString(0));
                    tmp.name = getSecuredString(cur.getString(1));
                    tmp.unit = getSecuredString(cur.getString(2));
                    tmp.value = getSecuredString(cur.getString(3));
                    data.add(tmp);
                }
                cur.close();
            }
        }
        return data;
    }

    /**
     * Returns null unless exactly one row matches; boxid is unique and "=" never matches NULL, so
     * a match is at most one row.
     */
    public CustomPromptAppEvents fetchAppEvent(String pId) {
        CustomPromptAppEvents data = null;
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = KEY_BOXID + "=" + "?";
        String whereArgs[] = new String[]{pId};
        Cursor cur = db.query(TABLE_APPEVENTS, null, whereClause, whereArgs, null, null, null);
        // The cursor is closed only inside this branch, after the single row has been copied into
        // the bean.
        if (cur != null && cur.getCount() == 1) {
            data = new CustomPromptAppEvents();
            cur.moveToFirst();
            data.boxId = cur.getString(0);
            data.boxTitle = cur.getString(1);
            data.type = cur.getString(2);
            cur.close();
        }
        return data;
    }

    /**
     * Returns null when the id has no row. The column list puts value before selected unit, so
     * indices 2 and 3 are the reverse of fetchProfileCustomFields.
     */
    public ProfileCustomField fetchCustomFeild(String pId) {
        ProfileCustomField data = null;
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = new String[]{KEY_ID, KEY_NAME, KEY_VALUE, KEY_SELECTED_UNIT};
        String whereClause = KEY_ID + "=" + "?";
        String whereArgs[] = new String[]{pId};
        Cursor cur = db.query(TABLE_CUSTOMFEILDS, columns, whereClause, whereArgs, null, null, null);
        if (cur != null && cur.getCount() == 1) {
            cur.moveToFirst();
            data = new ProfileCustomField();
            data.id = getSecuredString(cur.getString(0));
            data.name = getSecuredString(cur.getString(1));
            data.value = getSecuredString(cur.getString(2));
            data.unit = getSecuredString(cur.getString(3));
            cur.close();
        }
        return data;
    }

    /**
     * Loads one field's id, name, show_in and units, or returns null when the id has no row.
     */
    public CustomFeildValues fetchCustomFieldConfig(String pId) {
        CustomFeildValues data = null;
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = new String[]{KEY_ID, KEY_NAME, KEY_SHOW_IN, KEY_UNITS};
        String whereClause = KEY_ID + "=" + "?";
        String whereArgs[] = new String[]{pId};
        Cursor cur = db.query(TABLE_CUSTOMFEILDS, columns, whereClause, whereArgs, null, null, null);
        if (cur != null && cur.getCount() == 1) {
            cur.moveToFirst();
            data = new CustomFeildValues();
            data.id = getSecuredString(cur.getString(0));
            data.name = getSecuredString(cur.getString(1));
            data.show_in = getSecuredString(cur.getString(2));
            String units=getSecuredString(cur.getString(3));
            // Units are split only when the string contains '#': "kg#lb" gives ["kg","lb"], while
            // a single unit such as "kg" or an empty string leaves units as the new bean holds it.
            if(units != null && !units.equals("") && units.contains("#")) {
                data.units = Arrays.asList(getSecuredString(cur.getString(3)).split("#"));
            }
            cur.close();
        }
        return data;
    }

    /**
     * Saves the user's value and selected unit for an existing field; no row is created when the
     * id is absent.
     */
    public boolean updateCustomFeild(ProfileCustomField pData) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_VALUE, setSecuredString(pData.value));
        values.put(KEY_SELECTED_UNIT, setSecuredString(pData.unit));
        // The id is passed through setSecuredString so it matches the form insertCustomFeilds
        // stored.
        int rowUpdated = database.update(TABLE_CUSTOMFEILDS, values, KEY_ID + "=?", new String[]{setSecuredString(pData.id)});
        System.out.println("<<<checking MainActivity.onDone user update row " + rowUpdated);
        fetchCustomFeild(pData.id);
        // update returns the number of changed rows, so an unknown id returns false.
        return rowUpdated > 0 ? true : false;
    }

    /**
     * Updates only show_in for an existing field; when no row matched, the full field is inserted
     * with "NA" value and unit. Returns true in both cases.
     */
    public boolean updateCustomFeild(CustomFeildValues pData) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_SHOW_IN, setSecuredString(pData.show_in));
        int rowUpdated = database.update(TABLE_CUSTOMFEILDS, values, KEY_ID + "=?", new String[]{setSecuredString(pData.id)});
        System.out.println("MegoUserDBase.updateCustomFeild "+rowUpdated);
        System.out.println("787878 MegoUser updating " + pData.id);
        System.out.println("787878 MegoUser updating " + pData.show_in);
        // Zero means the id was not stored yet, so insertCustomFeilds adds it, the new show_in
        // included.
        if(rowUpdated == 0) {
            insertCustomFeilds(pData);
        }
        return true;
    }

    /**
     * Returns a new AdvanceData even when no row matches, so callers get an empty bean rather than
     * null for an unknown box id.
     */
    public AdvanceData fetchAdvanceData(String pBoxId) {
        SQLiteDatabase db = this.getWritableDatabase();
        AdvanceData data = new AdvanceData();
        String whereClause = KEY_BOXID + "=" + "?";
        String whereArgs[] = new String[]{pBoxId};
        Cursor cur = db.query(TABLE_ADVANCEOPTIONS, null, whereClause, whereArgs, null, null, null);
        // Columns are read by position in table order: boxid, title, placement, deeplink, required
        // ids.
        if (cur != null && cur.getCount() == 1) {
            System.out.println("<<<checking RegDb.fetchAdvanceData() ");
            cur.moveToFirst();
            data.boxId = cur.getString(0);
            data.boxTitle = cur.getString(1);
            data.placement = cur.getString(2);
            data.deeplink = cur.getString(3);
            // "a#b#c" becomes the fixed-size list ["a","b","c"]; an empty string becomes a
            // one-element list holding "".
            data.required = Arrays.asList(cur.getString(4).split("#"));
            cur.close();
        }
        System.out.println("<<<checking RegDb.fetchAdvanceData() ");
        return data;
    }

    /**
     * Returns false when the id has no row, when the value is NULL, or when it equals "NA" in any
     * letter case, such as "na".
     */
    public boolean isFeildValueExist(String pId) {
        // Returns true if the field has a value other than "NA"
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = new String[]{KEY_VALUE};
        String whereClause = KEY_ID + "=" + "?";
        String whereArgs[] = new String[]{pId};
        Cursor cur = db.query(TABLE_CUSTOMFEILDS, columns, whereClause, whereArgs, null, null, null);
        if (cur != null && cur.getCount() == 1) {
            System.out.println("<<<checking RegDb.isCustomFeildExist() " + cur.getCount());
            cur.moveToFirst();

            // The comparison ignores case, so "na" and "Na" also count as no value.
            if (getSecuredString(cur.getString(0)) != null && !(getSecuredString(cur.getString(0)).equalsIgnoreCase("NA"))) {
                return true;
            } else {
                cur.close();
            }
        } else {
            System.out.println("<<<checking RegDb.isCustomFeildExist() NO SUCH BOX ID " + pId);
        }
        return false;
    }

    /**
     * Deletes every app event row; the table and its schema stay.
     */
    public void clearEventsData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_APPEVENTS, null, null);
    }

    /**
     * Deletes every custom field row, including phoneno and email, which clearDB would keep.
     */
    public void clearFeildsData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CUSTOMFEILDS, null, null);
    }

    /**
     * Rebuilds the custom fields table so that each kept field's value and selected unit go back
     * to "NA". The snapshot must be taken before the delete; after it the fetch would return
     * nothing.
     */
    public void clearDB() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The snapshot holds only id, name and units, so show_in and stored values are not carried
        // over into the re-inserted rows.
        ArrayList<CustomFeildValues> dynamicFields = fetchAllCustomFeilds();
        db.delete(TABLE_CUSTOMFEILDS, null, null);
        // Re-insert phone and email fields, then the previously stored fields
        CustomFeildValues phoneValue = new CustomFeildValues();
        phoneValue.id = "phoneno";
        phoneValue.name = "Phone";
        // phoneno and email are always inserted; if the snapshot also holds them, the later insert
        // replaces these rows through the REPLACE rule.
        insertCustomFeilds(phoneValue);
        CustomFeildValues emailValue = new CustomFeildValues();
        emailValue.id = "email";
        emailValue.name = "Email";
        insertCustomFeilds(emailValue);
        // Each stored field is written back by insertCustomFeilds, so a units column that was NULL
        // comes back as "", since the fetch turns NULL into an empty list.
        for (CustomFeildValues value : dynamicFields) {
            insertCustomFeilds(value);
        }
    }

    /**
     * Resets the value to "NA" only for address fields, the ids from fetchAllCubeIds; predefined
     * and extra fields keep their values and units.
     */
    public void clearCustomValues() {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<String> list = fetchAllCubeIds();
        for (int i = 0; i < list.size(); i++) {
            ContentValues values = new ContentValues();
            // "NA" is written without setSecuredString, unlike insertCustomFeilds.
            values.put(KEY_VALUE, "NA");
            String whereClause = KEY_ID + "=" + "?";
            String whereArgs[] = new String[]{list.get(i)};
            db.update(TABLE_CUSTOMFEILDS, values, whereClause, whereArgs);
        }
    }

    /**
     * Deletes every advance option row.
     */
    public void clearAdvanceOptionsData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ADVANCEOPTIONS, null, null);
    }

    /**
     * Runs inside the helper's upgrade transaction when the stored version is lower than
     * DATABASE_VERSION; any old version other than 1 gets no changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 2 adds the show_in column to the custom fields table
        System.out.println("MegoUserDBase.onUpgrade " + oldVersion + " to " + newVersion);
        if (oldVersion == 1) {
            // Existing rows get NULL in the new show_in column until something writes it.
            db.execSQL("ALTER TABLE " + TABLE_CUSTOMFEILDS + " ADD COLUMN " + KEY_SHOW_IN + " TEXT");
            updateShowInField();
        }
    }

    /**
     * Reads the stored registration config through the context held in contextRef and parses it
     * with Gson into RegConfig.
     */
    private void updateShowInField() {
        MegoUserData data = MegoUserData.getInstance(contextRef.get());
        Gson gson = new Gson();
        // Any exception while parsing or walking the config is printed and swallowed, so the
        // upgrade that called it still finishes.
        try {
            RegConfig regConfig = gson.fromJson(data.getRegConfig(), RegConfig.class);
            for (CustomFeildValues value : regConfig.configDetails.basic.fields.custom_fields.values) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // helper method to convert string list to # seperated string
    private String getString(List<String> list) {
        // Adds '#' after every element except the last, so ["a","b"] gives "a#b" and an empty list
        // gives "". An element that itself contains '#' reads back as several entries, and a null
        // element is written as "null".
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            if(i == list.size()-1) {
                sb.append(""+str);
            }else {
                sb.append(str+"#");
            }
        }
        return sb.toString();
    }


    /**
     * Runs a query on the user table with the caller's columns, selection and arguments. The
     * caller owns the returned Cursor and must close it.
     */
    public Cursor getUserData(String[] columns, String selection, String[] selectionArgs) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(TABLE_USER_DATA);
        return queryBuilder.query(this.getReadableDatabase(), columns, selection, selectionArgs, null, null, null);
    }

    /**
     * Returns the value unchanged; each fetch passes stored text through here.
     */
    private String getSecuredString(String value) {
        return value;
    }

    /**
     * Returns the value unchanged; each insert and update that uses it stores the plain value.
     */
    private String setSecuredString(String value) {
        return value;
    }
}
