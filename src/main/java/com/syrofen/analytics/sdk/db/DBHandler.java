/*
 * Keeps analytics events on the device in one SQLite database until they are read and cleared. One
 * shared DBHandler, obtained through getInstance, owns one table per event kind. Each table is
 * built in onCreate from a CREATE string, and the matching fetch method reads columns back by
 * index in that same declared order. For most kinds the cycle is: insert one row per event, fetch
 * all rows as parser data objects, then clear the table. The user table is the exception and keeps
 * only its latest row. Every insert, fetch and clear method is synchronized on the instance and
 * opens the database through getWritableDatabase.
 */
package com.syrofen.analytics.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.analytics.sdk.builders.Product;
import com.syrofen.analytics.sdk.net.JsonParser.AddRemoveData;
import com.syrofen.analytics.sdk.net.JsonParser.CheckoutData;
import com.syrofen.analytics.sdk.net.JsonParser.CouponAppliedData;
import com.syrofen.analytics.sdk.net.JsonParser.CouponDeniedData;
import com.syrofen.analytics.sdk.net.JsonParser.MePushData;
import com.syrofen.analytics.sdk.net.JsonParser.MenuData;
import com.syrofen.analytics.sdk.net.JsonParser.MeproData;
import com.syrofen.analytics.sdk.net.JsonParser.MewardData;
import com.syrofen.analytics.sdk.net.JsonParser.ProductClickData;
import com.syrofen.analytics.sdk.net.JsonParser.ProductFilterData;
import com.syrofen.analytics.sdk.net.JsonParser.ProductViewData;
import com.syrofen.analytics.sdk.net.JsonParser.UserData;
import com.syrofen.analytics.sdk.net.JsonParser.ViewCartData;
import com.syrofen.analytics.sdk.net.JsonParser.WishList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Extending SQLiteOpenHelper means the file named by DATABASE_NAME is opened lazily on the first
 * getWritableDatabase call, and onCreate runs only when that file has no schema yet. The
 * constructor is private, so instances come only from getInstance.
 */
public final class DBHandler extends SQLiteOpenHelper{

	/**
	 * The context is held through a weak reference, so keeping the handler in a static field does
	 * not by itself stop that context from being garbage collected.
	 */
	private WeakReference<Context> ctx;
	
	/**
	 * Every table this class defines lives in this single file, which SQLiteOpenHelper places in
	 * the app's database directory.
	 */
	private static final String DATABASE_NAME = "megoanalytics.db";
	/**
	 * SQLiteOpenHelper compares this number with the version stored in the file. A higher value
	 * here sends an existing database to onUpgrade instead of onCreate.
	 */
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * Null until the first getInstance call. After that it is the handler returned to every
	 * caller.
	 */
	private static DBHandler dbHandler;
	
	//Product View Search
	private final String PRODUCT_SEARCH_TABLE = "product_search_table";
	/**
	 * Table names, one per event kind. Each name is used by createTables, by an insert method, by
	 * a fetch method and usually by a clear method, so renaming one here renames the table
	 * everywhere in this class.
	 */
	private final String PRODUCT_VIEW_TABLE = "product_view_table";
	private final String PRODUCT_FILTERED_TABLE = "product_filter_table";
    private final String PRODUCT_CLICKED_TABLE = "product_click_table";
  //Cart Lists
    private final String ADD_CART_TABLE = "cart_add_table";
    private final String REMOVE_CART_TABLE = "cart_remove_table";
    private final String CART_VIEW_TABLE = "cart_view";
    
  //Wishlist Events
    private final String WISHLIST = "wishlist";
    private final String WISHLIST_ADD_TABLE = "wishlist_add_table";
    private final String WISHLIST_REMOVE_TABLE = "wishlist_remove_table";
    
  //Coupon Events
    private final String COUPON_ENTER_TABLE = "coupon_enter";
    private final String COUPON_APPLIED_TABLE = "coupon_applied";
    private final String COUPON_DENIED_TABLE = "coupon_denied";
    private final String COUPON_REMOVED_TABLE = "coupon_removed";

  //Check Out events    
    private final String CHECKOUT_TABLE = "checkout_started";
    
  //Cancel Order Events   
    private final String ORDER_CANCEL_TABLE = "order_cancel";
    
  //Menu Action Events
    private final String MENU_ACTION_TABLE = "menu_action";
    
  //supporting screen names Events
    private final String SCREENS_TABLE = "screens";
    
  //General Info events    
    private final String GENERAL_INFO_TABLE = "general_info";
    
  //User, reward, product, shop coin and push events
    private final String ME_USER_TABLE = "meuser";
    private final String ME_WARD_TABLE = "meward";
    private final String ME_PRO_TABLE = "mepro";
    private final String ME_SHOP_COIN_TABLE = "meshopcoin";
    private final String ME_PUSH_TABLE = "mepush";
    
    //The column names
    private final String CLMN_SEARCH_QUERY = "query";
    /**
     * Column names. Several are shared by many tables, such as category id, the product fields,
     * currency and coupon, so changing one text changes the column in every table that uses it.
     * The SQL uses the string value and not the constant's name.
     */
    private final String CLMN_FIL_NAME = "filterName";
    private final String CLMN_CAT_ID = "categoryCubeId";
    private final String CLMN_CAT_NAME = "categoryName";
    private final String CLMN_PRO_NAME = "productName";
    private final String CLMN_PRO_CUBE_ID = "productCubeId";
    private final String CLMN_PRO_BRAND = "productBrand";
    private final String CLMN_PRO_VARIANT = "productVariant";
    private final String CLMN_PRO_PRICE = "productPrice";
    private final String CLMN_PRO_QTY = "productQuantity";
    private final String CLMN_PRO_POS = "pos";
    private final String CLMN_PRO_CRNCY = "currency";
    private final String CLMN_PRO_COPN = "coupon";
    private final String CLMN_CPN_ID = "couponId";
    private final String CLMN_CPN_CODE = "couponCode";
    private final String CLMN_CPN_DIS = "discount";
    private final String CLMN_CPN_REASON = "reason";
    private final String CLMN_ORDER_ID = "orderId";
    private final String CLMN_PRICE_WITH_TAX = "totalPriceIncludingTax";
    private final String CLMN_PRICE_WITHOUT_TAX = "totalPriceExcludingTax";
    private final String CLMN_SHIPPING_MODE = "shippingMode";
    private final String CLMN_TOTAL_TAX = "totalAppliedTax";
    private final String CLMN_TOTAL_DISCOUNT = "totalDiscountAchieved";
    private final String CLMN_SHIPPING_METHOD = "shippingMethod";
    private final String CLMN_PAYMENT_METHOD = "paymentMethod";
	private final String CLMN_CAT = "category";
	/**
	 * The action column name is used by both the menu table and the push table.
	 */
	private final String CLMN_ACT = "action";
    private final String CLMN_LAB = "label";
	private final String CLMN_SCREEN_NAME = "screen_name";
	private final String CLMN_DEVICE_ID = "deviceId";
	private final String CLMN_DEVICE_MODEL = "deviceModel";
	private final String CLMN_LANGAUAGE = "language";
	private final String CLMN_COUNTRY = "country";
	/**
	 * The time zone column name is used by both the general info table and the push table.
	 */
	private final String CLMN_TIME_ZONE = "timeZOne";
	private final String CLNM_APP_INS_DATE = "installedDate";
	private final String CLMN_F_LAUNH_DATE = "firstLaunchDate";
	private final String CLMN_OS = "Os";
	private final String CLMN_LAST_OPEN_TIME = "lastOpentime";
	private final String CLMN_SESSION_COUNT = "sesssionCount";
	private final String CLMN_APP_VERSION = "app_version";
	private final String CLMN_REG_STATUS = "regStatus";
	private final String CLMN_F_NAME = "F_Name";
	private final String CLMN_L_NAME = "L_Name";
	private final String CLMN_AGE = "age";
	private final String CLMN_GENDER = "gender";
	/**
	 * The constant is named for a city, but the column text is appPkg. insertUserAppRow writes its
	 * city argument into this appPkg column.
	 */
	private final String CLMN_CITY = "appPkg";
	private final String CLMN_ADD = "address";
	private final String CLMN_PH_NO = "phNo";
	private final String CLMN_CONTACT_INFO = "contact_name";
	private final String CLMN_EVENT_ID = "event_id";
	private final String CLMN_RULE_ID = "rule_id";
	private final String CLMN_PURCHASE_TYPE = "PurchaseType";
	private final String CLMN_ITEM_TYPE = "ItemType";
	private final String CLMN_RECIEVE_STATUS = "RecieveStatus";
	private final String CLMN_OPENED_STATUS = "OpenedStatus";
	private final String CLMN_CLICKED_STATUS = "ClickedStatus";
   
  //Queries
	protected String CREATE_PRODUCT_SEARCH_TABLE =
			"create table "
					+ PRODUCT_SEARCH_TABLE + "("
					+ CLMN_SEARCH_QUERY + " text"
					+");";
	/**
	 * Every column in every table below is declared text, with no key and no constraint. Rows
	 * therefore accept nulls and duplicates, and numbers such as prices are kept as strings. The
	 * column order is the index order the fetch method relies on: here index 0 is the category id,
	 * 1 the category name and 2 the product id.
	 */
	protected String CREATE_PRODUCT_VIEW_TABLE =
			"create table "
					+ PRODUCT_VIEW_TABLE + "("
					+ CLMN_CAT_ID + " text, "
					+ CLMN_CAT_NAME + " text, "
					+ CLMN_PRO_CUBE_ID + " text"
					+");";
	/**
	 * Four columns, read back as indexes 0 to 3 by fetchProductFilterRows, with the filter name
	 * third.
	 */
	protected String CREATE_PRODUCT_FILTERED_TABLE =
			"create table "
					+ PRODUCT_FILTERED_TABLE + "("
					+ CLMN_CAT_ID + " text, "
					+ CLMN_CAT_NAME + " text, "
					+ CLMN_FIL_NAME + " text, "
					+ CLMN_PRO_CUBE_ID + " text"
					+");";
	/**
	 * Nine columns, read back as indexes 0 through 8 by fetchProductClickRows. Unlike the cart
	 * layout there is no coupon column, so currency is the last index, 8.
	 */
	protected String CREATE_PRODUCT_CLICKED_TABLE =
			"create table "
					+ PRODUCT_CLICKED_TABLE + "("
					+ CLMN_CAT_ID + " text, "
					+ CLMN_CAT_NAME + " text, "
					+ CLMN_PRO_NAME + " text, "
					+ CLMN_PRO_BRAND + " text, "
					+ CLMN_PRO_VARIANT + " text, "
					+ CLMN_PRO_PRICE + " text, "
					+ CLMN_PRO_QTY + " text, "
					+ CLMN_PRO_POS + " text, "
					+ CLMN_PRO_CRNCY + " text"
					+");";
	/**
	 * Ten columns with coupon last at index 9. The add-cart, remove-cart, wishlist-add and
	 * wishlist-remove tables all use this same layout, which is why their four fetch methods share
	 * AddRemoveData and the same index mapping.
	 */
	protected String CREATE_ADD_CART_TABLE =
			"create table "
					+ ADD_CART_TABLE + "("
					+ CLMN_CAT_ID + " text, "
					+ CLMN_CAT_NAME + " text, "
					+ CLMN_PRO_NAME + " text, "
					+ CLMN_PRO_BRAND + " text, "
					+ CLMN_PRO_VARIANT + " text, "
					+ CLMN_PRO_PRICE + " text, "
					+ CLMN_PRO_QTY + " text, "
					+ CLMN_PRO_POS + " text, "
					+ CLMN_PRO_CRNCY + " text, "
					+ CLMN_PRO_COPN + " text"
					+");";
	protected String CREATE_REMOVE_CART_TABLE =
			"create table "
					+ REMOVE_CART_TABLE + "("
					+ CLMN_CAT_ID + " text, "
					+ CLMN_CAT_NAME + " text, "
					+ CLMN_PRO_NAME + " text, "
					+ CLMN_PRO_BRAND + " text, "
					+ CLMN_PRO_VARIANT + " text, "
					+ CLMN_PRO_PRICE + " text, "
					+ CLMN_PRO_QTY + " text, "
					+ CLMN_PRO_POS + " text, "
					+ CLMN_PRO_CRNCY + " text, "
					+ CLMN_PRO_COPN + " text"
					+");";
	/**
	 * The cart view table has only two columns: product id at index 0 and price at index 1.
	 */
	protected String CREATE_CART_VIEW_TABLE =
			"create table "
					+ CART_VIEW_TABLE + "("
					+ CLMN_PRO_CUBE_ID + " text, "
					+ CLMN_PRO_PRICE + " text"
					+");";
	/**
	 * The wishlist table has seven columns and leaves out category name, currency and coupon, so
	 * its indexes differ from the add/remove layout. For example, product name is index 1 here but
	 * index 2 in the cart tables.
	 */
	protected String CREATE_WISHLIST_TABLE =
			"create table "
					+ WISHLIST + "("
					+ CLMN_CAT_ID + " text, "
					+ CLMN_PRO_NAME + " text, "
					+ CLMN_PRO_BRAND + " text, "
					+ CLMN_PRO_VARIANT + " text, "
					+ CLMN_PRO_PRICE + " text, "
					+ CLMN_PRO_QTY + " text, "
					+ CLMN_PRO_POS + " text"
					+");";
	protected String CREATE_WISHLIST_ADD_TABLE =
			"create table "
					+ WISHLIST_ADD_TABLE + "("
					+ CLMN_CAT_ID + " text, "
					+ CLMN_CAT_NAME + " text, "
					+ CLMN_PRO_NAME + " text, "
					+ CLMN_PRO_BRAND + " text, "
					+ CLMN_PRO_VARIANT + " text, "
					+ CLMN_PRO_PRICE + " text, "
					+ CLMN_PRO_QTY + " text, "
					+ CLMN_PRO_POS + " text, "
					+ CLMN_PRO_CRNCY + " text, "
					+ CLMN_PRO_COPN + " text"
					+");";
	protected String CREATE_WISHLIST_REMOVE_TABLE =
			"create table "
					+ WISHLIST_REMOVE_TABLE + "("
					+ CLMN_CAT_ID + " text, "
					+ CLMN_CAT_NAME + " text, "
					+ CLMN_PRO_NAME + " text, "
					+ CLMN_PRO_BRAND + " text, "
					+ CLMN_PRO_VARIANT + " text, "
					+ CLMN_PRO_PRICE + " text, "
					+ CLMN_PRO_QTY + " text, "
					+ CLMN_PRO_POS + " text, "
					+ CLMN_PRO_CRNCY + " text, "
					+ CLMN_PRO_COPN + " text"
					+");";
	/**
	 * Coupon entry rows hold only the coupon id.
	 */
	protected String CREATE_COUPON_ENTER_TABLE =
			"create table "
					+ COUPON_ENTER_TABLE + "("
					+ CLMN_CPN_ID + " text"
					+");";
	/**
	 * The applied, denied and removed coupon tables all start with coupon id and code. The third
	 * column holds the discount here and the reason in the other two tables.
	 */
	protected String CREATE_COUPON_APPLIED_TABLE =
			"create table "
					+ COUPON_APPLIED_TABLE + "("
					+ CLMN_CPN_ID + " text, "
					+ CLMN_CPN_CODE + " text, "
					+ CLMN_CPN_DIS + " text"
					+");";
	protected String CREATE_COUPON_DENIED_TABLE =
			"create table "
					+ COUPON_DENIED_TABLE + "("
					+ CLMN_CPN_ID + " text, "
					+ CLMN_CPN_CODE + " text, "
					+ CLMN_CPN_REASON + " text"
					+");";
	protected String CREATE_COUPON_REMOVED_TABLE =
			"create table "
					+ COUPON_REMOVED_TABLE + "("
					+ CLMN_CPN_ID + " text, "
					+ CLMN_CPN_CODE + " text, "
					+ CLMN_CPN_REASON + " text"
					+");";
	/**
	 * Despite its field name, this statement creates CHECKOUT_TABLE. Its eleven columns are read
	 * back in this order by fetchCheckoutRows, with the product id last at index 10.
	 */
	protected String CREATE_TABLE =
			"create table "
					+ CHECKOUT_TABLE + "("
					+ CLMN_ORDER_ID + " text, "
					+ CLMN_PRICE_WITH_TAX + " text, "
					+ CLMN_PRICE_WITHOUT_TAX + " text, "
					+ CLMN_SHIPPING_MODE + " text, "
					+ CLMN_TOTAL_TAX + " text, "
					+ CLMN_TOTAL_DISCOUNT + " text, "
					+ CLMN_PRO_COPN + " text, "
					+ CLMN_PRO_CRNCY + " text, "
					+ CLMN_SHIPPING_METHOD + " text, "
					+ CLMN_PAYMENT_METHOD + " text, "
					+ CLMN_PRO_CUBE_ID + " text"
					+");";
	/**
	 * Cancel rows hold just the order id.
	 */
	protected String CREATE_ORDER_CANCEL_TABLE =
			"create table "
					+ ORDER_CANCEL_TABLE + "("
					+ CLMN_ORDER_ID + " text"
					+");";
	/**
	 * Three columns, category, action and label, read back at indexes 0, 1 and 2.
	 */
	protected String CREATE_MENU_ACTION_TABLE =
			"create table "
					+ MENU_ACTION_TABLE + "("
					+ CLMN_CAT + " text, "
					+ CLMN_ACT + " text, "
					+ CLMN_LAB + " text"
					+");";
	protected String CREATE_SCREENS_TABLE =
			"create table "
					+ SCREENS_TABLE + "("
					+ CLMN_SCREEN_NAME + " text"
					+");";
	/**
	 * Eleven device and app columns. Values such as session count and dates are stored as text,
	 * like every other column here.
	 */
	protected String CREATE_GENERAL_INFO_TABLE =
			"create table "
					+ GENERAL_INFO_TABLE + "("
					+ CLMN_DEVICE_ID + " text, "
					+ CLMN_DEVICE_MODEL + " text, "
					+ CLMN_LANGAUAGE + " text, "
					+ CLMN_COUNTRY + " text, "
					+ CLMN_TIME_ZONE + " text, "
					+ CLNM_APP_INS_DATE + " text, "
					+ CLMN_F_LAUNH_DATE + " text, "
					+ CLMN_OS + " text, "
					+ CLMN_LAST_OPEN_TIME + " text, "
					+ CLMN_SESSION_COUNT + " text, "
					+ CLMN_APP_VERSION + " text"
					+");";
	/**
	 * Nine user columns. Index 5 is the appPkg column, which receives the city value.
	 */
	protected String CREATE_ME_USER_TABLE =
			"create table "
					+ ME_USER_TABLE + "("
					+ CLMN_REG_STATUS + " text, "
					+ CLMN_F_NAME + " text, "
					+ CLMN_L_NAME + " text, "
					+ CLMN_AGE + " text, "
					+ CLMN_GENDER + " text, "
					+ CLMN_CITY + " text, "
					+ CLMN_ADD + " text, "
					+ CLMN_PH_NO + " text, "
					+ CLMN_CONTACT_INFO + " text"
					+ ");";
	protected String CREATE_ME_WARD_TABLE =
			"create table "
					+ ME_WARD_TABLE + "("
					+ CLMN_EVENT_ID + " text, "
					+ CLMN_RULE_ID + " text"
					+ ");";
	/**
	 * One column holding a product id per row.
	 */
	protected String CREATE_ME_PRO_TABLE =
			"create table "
					+ ME_PRO_TABLE + "("
					+ CLMN_PRO_CUBE_ID + " text"
					+ ");";
	/**
	 * Product id, purchase type and item type, at indexes 0, 1 and 2.
	 */
	protected String CREATE_ME_SHOP_COIN_TABLE =
			"create table "
					+ ME_SHOP_COIN_TABLE + "("
					+ CLMN_PRO_CUBE_ID + " text, "
					+ CLMN_PURCHASE_TYPE + " text, "
					+ CLMN_ITEM_TYPE + " text"
					+ ");";
	/**
	 * Five columns that reuse the time zone and action names defined for other tables.
	 * fetchMePushRow maps them to indexes 0 to 4.
	 */
	protected String CREATE_ME_PUSH_TABLE =
			"create table "
					+ ME_PUSH_TABLE + "("
					+ CLMN_RECIEVE_STATUS + " text, "
					+ CLMN_OPENED_STATUS + " text, "
					+ CLMN_CLICKED_STATUS + " text, "
					+ CLMN_TIME_ZONE + " text, "
					+ CLMN_ACT + " text"
					+ ");";
			
	/**
	 * A null cursor factory makes SQLiteOpenHelper use its default cursor. Nothing is opened here;
	 * the file is opened or created only on the first getWritableDatabase call.
	 */
	private DBHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		ctx = new WeakReference<>(context);
	}

	/**
	 * Builds the handler on the first call and returns that same object on every call after it.
	 * Only the first caller's context is passed to SQLiteOpenHelper; contexts given in later calls
	 * are ignored.
	 */
	public static DBHandler getInstance(Context ctx) {
		if(dbHandler == null) {
			dbHandler = new DBHandler(ctx);
		}
		return dbHandler;
	}

	/**
	 * Runs once for a new database file, inside the first getWritableDatabase call that finds no
	 * schema, and builds all event tables there.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {	
		createTables(db);
	}
	
	/**
	 * Each table is created only if sqlite_master does not list it yet. Running this on a file
	 * that already has some tables adds only the missing ones and keeps existing rows.
	 */
	private void createTables(SQLiteDatabase db) {
		if (!isTableExists(db, PRODUCT_SEARCH_TABLE)) {
			db.execSQL(CREATE_PRODUCT_SEARCH_TABLE);
		}
		if (!isTableExists(db, PRODUCT_VIEW_TABLE)) {
			db.execSQL(CREATE_PRODUCT_VIEW_TABLE);
		}
		if (!isTableExists(db, PRODUCT_FILTERED_TABLE)) {
			db.execSQL(CREATE_PRODUCT_FILTERED_TABLE);
		}
		if (!isTableExists(db, PRODUCT_CLICKED_TABLE)) {
			db.execSQL(CREATE_PRODUCT_CLICKED_TABLE);
		}
		if (!isTableExists(db, ADD_CART_TABLE)) {
			db.execSQL(CREATE_ADD_CART_TABLE);
		}
		if (!isTableExists(db, REMOVE_CART_TABLE)) {
			db.execSQL(CREATE_REMOVE_CART_TABLE);
		}
		if (!isTableExists(db, CART_VIEW_TABLE)) {
			db.execSQL(CREATE_CART_VIEW_TABLE);
		}
		if (!isTableExists(db, WISHLIST)) {
			db.execSQL(CREATE_WISHLIST_TABLE);
		}
		if (!isTableExists(db, WISHLIST_ADD_TABLE)) {
			db.execSQL(CREATE_WISHLIST_ADD_TABLE);
		}
		if (!isTableExists(db, WISHLIST_REMOVE_TABLE)) {
			db.execSQL(CREATE_WISHLIST_REMOVE_TABLE);
		}
		if (!isTableExists(db, COUPON_ENTER_TABLE)) {
			db.execSQL(CREATE_COUPON_ENTER_TABLE);
		}
		if (!isTableExists(db, COUPON_APPLIED_TABLE)) {
			db.execSQL(CREATE_COUPON_APPLIED_TABLE);
		}
		if (!isTableExists(db, COUPON_DENIED_TABLE)) {
			db.execSQL(CREATE_COUPON_DENIED_TABLE);
		}
		if (!isTableExists(db, COUPON_REMOVED_TABLE)) {
			db.execSQL(CREATE_COUPON_REMOVED_TABLE);
		}
		// CHECKOUT_TABLE is paired with the statement held in CREATE_TABLE.
		if (!isTableExists(db, CHECKOUT_TABLE)) {
			db.execSQL(CREATE_TABLE);
		}
		if (!isTableExists(db, ORDER_CANCEL_TABLE)) {
			db.execSQL(CREATE_ORDER_CANCEL_TABLE);
		}
		if (!isTableExists(db, MENU_ACTION_TABLE)) {
			db.execSQL(CREATE_MENU_ACTION_TABLE);
		}
		if (!isTableExists(db, SCREENS_TABLE)) {
			db.execSQL(CREATE_SCREENS_TABLE);
		}
		if (!isTableExists(db, GENERAL_INFO_TABLE)) {
			db.execSQL(CREATE_GENERAL_INFO_TABLE);
		}
		if (!isTableExists(db, ME_USER_TABLE)) {
			db.execSQL(CREATE_ME_USER_TABLE);
		}
		if (!isTableExists(db, ME_WARD_TABLE)) {
			db.execSQL(CREATE_ME_WARD_TABLE);
		}
		if (!isTableExists(db, ME_PRO_TABLE)) {
			db.execSQL(CREATE_ME_PRO_TABLE);
		}
		if (!isTableExists(db, ME_SHOP_COIN_TABLE)) {
			db.execSQL(CREATE_ME_SHOP_COIN_TABLE);
		}
		if (!isTableExists(db, ME_PUSH_TABLE)) {
			db.execSQL(CREATE_ME_PUSH_TABLE);
		}
	}

	/**
	 * The body is empty. A database created under an older DATABASE_VERSION keeps its tables and
	 * rows exactly as they were, and createTables is not run on this path.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/**
	 * Reports whether a table with this name is in the schema. A null name, a null database or a
	 * closed database gives false without running any query.
	 */
	private synchronized boolean isTableExists(SQLiteDatabase db, String tableName) {
		boolean isExists = false;
		if (tableName == null || db == null || !db.isOpen()) {
			return false;
		}
		// Binding the name as a query argument keeps it out of the SQL text. COUNT(*) with no
		// GROUP BY yields a single row, holding 0 when the table is absent.
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
		if (!cursor.moveToFirst()) {
			return false;
		}
		// Column 0 of that single row is the count.
		int count = cursor.getInt(0);
		cursor.close();
		// For example, on a fresh file the query for product_search_table returns 0, so the method
		// returns false and createTables runs the matching CREATE statement.
		isExists = (count > 0);
		return isExists;	
	}

	/**
	 * Appends one row per call. A null query is stored as SQL NULL. insert returns the new row id,
	 * or -1 on failure, and that value is not passed back to the caller.
	 */
	public synchronized void insertProductSearchRow(String query) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_SEARCH_QUERY, query);
		database.insert(PRODUCT_SEARCH_TABLE, null, values);
	}
	
	/**
	 * Returns every stored search string, or an empty list when the table has no rows. Reading
	 * does not remove rows; they stay until clearProductSearchTable runs.
	 */
	public synchronized ArrayList<String> fetchProductSearchRows() {
		ArrayList<String> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		// Passing null for the columns, selection and ordering returns all columns of all rows in
		// declared column order. With no ORDER BY, row order is whatever SQLite returns.
		Cursor cursor = database.query(PRODUCT_SEARCH_TABLE, null, null, null, null, null, null);
		// Rows are copied only when the cursor holds at least one; otherwise the empty list built
		// above is returned.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// The table's only column, the query text, is at index 0.
				list.add(cursor.getString(0)); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * A null where clause deletes every row, so rows stored after the last fetch are removed as
	 * well.
	 */
	public synchronized void clearProductSearchTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(PRODUCT_SEARCH_TABLE, null, null);
	}

	/**
	 * Stores one product view as category id, category name and product id, matching the three
	 * columns of the view table.
	 */
	public synchronized void insertProductViewRow(String categoryCubeId, String categorName, String productCubeId) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CAT_ID, categoryCubeId);
		values.put(CLMN_CAT_NAME, categorName);
		values.put(CLMN_PRO_CUBE_ID, productCubeId);
		database.insert(PRODUCT_VIEW_TABLE, null, values);
	}
	
	/**
	 * Builds one ProductViewData per row, mapping indexes 0, 1 and 2 in CREATE_PRODUCT_VIEW_TABLE
	 * order.
	 */
	public synchronized ArrayList<ProductViewData> fetchProductViewRows() {
		ArrayList<ProductViewData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(PRODUCT_VIEW_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ProductViewData data = new ProductViewData();
				data.categoryCubeId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productCubeId = cursor.getString(2);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all product view rows.
	 */
	public synchronized void clearProductViewTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(PRODUCT_VIEW_TABLE, null, null);
	}

	/**
	 * Stores one filter event. The four arguments go into category id, category name, filter name
	 * and product id.
	 */
	public synchronized void insertProductFilterRow(String categoryCubeId, String categorName, String filterName, String productCubeId) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CAT_ID, categoryCubeId);
		values.put(CLMN_CAT_NAME, categorName);
		values.put(CLMN_FIL_NAME, filterName);
		values.put(CLMN_PRO_CUBE_ID, productCubeId);
		database.insert(PRODUCT_FILTERED_TABLE, null, values);
	}
	
	/**
	 * The category id column at index 0 lands in categoryId here, while the view fetch puts the
	 * same column into a field named categoryCubeId.
	 */
	public synchronized ArrayList<ProductFilterData> fetchProductFilterRows() {
		ArrayList<ProductFilterData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(PRODUCT_FILTERED_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ProductFilterData data = new ProductFilterData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.filterName = cursor.getString(2);
				data.productCubeId = cursor.getString(3);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all filter rows.
	 */
	public synchronized void clearProductFilterTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(PRODUCT_FILTERED_TABLE, null, null);
	}

	/**
	 * All nine values are stored as text exactly as given. A price of "19.99" and a quantity of
	 * "2" come back as those same strings, not numbers.
	 */
	public synchronized void insertProductClickRow(String categoryCubeId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos, String currency) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CAT_ID, categoryCubeId);
		values.put(CLMN_CAT_NAME, categoryName);
		values.put(CLMN_PRO_NAME, productName);
		values.put(CLMN_PRO_BRAND, productBrand);
		values.put(CLMN_PRO_VARIANT, productVariant);
		values.put(CLMN_PRO_PRICE, productPrice);
		values.put(CLMN_PRO_QTY, productQuantity);
		values.put(CLMN_PRO_POS, pos);
		values.put(CLMN_PRO_CRNCY, currency);
		database.insert(PRODUCT_CLICKED_TABLE, null, values);
	}
	
	/**
	 * Reads indexes 0 through 8 in CREATE_PRODUCT_CLICKED_TABLE order. For example, a row inserted
	 * with "EUR" as its last argument comes back with data.currency set from index 8.
	 */
	public synchronized ArrayList<ProductClickData> fetchProductClickRows() {
		ArrayList<ProductClickData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(PRODUCT_CLICKED_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ProductClickData data = new ProductClickData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productName = cursor.getString(2);
				data.productBrand = cursor.getString(3);
				data.productVariant = cursor.getString(4);
				data.productPrice = cursor.getString(5);
				data.productQuantity = cursor.getString(6);
				data.pos = cursor.getString(7);
				data.currency = cursor.getString(8);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all product click rows.
	 */
	public synchronized void clearProductClickTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(PRODUCT_CLICKED_TABLE, null, null);
	}

	/**
	 * Add-to-cart rows use the shared ten-column layout, with coupon as the last argument and the
	 * last column.
	 */
	public synchronized void insertAddCartRow(String categoryCubeId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos, String currency, String coupon) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CAT_ID, categoryCubeId);
		values.put(CLMN_CAT_NAME, categoryName);
		values.put(CLMN_PRO_NAME, productName);
		values.put(CLMN_PRO_BRAND, productBrand);
		values.put(CLMN_PRO_VARIANT, productVariant);
		values.put(CLMN_PRO_PRICE, productPrice);
		values.put(CLMN_PRO_QTY, productQuantity);
		values.put(CLMN_PRO_POS, pos);
		values.put(CLMN_PRO_CRNCY, currency);
		values.put(CLMN_PRO_COPN, coupon);
		database.insert(ADD_CART_TABLE, null, values);
	}
	
	/**
	 * Uses the same index mapping as the other three add/remove fetches; index 9 becomes coupon.
	 */
	public synchronized ArrayList<AddRemoveData> fetchAddCartRows() {
		ArrayList<AddRemoveData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(ADD_CART_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				AddRemoveData data = new AddRemoveData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productName = cursor.getString(2);
				data.productBrand = cursor.getString(3);
				data.productVariant = cursor.getString(4);
				data.productPrice = cursor.getString(5);
				data.productQuantity = cursor.getString(6);
				data.pos = cursor.getString(7);
				data.currency = cursor.getString(8);
				data.coupon = cursor.getString(9);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all add-cart rows.
	 */
	public synchronized void clearAddCartTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(ADD_CART_TABLE, null, null);
	}

	/**
	 * Same ten values and order as insertAddCartRow, written to the remove-cart table instead.
	 */
	public synchronized void insertRemoveCartRow(String categoryCubeId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos, String currency, String coupon) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CAT_ID, categoryCubeId);
		values.put(CLMN_CAT_NAME, categoryName);
		values.put(CLMN_PRO_NAME, productName);
		values.put(CLMN_PRO_BRAND, productBrand);
		values.put(CLMN_PRO_VARIANT, productVariant);
		values.put(CLMN_PRO_PRICE, productPrice);
		values.put(CLMN_PRO_QTY, productQuantity);
		values.put(CLMN_PRO_POS, pos);
		values.put(CLMN_PRO_CRNCY, currency);
		values.put(CLMN_PRO_COPN, coupon);
		database.insert(REMOVE_CART_TABLE, null, values);
	}
	
	/**
	 * Reads the remove-cart table with the shared add/remove mapping.
	 */
	public synchronized ArrayList<AddRemoveData> fetchRemoveCartRows() {
		ArrayList<AddRemoveData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(REMOVE_CART_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				AddRemoveData data = new AddRemoveData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productName = cursor.getString(2);
				data.productBrand = cursor.getString(3);
				data.productVariant = cursor.getString(4);
				data.productPrice = cursor.getString(5);
				data.productQuantity = cursor.getString(6);
				data.pos = cursor.getString(7);
				data.currency = cursor.getString(8);
				data.coupon = cursor.getString(9);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all remove-cart rows.
	 */
	public synchronized void clearRemoveCartTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(REMOVE_CART_TABLE, null, null);
	}

	/**
	 * Each call adds one row. Rows with the same product id are not merged, so repeated calls
	 * leave repeated rows.
	 */
	public synchronized void insertViewCartRow(String productCubeId, String productPrice) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_PRO_CUBE_ID, productCubeId);
		values.put(CLMN_PRO_PRICE, productPrice);
		database.insert(CART_VIEW_TABLE, null, values);
	}
	
	/**
	 * Index 0 fills productCubeId and index 1 fills productPrice.
	 */
	public synchronized ArrayList<ViewCartData> fetchViewCartRows() {
		ArrayList<ViewCartData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(CART_VIEW_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ViewCartData data = new ViewCartData();
				data.productCubeId = cursor.getString(0);
				data.productPrice = cursor.getString(1);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all cart view rows.
	 */
	public synchronized void clearViewCartTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(CART_VIEW_TABLE, null, null);
	}

	/**
	 * The seven parameters match the seven wishlist columns; this method takes no category name,
	 * currency or coupon.
	 */
	public synchronized void insertWishListRow(String categoryCubeId, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CAT_ID, categoryCubeId);
		values.put(CLMN_PRO_NAME, productName);
		values.put(CLMN_PRO_BRAND, productBrand);
		values.put(CLMN_PRO_VARIANT, productVariant);
		values.put(CLMN_PRO_PRICE, productPrice);
		values.put(CLMN_PRO_QTY, productQuantity);
		values.put(CLMN_PRO_POS, pos);
		database.insert(WISHLIST, null, values);
	}
	
	/**
	 * Uses the wishlist's own column order, not the add/remove order: product name comes from
	 * index 1 and pos from index 6.
	 */
	public synchronized ArrayList<WishList> fetchWishListRows() {
		ArrayList<WishList> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(WISHLIST, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				WishList data = new WishList();
				data.categoryId = cursor.getString(0);
				data.productName = cursor.getString(1);
				data.productBrand = cursor.getString(2);
				data.productVariant = cursor.getString(3);
				data.productPrice = cursor.getString(4);
				data.productQuantity = cursor.getString(5);
				data.pos = cursor.getString(6);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Same ten-value layout as the cart add table, written to the wishlist add table.
	 */
	public synchronized void insertAddWishListRow(String categoryCubeId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos, String currency, String coupon) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CAT_ID, categoryCubeId);
		values.put(CLMN_CAT_NAME, categoryName);
		values.put(CLMN_PRO_NAME, productName);
		values.put(CLMN_PRO_BRAND, productBrand);
		values.put(CLMN_PRO_VARIANT, productVariant);
		values.put(CLMN_PRO_PRICE, productPrice);
		values.put(CLMN_PRO_QTY, productQuantity);
		values.put(CLMN_PRO_POS, pos);
		values.put(CLMN_PRO_CRNCY, currency);
		values.put(CLMN_PRO_COPN, coupon);
		database.insert(WISHLIST_ADD_TABLE, null, values);
	}
	
	/**
	 * Reads wishlist add rows into AddRemoveData using the shared mapping, with coupon at index 9.
	 */
	public synchronized ArrayList<AddRemoveData> fetchAddWishRows() {
		ArrayList<AddRemoveData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(WISHLIST_ADD_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				AddRemoveData data = new AddRemoveData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productName = cursor.getString(2);
				data.productBrand = cursor.getString(3);
				data.productVariant = cursor.getString(4);
				data.productPrice = cursor.getString(5);
				data.productQuantity = cursor.getString(6);
				data.pos = cursor.getString(7);
				data.currency = cursor.getString(8);
				data.coupon = cursor.getString(9);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all wishlist add rows.
	 */
	public synchronized void clearAddWishTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(WISHLIST_ADD_TABLE, null, null);
	}

	/**
	 * Same ten-value layout, written to the wishlist remove table.
	 */
	public synchronized void insertRemoveWishListRow(String categoryCubeId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos, String currency, String coupon) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CAT_ID, categoryCubeId);
		values.put(CLMN_CAT_NAME, categoryName);
		values.put(CLMN_PRO_NAME, productName);
		values.put(CLMN_PRO_BRAND, productBrand);
		values.put(CLMN_PRO_VARIANT, productVariant);
		values.put(CLMN_PRO_PRICE, productPrice);
		values.put(CLMN_PRO_QTY, productQuantity);
		values.put(CLMN_PRO_POS, pos);
		values.put(CLMN_PRO_CRNCY, currency);
		values.put(CLMN_PRO_COPN, coupon);
		database.insert(WISHLIST_REMOVE_TABLE, null, values);
	}
	
	/**
	 * Reads wishlist remove rows with the shared add/remove mapping.
	 */
	public synchronized ArrayList<AddRemoveData> fetchRemoveWishRows() {
		ArrayList<AddRemoveData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(WISHLIST_REMOVE_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				AddRemoveData data = new AddRemoveData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productName = cursor.getString(2);
				data.productBrand = cursor.getString(3);
				data.productVariant = cursor.getString(4);
				data.productPrice = cursor.getString(5);
				data.productQuantity = cursor.getString(6);
				data.pos = cursor.getString(7);
				data.currency = cursor.getString(8);
				data.coupon = cursor.getString(9);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all wishlist remove rows.
	 */
	public synchronized void clearRemoveWishTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(WISHLIST_REMOVE_TABLE, null, null);
	}

	/**
	 * Each coupon entry event is a single coupon id.
	 */
	public synchronized void insertCouponEnterRow(String couponId) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CPN_ID, couponId);
		database.insert(COUPON_ENTER_TABLE, null, values);
	}
	
	/**
	 * Returns the coupon ids as plain strings rather than parser objects, since the table has one
	 * column.
	 */
	public synchronized ArrayList<String> fetchCouponEnterRows() {
		ArrayList<String> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(COUPON_ENTER_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				list.add(cursor.getString(0)); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all coupon entry rows.
	 */
	public synchronized void clearCouponEnterTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(COUPON_ENTER_TABLE, null, null);
	}

	/**
	 * The discount is stored as text exactly as passed, in the third column.
	 */
	public synchronized void insertCouponAppliedRow(String couponId, String couponCode, String discount) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CPN_ID, couponId);
		values.put(CLMN_CPN_CODE, couponCode);
		values.put(CLMN_CPN_DIS, discount);
		database.insert(COUPON_APPLIED_TABLE, null, values);
	}
	
	/**
	 * Index 2 fills discount; indexes 0 and 1 are coupon id and code.
	 */
	public synchronized ArrayList<CouponAppliedData> fetchCouponAppliedRows() {
		ArrayList<CouponAppliedData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(COUPON_APPLIED_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CouponAppliedData data = new CouponAppliedData();
				data.couponId = cursor.getString(0);
				data.couponCode = cursor.getString(1);
				data.discount = cursor.getString(2);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all coupon applied rows.
	 */
	public synchronized void clearCouponAppliedTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(COUPON_APPLIED_TABLE, null, null);
	}

	/**
	 * The reason goes into the third column, where the applied table keeps its discount.
	 */
	public synchronized void insertCouponDeniedRow(String couponId, String couponCode, String reason) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CPN_ID, couponId);
		values.put(CLMN_CPN_CODE, couponCode);
		values.put(CLMN_CPN_REASON, reason);
		database.insert(COUPON_DENIED_TABLE, null, values);
	}
	
	/**
	 * Index 2 fills reason.
	 */
	public synchronized ArrayList<CouponDeniedData> fetchCouponDeniedRows() {
		ArrayList<CouponDeniedData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(COUPON_DENIED_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CouponDeniedData data = new CouponDeniedData();
				data.couponId = cursor.getString(0);
				data.couponCode = cursor.getString(1);
				data.reason = cursor.getString(2);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all coupon denied rows.
	 */
	public synchronized void clearCouponDeniedTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(COUPON_DENIED_TABLE, null, null);
	}

	/**
	 * Uses the same three columns as the denied table, with the reason third.
	 */
	public synchronized void insertCouponRemovedRow(String couponId, String couponCode, String reason) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CPN_ID, couponId);
		values.put(CLMN_CPN_CODE, couponCode);
		values.put(CLMN_CPN_REASON, reason);
		database.insert(COUPON_REMOVED_TABLE, null, values);
	}
	
	/**
	 * Reuses CouponDeniedData because the removed table has the same three columns in the same
	 * order.
	 */
	public synchronized ArrayList<CouponDeniedData> fetchCouponRemovedRows() {
		ArrayList<CouponDeniedData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(COUPON_REMOVED_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CouponDeniedData data = new CouponDeniedData();
				data.couponId = cursor.getString(0);
				data.couponCode = cursor.getString(1);
				data.reason = cursor.getString(2);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all coupon removed rows.
	 */
	public synchronized void clearCouponRemovedTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(COUPON_REMOVED_TABLE, null, null);
	}

	/**
	 * The eleven arguments land in the eleven checkout columns in declaration order. The table has
	 * one product id column, so each row carries a single product id next to the order totals.
	 */
	public synchronized void insertCheckoutRow(String orderId, String totalPriceIncludingTax, String totalPriceExcludingTax, String shippingMode, String totalAppliedTax, String totalDiscountAchieved, String coupon, String currency, String shippingMethod, String paymentMethod, String productCubeId) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_ORDER_ID, orderId);
		values.put(CLMN_PRICE_WITH_TAX, totalPriceIncludingTax);
		values.put(CLMN_PRICE_WITHOUT_TAX, totalPriceExcludingTax);
		values.put(CLMN_SHIPPING_MODE, shippingMode);
		values.put(CLMN_TOTAL_TAX, totalAppliedTax);
		values.put(CLMN_TOTAL_DISCOUNT, totalDiscountAchieved);
		values.put(CLMN_PRO_COPN, coupon);
		values.put(CLMN_PRO_CRNCY, currency);
		values.put(CLMN_SHIPPING_METHOD, shippingMethod);
		values.put(CLMN_PAYMENT_METHOD, paymentMethod);
		values.put(CLMN_PRO_CUBE_ID, productCubeId);
		database.insert(CHECKOUT_TABLE, null, values);
	}
	
	/**
	 * Index 0 is the order id and index 10 the product id. The values in between follow the
	 * checkout CREATE order: prices, shipping mode, tax, discount, coupon, currency, shipping
	 * method, then payment method.
	 */
	public synchronized ArrayList<CheckoutData> fetchCheckoutRows() {
		ArrayList<CheckoutData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(CHECKOUT_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CheckoutData data = new CheckoutData();
				data.orderId = cursor.getString(0);
				data.totalPriceIncludingTax = cursor.getString(1);
				data.totalPriceExcludingTax = cursor.getString(2);
				data.shippingMode = cursor.getString(3);
				data.totalAppliedTax = cursor.getString(4);
				data.totalDiscountAchieved = cursor.getString(5);
				data.coupon = cursor.getString(6);
				data.currency = cursor.getString(7);
				data.shippingMethod = cursor.getString(8);
				data.paymentMethod = cursor.getString(9);
				data.productCubeId = cursor.getString(10);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all checkout rows.
	 */
	public synchronized void clearCheckoutTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(CHECKOUT_TABLE, null, null);
	}

	/**
	 * A cancel event stores only the order id.
	 */
	public synchronized void insertCancelOrderRow(String orderId) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_ORDER_ID, orderId);
		database.insert(ORDER_CANCEL_TABLE, null, values);
	}
	
	/**
	 * Returns the cancelled order ids as strings.
	 */
	public synchronized ArrayList<String> fetchCancelOrderRows() {
		ArrayList<String> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(ORDER_CANCEL_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				list.add(cursor.getString(0)); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all cancel rows.
	 */
	public synchronized void clearCancelOrderTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(ORDER_CANCEL_TABLE, null, null);
	}

	/**
	 * Stores category, action and label, in the same order as the menu table's columns.
	 */
	public synchronized void insertMenuRow(String category, String action, String label) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_CAT, category);
		values.put(CLMN_ACT, action);
		values.put(CLMN_LAB, label);
		database.insert(MENU_ACTION_TABLE, null, values);
	}
	
	/**
	 * Indexes 0, 1 and 2 fill category, action and label.
	 */
	public synchronized ArrayList<MenuData> fetchMenuRows() {
		ArrayList<MenuData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(MENU_ACTION_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MenuData data = new MenuData();
				data.category = cursor.getString(0);
				data.action = cursor.getString(1);
				data.label = cursor.getString(2);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all menu rows.
	 */
	public synchronized void clearMenuTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(MENU_ACTION_TABLE, null, null);
	}

	/**
	 * One screen name per row. Repeated names produce repeated rows.
	 */
	public synchronized void insertScreenRow(String screenName) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_SCREEN_NAME, screenName);
		database.insert(SCREENS_TABLE, null, values);
	}
	
	/**
	 * Returns the screen names as strings, in cursor order.
	 */
	public synchronized ArrayList<String> fetchScreenRows() {
		ArrayList<String> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(SCREENS_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				list.add(cursor.getString(0)); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all screen rows.
	 */
	public synchronized void clearScreenTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(SCREENS_TABLE, null, null);
	}

	/**
	 * Unlike the other inserts, this replaces the table's contents. It deletes every user row
	 * first, so after a successful call the table holds only this row.
	 */
	public synchronized void insertUserAppRow(String status, String firstName, String lastName, String age, String gender, String city, String add, String phNo, String contactInfo) {
		// clearMeUserTable catches its own exceptions. If that delete fails, the insert below
		// still runs, and the table can then hold more than one row.
		clearMeUserTable();
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_REG_STATUS, status);
		values.put(CLMN_F_NAME, firstName);
		values.put(CLMN_L_NAME, lastName);
		values.put(CLMN_AGE, age);
		values.put(CLMN_GENDER, gender);
		// The city argument is written to the column named appPkg, at index 5, which
		// fetchUserAppRow reads back into City.
		values.put(CLMN_CITY, city);
		values.put(CLMN_ADD, add);
		values.put(CLMN_PH_NO, phNo);
		values.put(CLMN_CONTACT_INFO, contactInfo);
		database.insert(ME_USER_TABLE, null, values);
	}
	
	/**
	 * Always returns a UserData object, never null. When the table is empty or the query throws,
	 * the newly built object is returned with none of its fields set by this method.
	 */
	public synchronized UserData fetchUserAppRow() {
		UserData data = new UserData();
		SQLiteDatabase database = this.getWritableDatabase();
		try{
			Cursor cursor = database.query(ME_USER_TABLE, null, null, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Every row overwrites the same object, so if several rows exist, the last one the
				// cursor returns wins.
				while (!cursor.isAfterLast()) {
					data.Registration_Status = cursor.getString(0);
					data.F_Name = cursor.getString(1);
					data.L_Name = cursor.getString(2);
					data.Age = cursor.getString(3);
					data.Gender = cursor.getString(4);
					data.City = cursor.getString(5);
					data.Address = cursor.getString(6);
					data.Phone_No = cursor.getString(7);
					data.Contact_Info = cursor.getString(8);
					cursor.moveToNext();
				}
				cursor.close();
			}
		}catch(Exception e){
			// Errors while reading are printed and not rethrown; the caller gets whatever was
			// filled in before the failure.
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * Failures while opening the database or deleting are printed and swallowed, so callers such
	 * as insertUserAppRow carry on.
	 */
	public synchronized void clearMeUserTable() {
		try{
			SQLiteDatabase database = this.getWritableDatabase();
			database.delete(ME_USER_TABLE, null, null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reward events keep an event id and a rule id.
	 */
	public synchronized void insertMewardRow(String eventId, String ruleId) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_EVENT_ID, eventId);
		values.put(CLMN_RULE_ID, ruleId);
		database.insert(ME_WARD_TABLE, null, values);
	}
	
	/**
	 * Indexes 0 and 1 fill eventId and ruleId.
	 */
	public synchronized ArrayList<MewardData> fetchMewardRow() {
		ArrayList<MewardData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(ME_WARD_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MewardData data = new MewardData();
				data.eventId = cursor.getString(0);
				data.ruleId = cursor.getString(1);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all reward rows.
	 */
	public synchronized void clearMewardTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(ME_WARD_TABLE, null, null);
	}

	/**
	 * Stores one product id per row.
	 */
	public synchronized void insertMeProRow(String cubeId) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_PRO_CUBE_ID, cubeId);
		database.insert(ME_PRO_TABLE, null, values);
	}
	
	/**
	 * Returns one MeproData per stored product id.
	 */
	public synchronized ArrayList<MeproData> fetchMeProRow() {
		ArrayList<MeproData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(ME_PRO_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MeproData data = new MeproData();
				data.cubeId = cursor.getString(0);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all rows of the product id table.
	 */
	public synchronized void clearMeProTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(ME_PRO_TABLE, null, null);
	}

	/**
	 * Stores the product id, purchase type and item type, in that order.
	 */
	public synchronized void insertMeShopcoinRow(String cubeId, String purchaseType, String itemType) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_PRO_CUBE_ID, cubeId);
		values.put(CLMN_PURCHASE_TYPE, purchaseType);
		values.put(CLMN_ITEM_TYPE, itemType);
		database.insert(ME_SHOP_COIN_TABLE, null, values);
	}
	
	/**
	 * Builds Product objects through their setters rather than parser data classes. Index 0
	 * becomes the product id, index 1 the purchase type and index 2 the item type.
	 */
	public synchronized ArrayList<Product> fetchMeShopcoinRow() {
		ArrayList<Product> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(ME_SHOP_COIN_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Product data = new Product();
				data.setProductId(cursor.getString(0));
				data.setPurchaseType(cursor.getString(1));
				data.setItemType(cursor.getString(2));
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all shop coin rows.
	 */
	public synchronized void clearMeShopcoinTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(ME_SHOP_COIN_TABLE, null, null);
	}

	/**
	 * Stores the push statuses in column order: receive, opened and clicked, then time zone and
	 * action.
	 */
	public synchronized void insertMePushRow(String receviesStatus, String openedStatus, String clickedStatus, String timeZone, String action) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CLMN_RECIEVE_STATUS, receviesStatus);
		values.put(CLMN_OPENED_STATUS, openedStatus);
		values.put(CLMN_CLICKED_STATUS, clickedStatus);
		values.put(CLMN_TIME_ZONE, timeZone);
		values.put(CLMN_ACT, action);
		database.insert(ME_PUSH_TABLE, null, values);		
	}
	
	/**
	 * Returns one MePushData per stored push row.
	 */
	public synchronized ArrayList<MePushData> fetchMePushRow() {
		ArrayList<MePushData> list = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(ME_PUSH_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MePushData data = new MePushData();
				// Both Opt_InOut and RecieveStatus are read from index 0, the receive status
				// column, so in this method they always hold the same value. Indexes 1 to 4 then
				// fill opened, clicked, time zone and action.
				data.Opt_InOut = cursor.getString(0);
				data.RecieveStatus = cursor.getString(0);
				data.OpenedStatus = cursor.getString(1);
				data.ClickedStatus = cursor.getString(2);
				data.Time_Zone = cursor.getString(3);
				data.action = cursor.getString(4);
				list.add(data); // add the item
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Deletes all push rows.
	 */
	public synchronized void clearMePushTable() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(ME_PUSH_TABLE, null, null);
	}
}
