/*
 * Keeps the in-app catalogue and usage state in one SQLite database: six item tables share one
 * column set, and side tables hold use tallies, don't-show flags, subscriptions and a queue of
 * pending requests. Server lists enter through the insert methods, which replace whole rows by id,
 * and createTempDataModel must run after both coin and shop are loaded to build the combined
 * table. Readers that are not told a zone look in coin, then shop, then pro and take the first
 * table holding the id. Most state writers change the id in every item table at once. Every read
 * closes its cursor before returning, and numbers stored as text become ints through toInt.
 */
package com.syrofen.merchandising.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.merchandising.MeFirstChild;
import com.syrofen.merchandising.MeParent;
import com.syrofen.merchandising.MeSecondChild;
import com.syrofen.merchandising.subscription.SubscribedItem;
import com.syrofen.merchandising.transaction.MevoItem;
import com.syrofen.merchandising.transaction.Mode;
import com.syrofen.merchandising.transaction.PricedItem;
import com.syrofen.merchandising.transaction.PurchaseItem;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local store of the in-app zones: features of MePro (trials, counts, limits, maximums),
 * items of MeShop and MeCoin with their "full feature" rows, the combined coin and shop model,
 * the usage counts, the "don't show again" flags, the subscriptions and the pending requests.
 * Every item table has the same columns (the server's JSON keys); a box id is the same feature in
 * every table that holds it, so a state change is written to each of them.
 */
public class SyroFenDbHelper extends SQLiteOpenHelper {

	/**
	 * Raising the version makes onUpgrade drop every table and rebuild it empty, so all stored
	 * purchases, tallies and subscriptions go with it.
	 */
	private static final String DATABASE_NAME = "syrofen_inapp.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * The public item table names; callers hand them back to the table-taking methods, which
	 * ignore any name outside ALL_ITEM_TABLES.
	 */
	public static final String MEPRO = "mepro";
	public static final String MESHOP = "meshop";
	public static final String MECOIN = "mecoin";
	public static final String MESHOP_FULL = "meshopfull";
	public static final String MECOIN_FULL = "mecoinfull";
	public static final String METEMPDATA = "metempdata";
	/**
	 * Side tables keyed by box id, or by id for subscriptions and pending requests; they are not
	 * in ALL_ITEM_TABLES, so item-wide writes never touch them.
	 */
	private static final String USEDCOUNT = "usedcount";
	private static final String USEDCOUNT_ONLINE = "usedcountonline";
	private static final String DONTSHOW = "dontshow";
	private static final String SUBSCRIBED = "subscribed";
	private static final String PENDING = "pendingrequest";

	/** Tables looked in, in this order, for a box id whose zone the caller does not name. */
	private static final String[] ITEM_TABLES = {MECOIN, MESHOP, MEPRO};
	/**
	 * Every table built from ITEM_COLUMNS; item-wide writes, isUnlocked and dropAll walk this
	 * list, so a new item table must be listed here to be created and kept in step.
	 */
	private static final String[] ALL_ITEM_TABLES = {MEPRO, MESHOP, MECOIN, MESHOP_FULL, MECOIN_FULL, METEMPDATA};

	/**
	 * SQL column names of the item tables; the strings can differ from the constant names, as
	 * LAST_USED names feature_expire_time and OWNSHOP_STATUS names onshop_status.
	 */
	private static final String ID = "id", GROUP_ID = "groupid", NAME = "name", DESCRIPTION = "description",
			ICON = "icon", PURCHASE_STATUS = "purchasestatus", PURCHASE_TIME = "purchase_time",
			PURCHASE_FROM = "purchase_from", UNLOCK_WITH_ADS = "unlock_with_ads", CONNECT = "connect",
			INAPP_TYPE = "inapptype", INAPP_ID = "inapp_id", INAPP_PRICE = "inapp_price",
			CURRENCY_TYPE = "currency_type", CURRENCY_SYMBOL = "currency_symbol", TOTAL_CREDIT = "total_credit",
			PARTIAL_PERIOD = "partial_period", SUBSCRIPTION_PERIOD = "subscription_period",
			PARTIAL_LEFT = "partial_period_left", SUBSCRIPTION_LEFT = "subscription_period_left",
			FREE_TRIAL = "free_trial_period", FREE_TRIAL_LEFT = "free_trial_period_left",
			GRACE_PERIOD = "grace_period", GRACE_LEFT = "grace_period_left", GRACE_STATUS = "grace_status",
			DISCOUNT_TYPE = "discount_type", DISCOUNT = "discount", DISCOUNTED_PRICE = "discounted_price",
			DISCOUNTED_CREDIT = "discounted_credit", DISCOUNT_TYPE_COIN = "discount_type_coin",
			DISCOUNT_TYPE_PRICE = "discount_type_price", DISCOUNT_COIN = "discount_coin",
			DISCOUNT_PRICE = "discount_price", SEASONAL_FROM = "seasonal_from_date",
			SEASONAL_TO = "seasonal_to_date", SEASONAL_STATUS = "seasonal_status", AUTO_RENEW = "auto_renew",
			CHILD = "child", LOCK_STATUS = "feature_lock_status", FEATURE_TYPE = "feature_type",
			TRIAL_TYPE = "trial_type", TRIAL_PERIOD = "trial_period", TOTAL_COUNT = "total_count",
			PERIOD_LEFT = "period_left", COUNT_LEFT = "count_left", START_DAYS = "startdays",
			MAX_TYPE = "max_type", MAX_COUNT = "max_count", MAX_COUNT_LEFT = "max_count_left",
			MAX_UNIT = "max_unit", LIMIT_STATUS = "limit_status", LIMIT_PERIOD = "limit_period",
			LIMIT_PERIOD_LEFT = "limit_period_left", LIMIT_UNIT = "limit_unit", LIMIT_VALUE = "limit_value",
			LIMIT_VALUE_LEFT = "limit_value_left", DEEP_LINK_URL = "deep_link_url",
			OWNSHOP_STATUS = "onshop_status", LAST_USED = "feature_expire_time", RESET = "reset";

	/**
	 * Every item column except the id, in creation order; createItemTable gives each a TEXT type
	 * with a default, and createTempDataModel copies a coin row column by column through this
	 * list.
	 */
	private static final String[] ITEM_COLUMNS = {GROUP_ID, NAME, DESCRIPTION, ICON, PURCHASE_STATUS, PURCHASE_TIME,
			PURCHASE_FROM, UNLOCK_WITH_ADS, CONNECT, INAPP_TYPE, INAPP_ID, INAPP_PRICE, CURRENCY_TYPE, CURRENCY_SYMBOL,
			TOTAL_CREDIT, PARTIAL_PERIOD, SUBSCRIPTION_PERIOD, PARTIAL_LEFT, SUBSCRIPTION_LEFT, FREE_TRIAL,
			FREE_TRIAL_LEFT, GRACE_PERIOD, GRACE_LEFT, GRACE_STATUS, DISCOUNT_TYPE, DISCOUNT, DISCOUNTED_PRICE,
			DISCOUNTED_CREDIT, DISCOUNT_TYPE_COIN, DISCOUNT_TYPE_PRICE, DISCOUNT_COIN, DISCOUNT_PRICE, SEASONAL_FROM,
			SEASONAL_TO, SEASONAL_STATUS, AUTO_RENEW, CHILD, LOCK_STATUS, FEATURE_TYPE, TRIAL_TYPE, TRIAL_PERIOD,
			TOTAL_COUNT, PERIOD_LEFT, COUNT_LEFT, START_DAYS, MAX_TYPE, MAX_COUNT, MAX_COUNT_LEFT, MAX_UNIT,
			LIMIT_STATUS, LIMIT_PERIOD, LIMIT_PERIOD_LEFT, LIMIT_UNIT, LIMIT_VALUE, LIMIT_VALUE_LEFT, DEEP_LINK_URL,
			OWNSHOP_STATUS, LAST_USED, RESET};

	/**
	 * Columns of the side tables; FEATURE holds the same string as FEATURE_TYPE, so both name a
	 * column called feature_type in whichever table they are used.
	 */
	private static final String BOX_ID = "boxid", FEATURE = "feature_type", COUNT_USED = "count_used",
			COUNT_USED_TIME = "count_used_time", LIMIT_USED = "limit_used", MAX_USED = "max_used",
			LIMIT_DAY_PASSED = "limit_day_passed", MAX_DAY_PASSED = "max_day_passed",
			LIMIT_RESET_FLAG = "limit_reset_flag", MAX_RESET_FLAG = "max_reset_flag", STATUS = "status",
			DURATION = "duration", SUBSCRIBED_FROM = "subscribed_from", COINS = "coins", PRICE = "price",
			VERSION = "version";

	/**
	 * SQLiteOpenHelper opens nothing here; the first getReadableDatabase or getWritableDatabase
	 * call opens the file and runs onCreate or onUpgrade.
	 */
	public SyroFenDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every statement uses IF NOT EXISTS, so running this on a database that already has some
		// tables creates only the missing ones.
		for (String table : ALL_ITEM_TABLES)
			createItemTable(db, table);
		createManageCountTables(db);
		createDontShowTable(db);
		createSubscribedTable(db);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + PENDING + " (" + ID + " TEXT PRIMARY KEY, " + VERSION + " TEXT, "
				+ BOX_ID + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No data is carried across: the tables are dropped and rebuilt empty, and stay empty
		// until the server lists are inserted again.
		dropAll(db);
		onCreate(db);
	}

	private void createItemTable(SQLiteDatabase db, String table) {
		// The id is a TEXT primary key, so inserting an existing id conflicts and insertRow
		// replaces the whole row.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (" + ID + " TEXT PRIMARY KEY");
		for (String column : ITEM_COLUMNS) {
			// Seasonal dates default to 'NA'; name, description and icon to ''; everything else to
			// '0'. E.g. the loop appends ", seasonal_from_date TEXT DEFAULT 'NA'" and ",
			// purchasestatus TEXT DEFAULT '0'". A column a row never sets reads back as this
			// default, which is why readers test for '0' and 'NA' as well as null.
			String def = (column.equals(SEASONAL_FROM) || column.equals(SEASONAL_TO)) ? "NA"
					: (column.equals(NAME) || column.equals(DESCRIPTION) || column.equals(ICON)) ? "" : "0";
			sql.append(", ").append(column).append(" TEXT DEFAULT '").append(def).append("'");
		}
		db.execSQL(sql.append(")").toString());
	}

	private void createManageCountTables(SQLiteDatabase db) {
		// usedcount keeps the local use tally per box id; usedcountonline keeps limit and maximum
		// tallies with their day counters and reset flags, every one defaulting to '0'.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + USEDCOUNT + " (" + BOX_ID + " TEXT PRIMARY KEY, " + FEATURE
				+ " TEXT, " + COUNT_USED + " TEXT DEFAULT '0', " + COUNT_USED_TIME + " TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + USEDCOUNT_ONLINE + " (" + BOX_ID + " TEXT PRIMARY KEY, "
				+ LIMIT_USED + " TEXT DEFAULT '0', " + LIMIT_DAY_PASSED + " TEXT DEFAULT '0', " + MAX_USED
				+ " TEXT DEFAULT '0', " + MAX_DAY_PASSED + " TEXT DEFAULT '0', " + LIMIT_RESET_FLAG
				+ " TEXT DEFAULT '0', " + MAX_RESET_FLAG + " TEXT DEFAULT '0')");
	}

	private void createDontShowTable(SQLiteDatabase db) {
		// One status per box id; getDontShowStatus reads a missing row as 0.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + DONTSHOW + " (" + BOX_ID + " TEXT PRIMARY KEY, " + STATUS
				+ " TEXT DEFAULT '0')");
	}

	private void createSubscribedTable(SQLiteDatabase db) {
		// auto_renew defaults to '1', so a row added by insertSubscribedProductData counts as
		// renewing and is listed by getSubscribedProductList until stopSubscription writes another
		// flag.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + SUBSCRIBED + " (" + ID + " TEXT PRIMARY KEY, " + NAME + " TEXT, "
				+ DURATION + " TEXT, " + SUBSCRIBED_FROM + " TEXT, " + COINS + " TEXT, " + PURCHASE_TIME + " TEXT, "
				+ PRICE + " TEXT, " + PURCHASE_STATUS + " TEXT, " + AUTO_RENEW + " TEXT DEFAULT '1')");
	}

	private void dropAll(SQLiteDatabase db) {
		// The side tables go too, so tallies, flags, subscriptions and pending requests are lost
		// together with the items.
		drop(db, ALL_ITEM_TABLES);
		drop(db, USEDCOUNT, USEDCOUNT_ONLINE, DONTSHOW, SUBSCRIBED, PENDING);
	}

	private static void drop(SQLiteDatabase db, String... tables) {
		for (String table : tables)
			db.execSQL("DROP TABLE IF EXISTS " + table);
	}

	// ---------------------------------------------------------------- small readers and writers

	/** A table name from a caller is used only when it is one of ours. */
	private static boolean isItemTable(String table) {
		// Checks a caller's table name before it is put into SQL text, because a table name cannot
		// be bound as an argument; e.g. 'mecoin' passes, while 'mecoins' or null fails.
		return table != null && Arrays.asList(ALL_ITEM_TABLES).contains(table);
	}

	/** The column of the row whose key column holds the id, or absent when there is no such row. */
	private String read(String table, String keyColumn, String id, String column, String absent) {
		// value checks for a null id before calling here, because the Android query rejects a null
		// bind argument.
		Cursor c = getReadableDatabase().query(table, new String[]{column}, keyColumn + "=?", new String[]{id}, null,
				null, null);
		try {
			// Only the first match is read; the key columns passed here (id, boxid) are primary
			// keys, so at most one row matches.
			return c.moveToFirst() ? c.getString(0) : absent;
		} finally {
			c.close();
		}
	}

	private String value(String table, String column, String id) {
		// A null id gives null, which callers treat as "not in this table".
		return id == null ? null : read(table, ID, id, column, null);
	}

	/** The column of the first of coin, shop and pro tables that holds the id. */
	private String value(String column, String id) {
		// Walks ITEM_TABLES in order, so an id held by both coin and shop gets the coin value; the
		// full tables and the combined table are never consulted here.
		for (String table : ITEM_TABLES) {
			String v = value(table, column, id);
			// A NULL column value also counts as absent, so such a row falls through to the next
			// table.
			if (v != null)
				return v;
		}
		return null;
	}

	private static int toInt(String v) {
		try {
			// Parses through double, so decimal text is accepted and truncated: '3' gives 3, '2.9'
			// gives 2, and ' 5 ' gives 5 after trim; null, '' and 'NA' all give 0.
			return v == null ? 0 : (int) Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private int intValue(String column, String id) {
		return toInt(value(column, id));
	}

	/** Writes the column of the rows whose key column holds the key. */
	private void updateRows(String table, String keyColumn, String key, String column, String v) {
		ContentValues values = new ContentValues();
		values.put(column, v);
		// Writes every matching row; with a primary key as the key that is at most one, but a
		// non-key column such as unlock_with_ads can match many.
		getWritableDatabase().update(table, values, keyColumn + "=?", new String[]{key});
	}

	private void update(String table, String column, String v, String id) {
		// A null id writes nothing.
		if (id != null)
			updateRows(table, ID, id, column, v);
	}

	/** Writes the column in every item table, in the rows the selection picks (all when it is null). */
	private void updateTables(String column, String v, String selection, String[] args) {
		// One ContentValues serves all six tables; a table without a matching row is left
		// unchanged, and a null selection rewrites every row of every item table.
		ContentValues values = new ContentValues();
		values.put(column, v);
		for (String table : ALL_ITEM_TABLES)
			getWritableDatabase().update(table, values, selection, args);
	}

	/** Writes the column of the id in every item table that holds it. */
	private void updateAll(String column, String v, String id) {
		if (id != null)
			updateTables(column, v, ID + "=?", new String[]{id});
	}

	private boolean exists(String table, String keyColumn, String id) {
		// A null id counts as absent, so every presence check built on this returns false for
		// null.
		if (id == null)
			return false;
		Cursor c = getReadableDatabase().query(table, new String[]{keyColumn}, keyColumn + "=?", new String[]{id},
				null, null, null);
		try {
			return c.getCount() > 0;
		} finally {
			c.close();
		}
	}

	private long count(String table) {
		// The table name is concatenated into the SQL, so only the fixed constants reach here;
		// isTableBlank checks a caller's name first.
		Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null);
		try {
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}

	private List<String> ids(String table, String selection, String[] args) {
		return ids(table, selection, args, null);
	}

	private List<String> ids(String table, String selection, String[] args, String orderBy) {
		List<String> list = new ArrayList<String>();
		// With a null orderBy the row order is whatever SQLite returns, so firstId's "first" is
		// not guaranteed to be the lowest or the earliest id.
		Cursor c = getReadableDatabase().query(table, new String[]{ID}, selection, args, null, null, orderBy);
		try {
			while (c.moveToNext())
				list.add(c.getString(0));
		} finally {
			c.close();
		}
		return list;
	}

	private String str(Cursor c, String column) {
		// A column the cursor lacks gives null instead of an exception, and put then skips it.
		int index = c.getColumnIndex(column);
		return index < 0 ? null : c.getString(index);
	}

	/** Rows of a table; a null id among the arguments matches nothing. */
	private Cursor rows(String table, String selection, String[] args) {
		// Swaps the whole filter for the always-false '0' when any argument is null, because the
		// Android query rejects null bind arguments; e.g. rows(MESHOP, "id=?", {null}) returns an
		// empty cursor instead of throwing.
		if (args != null && Arrays.asList(args).contains(null)) {
			selection = "0";
			args = null;
		}
		// The caller owns the returned cursor and must close it; every caller here closes it in a
		// finally block.
		return getReadableDatabase().query(table, null, selection, args, null, null, null);
	}

	private void insertRow(String table, ContentValues values) {
		// CONFLICT_REPLACE deletes the row with the same key and inserts a new one, so columns
		// missing from values fall back to their defaults instead of keeping earlier local state.
		getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private static void put(ContentValues values, String column, String v) {
		// Null values are left out, so the column takes its table default on insert; e.g. a shop
		// item with no icon gets ''.
		if (v != null)
			values.put(column, v);
	}

	// ---------------------------------------------------------------- inserting the zones

	public void insertMeProData(List<MePro> list) {
		// A null list is ignored, and an empty list writes nothing; stored rows whose ids are
		// missing from the list stay as they were.
		if (list == null)
			return;
		// Each feature replaces its stored row whole, so local progress such as count_left,
		// purchasestatus or reset takes the server value, or the default where the server sends
		// none.
		for (MePro pro : list) {
			ContentValues v = new ContentValues();
			put(v, ID, pro.getId());
			put(v, GROUP_ID, pro.getGroupId());
			put(v, NAME, pro.getName());
			put(v, DESCRIPTION, pro.getDescription());
			put(v, ICON, pro.getIcon());
			put(v, PURCHASE_STATUS, pro.getPurchaseStatus());
			// purchase_from is filled from the subscribed-from value here; the shop and coin
			// inserts use their purchase-from value for the same column.
			put(v, PURCHASE_FROM, pro.getSubscribedFrom());
			put(v, FEATURE_TYPE, pro.getFeatureType());
			put(v, TRIAL_TYPE, pro.getTrialType());
			put(v, TRIAL_PERIOD, pro.getTrialPeriod());
			put(v, TOTAL_COUNT, pro.getTotalCount());
			put(v, PERIOD_LEFT, pro.getPeriodLeft());
			put(v, COUNT_LEFT, pro.getCountLeft());
			put(v, START_DAYS, pro.getStartDays());
			put(v, MAX_TYPE, pro.getMaxType());
			put(v, MAX_COUNT, pro.getMaxCount());
			put(v, MAX_COUNT_LEFT, pro.getMaxCountLeft());
			put(v, MAX_UNIT, pro.getMaxUnit());
			put(v, PURCHASE_TIME, pro.getPurchaseTime());
			put(v, UNLOCK_WITH_ADS, pro.getUnlockWithAds());
			put(v, LIMIT_STATUS, pro.getLimitStatus());
			put(v, LIMIT_PERIOD, pro.getLimitPeriod());
			put(v, LIMIT_PERIOD_LEFT, pro.getLimitPeriodLeft());
			put(v, LIMIT_UNIT, pro.getLimitUnit());
			put(v, LIMIT_VALUE, pro.getLimitValue());
			put(v, DEEP_LINK_URL, pro.getDeepLinkUrl());
			put(v, OWNSHOP_STATUS, pro.getOwnShopStatus());
			put(v, LOCK_STATUS, pro.getLockStatus());
			put(v, CONNECT, pro.getConnect());
			put(v, LIMIT_VALUE_LEFT, pro.getLimitValueLeft());
			put(v, LAST_USED, pro.getCountLastUsedTime());
			insertRow(MEPRO, v);
		}
	}

	public void insertMeShopData(List<MeShop> list) {
		if (list == null)
			return;
		// Shop rows carry no child, credits or MePro fields, so those columns return to their
		// defaults on each replace.
		for (MeShop s : list) {
			ContentValues v = new ContentValues();
			put(v, ID, s.getId());
			put(v, GROUP_ID, s.getGroupId());
			put(v, DESCRIPTION, s.getDescription());
			put(v, ICON, s.getIcon());
			put(v, AUTO_RENEW, s.getAutoRenew());
			put(v, INAPP_PRICE, s.getInappPrice());
			put(v, CURRENCY_TYPE, s.getCurrencyType());
			put(v, CURRENCY_SYMBOL, s.getCurrencyUnicode());
			put(v, PURCHASE_STATUS, s.getPurchaseStatus());
			put(v, PURCHASE_TIME, s.getPurchaseTime());
			put(v, NAME, s.getName());
			put(v, INAPP_TYPE, s.getInappType());
			put(v, INAPP_ID, s.getInappID());
			put(v, PARTIAL_PERIOD, s.getPartialPeriod());
			put(v, SUBSCRIPTION_PERIOD, s.getSubscriptionPeriod());
			put(v, SUBSCRIPTION_LEFT, s.getSubscriptionRemain());
			put(v, PARTIAL_LEFT, s.getPartialRemain());
			put(v, FREE_TRIAL, s.getFreeTrial());
			put(v, FREE_TRIAL_LEFT, s.getFreeTrialRemain());
			put(v, GRACE_PERIOD, s.getGracePeriod());
			put(v, GRACE_LEFT, s.getGracePeriodRemain());
			put(v, DISCOUNT_TYPE, s.getDiscountType());
			put(v, DISCOUNT, s.getDiscount());
			put(v, PURCHASE_FROM, s.getPurchaseFrom());
			put(v, SEASONAL_FROM, s.getSeasonalFromDate());
			put(v, SEASONAL_TO, s.getSeasonalToDate());
			put(v, SEASONAL_STATUS, s.getSeasonalStatus());
			put(v, DISCOUNTED_PRICE, s.getDiscountedPrice());
			put(v, CONNECT, s.getConnect());
			insertRow(MESHOP, v);
		}
	}

	public void insertMeShopFullData(List<MeShopFull> list) {
		// The shop full table keeps its discounted value in discounted_price.
		insertFull(MESHOP_FULL, list, DISCOUNTED_PRICE);
	}

	public void insertMeCoinData(List<MeCoin> list) {
		if (list == null)
			return;
		for (MeCoin s : list) {
			ContentValues v = new ContentValues();
			put(v, ID, s.getId());
			put(v, GROUP_ID, s.getGroupId());
			put(v, DESCRIPTION, s.getDescription());
			put(v, NAME, s.getName());
			put(v, ICON, s.getIcon());
			put(v, AUTO_RENEW, s.getAutoRenew());
			put(v, PARTIAL_PERIOD, s.getPartialPeriod());
			put(v, SUBSCRIPTION_PERIOD, s.getSubscriptionPeriod());
			put(v, INAPP_TYPE, s.getInappType());
			// The coin zone stores credits in total_credit and its discounted value in
			// discounted_credit, which getMeData and createTempDataModel read back.
			put(v, TOTAL_CREDIT, s.getTotalCredits());
			put(v, GRACE_PERIOD, s.getGracePeriod());
			put(v, PURCHASE_STATUS, s.getPurchaseStatus());
			put(v, PURCHASE_TIME, s.getPurchaseTime());
			put(v, SUBSCRIPTION_LEFT, s.getSubscriptionRemain());
			put(v, PARTIAL_LEFT, s.getPartialRemain());
			put(v, FREE_TRIAL, s.getFreeTrial());
			put(v, FREE_TRIAL_LEFT, s.getFreeTrialRemain());
			put(v, GRACE_LEFT, s.getGracePeriodRemain());
			put(v, GRACE_STATUS, s.getGraceStatus());
			put(v, DISCOUNT_TYPE, s.getDiscountType());
			put(v, DISCOUNT, s.getDiscount());
			// getDiscountedPrice goes into discounted_credit here, not discounted_price.
			put(v, DISCOUNTED_CREDIT, s.getDiscountedPrice());
			put(v, PURCHASE_FROM, s.getPurchaseFrom());
			put(v, SEASONAL_STATUS, s.getSeasonalStatus());
			put(v, SEASONAL_FROM, s.getSeasonalFromDate());
			put(v, SEASONAL_TO, s.getSeasonalToDate());
			put(v, CONNECT, s.getConnect());
			insertRow(MECOIN, v);
		}
	}

	public void insertMeCoinFullData(List<MeCoinFull> list) {
		// Coin full rows put the discounted value in discounted_credit.
		insertFull(MECOIN_FULL, list, DISCOUNTED_CREDIT);
	}

	/** Full feature rows; the coin zone's keeps its discounted credits and its credits. */
	private void insertFull(String table, List<? extends MeShopFull> list, String discountedColumn) {
		// Serves both full tables because MeCoinFull extends MeShopFull; only the discount column
		// and the credits differ between them.
		if (list == null)
			return;
		for (MeShopFull s : list) {
			ContentValues v = new ContentValues();
			put(v, ID, s.getId());
			put(v, GROUP_ID, s.getGroupId());
			put(v, DESCRIPTION, s.getDescription());
			put(v, ICON, s.getIcon());
			put(v, AUTO_RENEW, s.getAutoRenew());
			put(v, INAPP_PRICE, s.getInappPrice());
			put(v, CURRENCY_TYPE, s.getCurrencyType());
			put(v, CURRENCY_SYMBOL, s.getCurrencyUnicode());
			put(v, PURCHASE_STATUS, s.getPurchaseStatus());
			put(v, PURCHASE_TIME, s.getPurchaseTime());
			put(v, NAME, s.getName());
			put(v, INAPP_TYPE, s.getInappType());
			put(v, INAPP_ID, s.getInappID());
			put(v, PARTIAL_PERIOD, s.getPartialPeriod());
			put(v, SUBSCRIPTION_PERIOD, s.getSubscriptionPeriod());
			put(v, SUBSCRIPTION_LEFT, s.getSubscriptionRemain());
			put(v, PARTIAL_LEFT, s.getPartialRemain());
			put(v, FREE_TRIAL, s.getFreeTrial());
			put(v, FREE_TRIAL_LEFT, s.getFreeTrialRemain());
			put(v, GRACE_PERIOD, s.getGracePeriod());
			put(v, GRACE_LEFT, s.getGracePeriodRemain());
			put(v, DISCOUNT_TYPE, s.getDiscountType());
			put(v, DISCOUNT, s.getDiscount());
			put(v, PURCHASE_FROM, s.getPurchaseFrom());
			put(v, SEASONAL_FROM, s.getSeasonalFromDate());
			put(v, SEASONAL_TO, s.getSeasonalToDate());
			put(v, SEASONAL_STATUS, s.getSeasonalStatus());
			put(v, discountedColumn, s.getDiscountedPrice());
			put(v, CHILD, s.getChild());
			// Only a coin full item has credits; shop full rows keep the '0' default in
			// total_credit.
			if (s instanceof MeCoinFull)
				put(v, TOTAL_CREDIT, ((MeCoinFull) s).getTotalCredit());
			insertRow(table, v);
		}
	}

	/**
	 * Builds the combined model of the coin and shop zones: one row per box id that both hold, with
	 * the credits and discounts of the coin row beside the price and discounts of the shop row.
	 */
	public void createTempDataModel() {
		SQLiteDatabase db = getWritableDatabase();
		// The combined table is emptied first, so an item dropped from either zone since the last
		// build does not linger; it stays empty until this runs.
		db.delete(METEMPDATA, null, null);
		Cursor coin = rows(MECOIN, null, null);
		try {
			while (coin.moveToNext()) {
				String id = str(coin, ID);
				// Each coin row opens its own shop cursor, and a coin id with no shop row is
				// skipped, so the result holds only ids in both zones; e.g. coin {A, B} and shop
				// {B, C} give one row, B.
				Cursor shop = rows(MESHOP, ID + "=?", new String[]{id});
				try {
					if (!shop.moveToFirst())
						continue;
					ContentValues v = new ContentValues();
					// Starts from every coin column, so name, credits, periods and status come
					// from the coin row; null coin values are skipped and take defaults.
					for (String column : ITEM_COLUMNS)
						put(v, column, str(coin, column));
					// The id is not in ITEM_COLUMNS, so it is added here for the primary key.
					put(v, ID, id);
					// The price, in-app id and currency come from the shop row and overwrite the
					// coin values copied above.
					put(v, INAPP_PRICE, str(shop, INAPP_PRICE));
					put(v, INAPP_ID, str(shop, INAPP_ID));
					put(v, CURRENCY_TYPE, str(shop, CURRENCY_TYPE));
					put(v, CURRENCY_SYMBOL, str(shop, CURRENCY_SYMBOL));
					// Each zone's discount goes into its own column pair, so the combined row
					// keeps both; discount_type and discount themselves still hold the coin values
					// from the copy.
					put(v, DISCOUNT_TYPE_COIN, str(coin, DISCOUNT_TYPE));
					put(v, DISCOUNT_COIN, str(coin, DISCOUNT));
					put(v, DISCOUNTED_CREDIT, str(coin, DISCOUNTED_CREDIT));
					put(v, DISCOUNT_TYPE_PRICE, str(shop, DISCOUNT_TYPE));
					put(v, DISCOUNT_PRICE, str(shop, DISCOUNT));
					put(v, DISCOUNTED_PRICE, str(shop, DISCOUNTED_PRICE));
					insertRow(METEMPDATA, v);
				} finally {
					shop.close();
				}
			}
		} finally {
			coin.close();
		}
	}

	// ---------------------------------------------------------------- the shop lists

	/** The items of a group that are not bought. */
	private Cursor unpurchased(String table, String groupId) {
		// Compares text with '1': any other status text counts as not bought, and a row with a
		// NULL status is left out, because NULL != '1' is not true in SQL.
		return rows(table, GROUP_ID + "=? AND " + PURCHASE_STATUS + "!=?", new String[]{groupId, "1"});
	}

	/** Unpurchased items of a table as parents (group "0") with two levels of children. */
	private ArrayList<MeParent> getMeData(String table) {
		ArrayList<MeParent> parents = new ArrayList<MeParent>();
		// Three levels: parents have group id '0', first children have the parent's id as group
		// id, and second children the first child's id. Bought rows are left out at every level,
		// and a bought row's children are never reached, since each level is queried only from an
		// unpurchased parent.
		Cursor c = unpurchased(table, "0");
		try {
			while (c.moveToNext()) {
				MeParent p = new MeParent();
				p.setId(str(c, ID));
				p.setGroupid(str(c, GROUP_ID));
				p.setIcon(str(c, ICON));
				p.setName(str(c, NAME));
				p.setCoin(str(c, TOTAL_CREDIT));
				p.setInappid(str(c, INAPP_ID));
				p.setInappprice(str(c, INAPP_PRICE));
				p.setInapptype(str(c, INAPP_TYPE));
				p.setCurrency(str(c, CURRENCY_SYMBOL));
				// The combined table has separate coin and price discount columns; in a
				// single-zone table both setters read the same discount_type and discount columns.
				p.setDiscountTypeCoin(str(c, table.equals(METEMPDATA) ? DISCOUNT_TYPE_COIN : DISCOUNT_TYPE));
				p.setDiscountTypePrice(str(c, table.equals(METEMPDATA) ? DISCOUNT_TYPE_PRICE : DISCOUNT_TYPE));
				p.setDiscountCoin(str(c, table.equals(METEMPDATA) ? DISCOUNT_COIN : DISCOUNT));
				p.setDiscountPrice(str(c, table.equals(METEMPDATA) ? DISCOUNT_PRICE : DISCOUNT));
				// Outside the combined table only one of these two is filled: discounted_credit in
				// coin rows, discounted_price in shop rows; the other keeps '0'.
				p.setDiscountedCredits(str(c, DISCOUNTED_CREDIT));
				p.setDiscountedPrice(str(c, DISCOUNTED_PRICE));
				// Each parent runs its own child query and each first child another, so one call
				// opens one cursor, plus one per parent, plus one per first child.
				p.setMeShopFirstChilds(getFirstChilds(table, p.getId()));
				parents.add(p);
			}
		} finally {
			c.close();
		}
		return parents;
	}

	private ArrayList<MeFirstChild> getFirstChilds(String table, String parentId) {
		ArrayList<MeFirstChild> childs = new ArrayList<MeFirstChild>();
		// A first child's group id is its parent's id, so this yields the unpurchased rows
		// directly under parentId.
		Cursor c = unpurchased(table, parentId);
		try {
			while (c.moveToNext()) {
				MeFirstChild f = new MeFirstChild();
				f.setId(str(c, ID));
				f.setGroupid(str(c, GROUP_ID));
				f.setIcon(str(c, ICON));
				f.setName(str(c, NAME));
				f.setCoin(str(c, TOTAL_CREDIT));
				f.setInappid(str(c, INAPP_ID));
				f.setInappprice(str(c, INAPP_PRICE));
				f.setInapptype(str(c, INAPP_TYPE));
				f.setCurrency(str(c, CURRENCY_SYMBOL));
				f.setDiscountTypeCoin(str(c, table.equals(METEMPDATA) ? DISCOUNT_TYPE_COIN : DISCOUNT_TYPE));
				f.setDiscountTypePrice(str(c, table.equals(METEMPDATA) ? DISCOUNT_TYPE_PRICE : DISCOUNT_TYPE));
				f.setDiscountCoin(str(c, table.equals(METEMPDATA) ? DISCOUNT_COIN : DISCOUNT));
				f.setDiscountPrice(str(c, table.equals(METEMPDATA) ? DISCOUNT_PRICE : DISCOUNT));
				f.setDiscountedCredits(str(c, DISCOUNTED_CREDIT));
				f.setDiscountedPrice(str(c, DISCOUNTED_PRICE));
				// Stops at two levels: second children get no list of their own.
				f.setMeShopSecondChilds(getSecondChilds(table, f.getId()));
				childs.add(f);
			}
		} finally {
			c.close();
		}
		return childs;
	}

	private ArrayList<MeSecondChild> getSecondChilds(String table, String parentId) {
		ArrayList<MeSecondChild> childs = new ArrayList<MeSecondChild>();
		Cursor c = unpurchased(table, parentId);
		try {
			while (c.moveToNext()) {
				MeSecondChild s = new MeSecondChild();
				s.setId(str(c, ID));
				s.setGroupid(str(c, GROUP_ID));
				s.setIcon(str(c, ICON));
				s.setName(str(c, NAME));
				s.setCoin(str(c, TOTAL_CREDIT));
				s.setInappid(str(c, INAPP_ID));
				s.setInappprice(str(c, INAPP_PRICE));
				s.setInapptype(str(c, INAPP_TYPE));
				s.setCurrency(str(c, CURRENCY_SYMBOL));
				s.setDiscountTypeCoin(str(c, table.equals(METEMPDATA) ? DISCOUNT_TYPE_COIN : DISCOUNT_TYPE));
				s.setDiscountTypePrice(str(c, table.equals(METEMPDATA) ? DISCOUNT_TYPE_PRICE : DISCOUNT_TYPE));
				s.setDiscountCoin(str(c, table.equals(METEMPDATA) ? DISCOUNT_COIN : DISCOUNT));
				s.setDiscountPrice(str(c, table.equals(METEMPDATA) ? DISCOUNT_PRICE : DISCOUNT));
				s.setDiscountedCredits(str(c, DISCOUNTED_CREDIT));
				s.setDiscountedPrice(str(c, DISCOUNTED_PRICE));
				childs.add(s);
			}
		} finally {
			c.close();
		}
		return childs;
	}

	/**
	 * Reads the combined table, which is empty until createTempDataModel has run.
	 */
	public ArrayList<MeParent> getMeDataWithZoneCombination() {
		return getMeData(METEMPDATA);
	}

	public ArrayList<MeParent> getMeDataWithZoneMeShop() {
		return getMeData(MESHOP);
	}

	public ArrayList<MeParent> getMeDataWithZoneMeCoin() {
		return getMeData(MECOIN);
	}

	// ---------------------------------------------------------------- items and their families

	private MeItem meItem(Cursor c) {
		// Maps MePro and shop fields alike; on a coin or shop row the MePro columns hold their '0'
		// defaults.
		MeItem item = new MeItem();
		item.setId(str(c, ID));
		item.setName(str(c, NAME));
		item.setGroupId(str(c, GROUP_ID));
		item.setFeatureType(str(c, FEATURE_TYPE));
		item.setMaxType(str(c, MAX_TYPE));
		item.setUnlockWithAds(str(c, UNLOCK_WITH_ADS));
		item.setAutoRenew(str(c, AUTO_RENEW));
		item.setSubscriptionPeriod(str(c, SUBSCRIPTION_PERIOD));
		item.setPartialPeriod(str(c, PARTIAL_PERIOD));
		item.setInappType(str(c, INAPP_TYPE));
		item.setMaxCount(str(c, MAX_COUNT));
		item.setCountLeft(str(c, COUNT_LEFT));
		item.setPurchaseTime(str(c, PURCHASE_TIME));
		item.setPurchaseStatus(str(c, PURCHASE_STATUS));
		item.setStartDays(str(c, START_DAYS));
		item.setPeriodLeft(str(c, PERIOD_LEFT));
		item.setTotalCount(str(c, TOTAL_COUNT));
		item.setTrialPeriod(str(c, TRIAL_PERIOD));
		item.setLockStatus(str(c, LOCK_STATUS));
		return item;
	}

	private ArrayList<MeItem> meItems(String table, String column, String v) {
		ArrayList<MeItem> list = new ArrayList<MeItem>();
		Cursor c = rows(table, column + "=?", new String[]{v});
		try {
			while (c.moveToNext())
				list.add(meItem(c));
		} finally {
			c.close();
		}
		return list;
	}

	private MeItem meItem(String table, String id) {
		// Null when the table has no row with the id, or the id is null, since rows then matches
		// nothing.
		return first(meItems(table, ID, id));
	}

	private static <T> T first(List<T> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	/** The table of the first of coin, shop and pro that holds the id, or null. */
	private String tableOf(String id) {
		if (id == null)
			return null;
		// Coin is checked before shop and shop before pro, so an id in several zones is always
		// read from the earliest one in ITEM_TABLES.
		for (String table : ITEM_TABLES)
			if (exists(table, ID, id))
				return table;
		return null;
	}

	private ArrayList<MeItem> children(String parentId) {
		String table = tableOf(parentId);
		// Children are sought only in the parent's own table; a parent held in coin lists its coin
		// children even when shop has more.
		return table == null ? new ArrayList<MeItem>() : meItems(table, GROUP_ID, parentId);
	}

	public MeItem getMeCoinItem(String id) {
		return meItem(MECOIN, id);
	}

	public MeItem getMeItemDetails(String id) {
		String table = tableOf(id);
		return table == null ? null : meItem(table, id);
	}

	public ArrayList<MeItem> getChildListofPurchasedParent(String id) {
		return children(id);
	}

	public ArrayList<MeItem> getAllChildOfParent(String id) {
		return children(id);
	}

	/** The parent row of a child, or null when the child sits at the top (group "0"). */
	public MeItem getParentOfPurchasedChild(String id) {
		String table = tableOf(id);
		if (table == null)
			return null;
		String groupId = value(table, GROUP_ID, id);
		// A top-level row's group id is '0', and a missing group id leaves no parent to look up.
		if (groupId == null || groupId.equals("0"))
			return null;
		// The group id is used as an id, and only in the child's own table.
		return meItem(table, groupId);
	}

	/** The id of the item a group id names (the grandparent of its children's children), or "0". */
	public String getGrandParentID(String groupId) {
		// value matches the id column with the group id as key, so this returns the group id
		// itself when coin, shop or pro has that row: '12' gives '12' when a row with id '12'
		// exists, and an unknown id gives '0'.
		String v = value(ID, groupId);
		return v == null ? "0" : v;
	}

	public boolean isGivenIDParent(String id) {
		// Decided by the first of coin, shop and pro holding the id; an unknown id is not a
		// parent.
		String groupId = value(GROUP_ID, id);
		return groupId != null && groupId.equals("0");
	}

	public void unlockChildFeaturesOfPurchasedParent(String id, int status) {
		// Writes the status to direct children in all six item tables; grandchildren are changed
		// through unlockSubChildFeatuesOfPurchasedParent.
		updateTables(PURCHASE_STATUS, String.valueOf(status), GROUP_ID + "=?", new String[]{id});
	}

	public void unlockParentWithAllChildPurchased(String id, int status) {
		// Writes the status to the id's row in every item table, not just its own zone.
		updateAll(PURCHASE_STATUS, String.valueOf(status), id);
	}

	public void unlockSubChildFeatuesOfPurchasedParent(List<String> ids, String status) {
		// Each id is written across all item tables; a null id in the list is skipped by
		// updateAll.
		if (ids == null)
			return;
		for (String id : ids)
			updateAll(PURCHASE_STATUS, status, id);
	}

	public Item getItem(String id, String type) {
		// 'coin' in any case reads the coin table; every other type reads the shop table.
		String table = type.equalsIgnoreCase("coin") ? MECOIN : MESHOP;
		Cursor c = rows(table, ID + "=?", new String[]{id});
		try {
			if (!c.moveToFirst())
				return null;
			Item item = new Item();
			item.setName(str(c, NAME));
			item.setType(type);
			item.setInappType(str(c, INAPP_TYPE));
			item.setInappID(str(c, INAPP_ID));
			item.setPrice(str(c, INAPP_PRICE));
			item.setPurchaseTime(str(c, PURCHASE_TIME));
			// Numeric columns go through toInt, so an absent or non-numeric value becomes 0.
			item.setCoins(toInt(str(c, TOTAL_CREDIT)));
			item.setPartialPeriod(toInt(str(c, PARTIAL_PERIOD)));
			item.setPartialLeft(toInt(str(c, PARTIAL_LEFT)));
			item.setSubscriptionPeriod(toInt(str(c, SUBSCRIPTION_PERIOD)));
			item.setSubscriptionLeft(toInt(str(c, SUBSCRIPTION_LEFT)));
			item.setGracePeriod(toInt(str(c, GRACE_PERIOD)));
			item.setGraceLeft(toInt(str(c, GRACE_LEFT)));
			item.setPurchaseStatus(toInt(str(c, PURCHASE_STATUS)));
			return item;
		} finally {
			c.close();
		}
	}

	public MevoItem getMevoItem(String id) {
		// The row comes from the first zone holding the id, but priced takes credits and price
		// from their own tables.
		String table = tableOf(id);
		if (table == null)
			return null;
		Cursor c = rows(table, ID + "=?", new String[]{id});
		try {
			if (!c.moveToFirst())
				return null;
			MevoItem item = priced(new MevoItem(), c, id);
			item.setDescription(str(c, DESCRIPTION));
			item.setIcon(str(c, ICON));
			item.setInappType(str(c, INAPP_TYPE));
			return item;
		} finally {
			c.close();
		}
	}

	/** The name and purchase status of the id's row, its credits in the coin zone and its price in the shop. */
	private <T extends PricedItem> T priced(T item, Cursor c, String id) {
		item.setId(id);
		item.setName(str(c, NAME));
		// Credits always come from coin and the price from shop, whichever table the cursor came
		// from; each is null when that zone lacks the id.
		item.setCoins(value(MECOIN, TOTAL_CREDIT, id));
		item.setPrice(value(MESHOP, INAPP_PRICE, id));
		item.setPurchaseStatus(str(c, PURCHASE_STATUS));
		return item;
	}

	private MeShop meShop(Cursor c) {
		MeShop s = new MeShop();
		s.setId(str(c, ID));
		s.setGroupId(str(c, GROUP_ID));
		s.setDescription(str(c, DESCRIPTION));
		s.setIcon(str(c, ICON));
		s.setAutoRenew(str(c, AUTO_RENEW));
		s.setInappPrice(str(c, INAPP_PRICE));
		s.setCurrencyType(str(c, CURRENCY_TYPE));
		s.setCurrencyUnicode(str(c, CURRENCY_SYMBOL));
		s.setPurchaseStatus(str(c, PURCHASE_STATUS));
		s.setPurchaseTime(str(c, PURCHASE_TIME));
		s.setName(str(c, NAME));
		s.setInappType(str(c, INAPP_TYPE));
		s.setInappID(str(c, INAPP_ID));
		s.setPartialPeriod(str(c, PARTIAL_PERIOD));
		s.setSubscriptionPeriod(str(c, SUBSCRIPTION_PERIOD));
		s.setSubscriptionRemain(str(c, SUBSCRIPTION_LEFT));
		s.setPartialRemain(str(c, PARTIAL_LEFT));
		s.setFreeTrial(str(c, FREE_TRIAL));
		s.setFreeTrialRemain(str(c, FREE_TRIAL_LEFT));
		s.setGracePeriod(str(c, GRACE_PERIOD));
		s.setGracePeriodRemain(str(c, GRACE_LEFT));
		s.setDiscountType(str(c, DISCOUNT_TYPE));
		s.setDiscount(str(c, DISCOUNT));
		s.setPurchaseFrom(str(c, PURCHASE_FROM));
		s.setSeasonalFromDate(str(c, SEASONAL_FROM));
		s.setSeasonalToDate(str(c, SEASONAL_TO));
		s.setSeasonalStatus(str(c, SEASONAL_STATUS));
		s.setDiscountedPrice(str(c, DISCOUNTED_PRICE));
		s.setConnect(str(c, CONNECT));
		return s;
	}

	private List<MeShop> meShops(String column, String v) {
		List<MeShop> list = new ArrayList<MeShop>();
		Cursor c = rows(MESHOP, column + "=?", new String[]{v});
		try {
			while (c.moveToNext())
				list.add(meShop(c));
		} finally {
			c.close();
		}
		return list;
	}

	public MeShop getMeShopItem(String id) {
		return first(meShops(ID, id));
	}

	public List<MeShop> getSecondChildMeShopItem(String parentId) {
		return meShops(GROUP_ID, parentId);
	}

	private ProItem proItem(Cursor c) {
		ProItem p = new ProItem();
		p.setId(str(c, ID));
		p.setGroupId(str(c, GROUP_ID));
		p.setName(str(c, NAME));
		p.setPurchaseStatus(str(c, PURCHASE_STATUS));
		p.setFeatureType(str(c, FEATURE_TYPE));
		p.setTrialType(str(c, TRIAL_TYPE));
		p.setTrialPeriod(str(c, TRIAL_PERIOD));
		p.setPeriodLeft(str(c, PERIOD_LEFT));
		p.setTotalCount(str(c, TOTAL_COUNT));
		p.setCountLeft(str(c, COUNT_LEFT));
		p.setStartDays(str(c, START_DAYS));
		p.setMaxType(str(c, MAX_TYPE));
		p.setMaxCount(str(c, MAX_COUNT));
		p.setMaxCountLeft(str(c, MAX_COUNT_LEFT));
		p.setMaxUnit(str(c, MAX_UNIT));
		p.setPurchaseTime(str(c, PURCHASE_TIME));
		p.setUnlockWithAds(str(c, UNLOCK_WITH_ADS));
		p.setLimitStatus(str(c, LIMIT_STATUS));
		p.setLimitPeriod(str(c, LIMIT_PERIOD));
		p.setLimitPeriodLeft(str(c, LIMIT_PERIOD_LEFT));
		p.setLimitUnit(str(c, LIMIT_UNIT));
		p.setLimitValue(str(c, LIMIT_VALUE));
		p.setDeeepLinkUrl(str(c, DEEP_LINK_URL));
		p.setOwnShopStatus(str(c, OWNSHOP_STATUS));
		p.setLockStatus(str(c, LOCK_STATUS));
		p.setLimitValueLeft(str(c, LIMIT_VALUE_LEFT));
		p.setLastCountUsedDateTime(str(c, LAST_USED));
		p.setReset(str(c, RESET));
		p.setPurhcasedFrom(str(c, PURCHASE_FROM));
		p.setConnect(str(c, CONNECT));
		return p;
	}

	private List<ProItem> proItems(String column, String v) {
		List<ProItem> list = new ArrayList<ProItem>();
		Cursor c = rows(MEPRO, column + "=?", new String[]{v});
		try {
			while (c.moveToNext())
				list.add(proItem(c));
		} finally {
			c.close();
		}
		return list;
	}

	public ProItem getMeProItem(String id) {
		return first(proItems(ID, id));
	}

	public List<ProItem> getSecondMeProItem(String parentId) {
		return proItems(GROUP_ID, parentId);
	}

	/** The first item of the group in the table. */
	private String firstId(String table, String groupId) {
		// The first id the query returns, or null when the group is empty; no order is given.
		return first(ids(table, GROUP_ID + "=?", new String[]{groupId}));
	}

	/** The first top-level item of the shop. */
	public String getItemParentId() {
		return firstId(MESHOP, "0");
	}

	/** The first top-level feature of MePro. */
	public String getProParentId() {
		return firstId(MEPRO, "0");
	}

	public String getProChildParentId(String parentId) {
		return firstId(MEPRO, parentId);
	}

	public MeCoinFull getMeCoinFullItem() {
		// The coin full row's discount_credit goes into the same discounted price field the shop
		// full row uses.
		return fullItem(MECOIN_FULL, new MeCoinFull(), DISCOUNTED_CREDIT);
	}

	public MeShopFull getMeShopFullItem() {
		return fullItem(MESHOP_FULL, new MeShopFull(), DISCOUNTED_PRICE);
	}

	/** The first row of a full feature table filled into f, or null when the table is empty. */
	private <T extends MeShopFull> T fullItem(String table, T f, String discountedColumn) {
		// Only the first row is read; any further rows in the full table are ignored.
		Cursor c = rows(table, null, null);
		try {
			if (!c.moveToFirst())
				return null;
			f.setId(str(c, ID));
			f.setGroupId(str(c, GROUP_ID));
			f.setDescription(str(c, DESCRIPTION));
			f.setIcon(str(c, ICON));
			f.setAutoRenew(str(c, AUTO_RENEW));
			f.setInappPrice(str(c, INAPP_PRICE));
			f.setCurrencyType(str(c, CURRENCY_TYPE));
			f.setCurrencyUnicode(str(c, CURRENCY_SYMBOL));
			f.setPurchaseStatus(str(c, PURCHASE_STATUS));
			f.setPurchaseTime(str(c, PURCHASE_TIME));
			f.setName(str(c, NAME));
			f.setInappType(str(c, INAPP_TYPE));
			f.setInappID(str(c, INAPP_ID));
			f.setPartialPeriod(str(c, PARTIAL_PERIOD));
			f.setSubscriptionPeriod(str(c, SUBSCRIPTION_PERIOD));
			f.setChild(str(c, CHILD));
			f.setSubscriptionRemain(str(c, SUBSCRIPTION_LEFT));
			f.setPartialRemain(str(c, PARTIAL_LEFT));
			f.setFreeTrial(str(c, FREE_TRIAL));
			f.setFreeTrialRemain(str(c, FREE_TRIAL_LEFT));
			f.setGracePeriod(str(c, GRACE_PERIOD));
			f.setGracePeriodRemain(str(c, GRACE_LEFT));
			f.setDiscountType(str(c, DISCOUNT_TYPE));
			f.setDiscount(str(c, DISCOUNT));
			f.setPurchaseFrom(str(c, PURCHASE_FROM));
			f.setSeasonalFromDate(str(c, SEASONAL_FROM));
			f.setSeasonalToDate(str(c, SEASONAL_TO));
			f.setSeasonalStatus(str(c, SEASONAL_STATUS));
			f.setDiscountedPrice(str(c, discountedColumn));
			// Credits are filled only for the coin full item; a shop full item has no such field.
			if (f instanceof MeCoinFull)
				((MeCoinFull) f).setTotalCredit(str(c, TOTAL_CREDIT));
			return f;
		} finally {
			c.close();
		}
	}

	public List<Feature> getComparisonList() {
		// Top-level features are the pro rows with group id '0'.
		return features("0");
	}

	private List<Feature> features(String groupId) {
		List<Feature> list = new ArrayList<Feature>();
		Cursor c = rows(MEPRO, GROUP_ID + "=?", new String[]{groupId});
		try {
			while (c.moveToNext()) {
				String id = str(c, ID);
				// Recursion goes one level only: a top-level row gets its children's features, and
				// those children get a null child list. E.g. a tree A > B > C gives A with child
				// [B] and B with child null; C is not read.
				list.add(new Feature(str(c, NAME), str(c, FEATURE_TYPE), str(c, TRIAL_PERIOD), str(c, TOTAL_COUNT),
						groupId.equals("0") ? features(id) : null));
			}
		} finally {
			c.close();
		}
		return list;
	}

	// ---------------------------------------------------------------- presence

	public boolean isTableEmpty() {
		// Judged by the pro table alone; coin and shop may hold rows while this still reports
		// empty.
		return count(MEPRO) == 0;
	}

	public boolean isFullTableEmpty() {
		// True only when both full tables are empty.
		return count(MECOIN_FULL) == 0 && count(MESHOP_FULL) == 0;
	}

	/** True for a table with no rows, and for a name that is none of the item tables. */
	public boolean isTableBlank(String table) {
		return !isItemTable(table) || count(table) == 0;
	}

	/** The id and the table, in the order the callers pass them. */
	public boolean isCubeIDExists(String id, String table) {
		// An unknown table name gives false, not an error.
		return isItemTable(table) && exists(table, ID, id);
	}

	/**
	 * Checks the pro table, the same as isProBoxIDExists.
	 */
	public boolean isboxIdexists(String id) {
		return exists(MEPRO, ID, id);
	}

	/**
	 * Checks the shop table, the same as isShopBoxIDExists.
	 */
	public boolean isboxIdexistsInChoco(String id) {
		return exists(MESHOP, ID, id);
	}

	/**
	 * Checks the coin table, the same as isCoinBoxIDExists.
	 */
	public boolean isIdExists(String id) {
		return exists(MECOIN, ID, id);
	}

	public boolean isProBoxIDExists(String id) {
		return exists(MEPRO, ID, id);
	}

	public boolean isCoinBoxIDExists(String id) {
		return exists(MECOIN, ID, id);
	}

	public boolean isShopBoxIDExists(String id) {
		return exists(MESHOP, ID, id);
	}

	public boolean isFullBoxIDExists(String id) {
		// A row in either full table counts.
		return exists(MECOIN_FULL, ID, id) || exists(MESHOP_FULL, ID, id);
	}

	/** Unlocked means bought: the purchase status of the id is "1" in a table that holds it. */
	public boolean isUnlocked(String id) {
		// Walks all six item tables, the combined one included, so an id bought in any zone
		// counts; only the exact text '1' means bought.
		for (String table : ALL_ITEM_TABLES)
			if ("1".equals(value(table, PURCHASE_STATUS, id)))
				return true;
		return false;
	}

	// ---------------------------------------------------------------- single values

	public String getFeatureName(String id) {
		// From the first of coin, shop and pro holding the id, or null.
		return value(NAME, id);
	}

	public String getFeatureCredits(String id) {
		// Coin zone only; null when coin does not hold the id.
		return value(MECOIN, TOTAL_CREDIT, id);
	}

	public String getFeaturePrice(String id) {
		return value(MESHOP, INAPP_PRICE, id);
	}

	public String getCurrencyType(String id) {
		// Returns the shop row's currency symbol column, not currency_type.
		return value(MESHOP, CURRENCY_SYMBOL, id);
	}

	public String getCurrencyTypeMeShopFull(String id) {
		return value(MESHOP_FULL, CURRENCY_SYMBOL, id);
	}

	public String getInappType(String id) {
		// Tries coin, shop and pro, then shop full, then coin full, and gives '' rather than null
		// when none holds the id.
		String v = value(INAPP_TYPE, id);
		if (v == null)
			v = value(MESHOP_FULL, INAPP_TYPE, id);
		if (v == null)
			v = value(MECOIN_FULL, INAPP_TYPE, id);
		return v == null ? "" : v;
	}

	public String getInappID(String id) {
		String v = value(MESHOP, INAPP_ID, id);
		// Looks in shop, then shop full; null when neither holds the id.
		return v == null ? value(MESHOP_FULL, INAPP_ID, id) : v;
	}

	public int getPartialPeriod(String id) {
		// From the first of coin, shop and pro holding the id; a missing id or non-numeric text
		// gives 0.
		return intValue(PARTIAL_PERIOD, id);
	}

	public int getPartialPeriodMeCoin(String id) {
		// Coin table only, unlike getPartialPeriod, which prefers coin but falls back to shop and
		// pro.
		return toInt(value(MECOIN, PARTIAL_PERIOD, id));
	}

	public int getPartialPeriodMeTempData(String id) {
		// Combined table only; 0 until createTempDataModel has added the id.
		return toInt(value(METEMPDATA, PARTIAL_PERIOD, id));
	}

	public int getPartialRemain(String id) {
		return intValue(PARTIAL_LEFT, id);
	}

	public int getSubscriptionPeriod(String id) {
		return intValue(SUBSCRIPTION_PERIOD, id);
	}

	public int getSubscriptionPeriodMeCoin(String id) {
		return toInt(value(MECOIN, SUBSCRIPTION_PERIOD, id));
	}

	public int getSubscriptionPeriodMeTempData(String id) {
		return toInt(value(METEMPDATA, SUBSCRIPTION_PERIOD, id));
	}

	public int getSubscriptionRemain(String id) {
		return intValue(SUBSCRIPTION_LEFT, id);
	}

	public int getFreeTrial(String id) {
		return intValue(FREE_TRIAL, id);
	}

	public int getFreeTrialRemain(String id) {
		return intValue(FREE_TRIAL_LEFT, id);
	}

	public int getGracePeriod(String id) {
		return intValue(GRACE_PERIOD, id);
	}

	public int getGracePeriodRemain(String id) {
		return intValue(GRACE_LEFT, id);
	}

	public int getGraceStatus(String id) {
		return intValue(GRACE_STATUS, id);
	}

	public String getSeasonalFromDate(String id) {
		// 'NA' is also the column default, so an unknown id and a row without dates look the same.
		String v = value(SEASONAL_FROM, id);
		return v == null ? "NA" : v;
	}

	public String getSeasonalToDate(String id) {
		String v = value(SEASONAL_TO, id);
		return v == null ? "NA" : v;
	}

	public String getSeasonalStatus(String id) {
		String v = value(SEASONAL_STATUS, id);
		// '0' is also the column default.
		return v == null ? "0" : v;
	}

	public String getDiscountType(String id) {
		return value(DISCOUNT_TYPE, id);
	}

	public int getDiscount(String id) {
		return intValue(DISCOUNT, id);
	}

	public int getConnectInfo(String id) {
		return intValue(CONNECT, id);
	}

	public int getCoinOrShopConnectInfo(String id, String table) {
		// An unknown table name gives 0, as does an id missing from that table.
		return isItemTable(table) ? toInt(value(table, CONNECT, id)) : 0;
	}

	public int getLockStatus(String id) {
		return intValue(LOCK_STATUS, id);
	}

	public int getUnlockWithAdsStatus(String id) {
		return intValue(UNLOCK_WITH_ADS, id);
	}

	public String getPurchaseFrom(String id) {
		return value(PURCHASE_FROM, id);
	}

	public String getPurchasedFrom(String id, String table) {
		// An unknown table name gives null.
		return isItemTable(table) ? value(table, PURCHASE_FROM, id) : null;
	}

	public String getPurchaseStatus(String id, Mode mode) {
		// COIN mode reads the coin table and every other mode the shop table; '0' when the id is
		// absent.
		String v = value(mode == Mode.COIN ? MECOIN : MESHOP, PURCHASE_STATUS, id);
		return v == null ? "0" : v;
	}

	/** The purchase time in milliseconds; the column holds a date-time text or a number. */
	public long getPurchaseTime(String id) {
		String v = value(PURCHASE_TIME, id);
		// '0', 'NA' and null all mean no purchase time and give 0.
		if (v == null || v.equals("0") || v.equalsIgnoreCase("NA"))
			return 0;
		try {
			// A plain number is taken as milliseconds already; any other text goes to MeUtility's
			// changeDateTimeFormat to be converted.
			return Long.parseLong(v);
		} catch (NumberFormatException e) {
			return MeUtility.getInstance().changeDateTimeFormat(v);
		}
	}

	public PurchaseItem getPurchaseInfo(String id) {
		PurchaseItem item = new PurchaseItem();
		// isEnabled means some zone holds the id; for an unknown id the status is false and both
		// day counts are '0'.
		item.boxID = id;
		String table = tableOf(id);
		item.isEnabled = table != null;
		item.purchaseStatus = table != null && "1".equals(value(table, PURCHASE_STATUS, id));
		// The day counts are the raw text of that table's subscription columns, not parsed.
		item.totalDays = table == null ? "0" : value(table, SUBSCRIPTION_PERIOD, id);
		item.remainingDays = table == null ? "0" : value(table, SUBSCRIPTION_LEFT, id);
		return item;
	}

	// ---------------------------------------------------------------- id lists

	public ArrayList<String> getSubscriptionInappIDS() {
		// Matches the exact text 'subscription' in shop and shop full rows.
		return inappIds(INAPP_TYPE + "=?", new String[]{"subscription"});
	}

	public ArrayList<String> getPermanentInappIDS() {
		// Every other in-app type counts as permanent, the '0' default included.
		return inappIds(INAPP_TYPE + "!=?", new String[]{"subscription"});
	}

	public ArrayList<String> getAllInappIDS() {
		return inappIds(null, null);
	}

	private ArrayList<String> inappIds(String selection, String[] args) {
		ArrayList<String> list = new ArrayList<String>();
		// Shop rows come first, then shop full rows, and the list keeps that order.
		for (String table : new String[]{MESHOP, MESHOP_FULL}) {
			Cursor c = getReadableDatabase().query(table, new String[]{INAPP_ID}, selection, args, null, null, null);
			try {
				while (c.moveToNext()) {
					String inappId = c.getString(0);
					// Skips null, the '0' default and 'NA', and keeps only the first copy of a
					// repeated id; e.g. shop [p1, 0, p1] and full [p2] give [p1, p2].
					if (inappId != null && !inappId.equals("0") && !inappId.equalsIgnoreCase("NA")
							&& !list.contains(inappId))
						list.add(inappId);
				}
			} finally {
				c.close();
			}
		}
		return list;
	}

	public List<String> getMeProBoxIDs() {
		return ids(MEPRO, null, null);
	}

	/** The features counted by uses: a total count, a maximum or a limit. */
	public List<String> getAllProCountBoxID() {
		// Compares text with '0', so a feature qualifies when any of the three columns holds
		// anything else, e.g. total_count '5' with the other two '0'.
		return ids(MEPRO, TOTAL_COUNT + "!=? OR " + MAX_COUNT + "!=? OR " + LIMIT_VALUE + "!=?",
				new String[]{"0", "0", "0"});
	}

	public List<String> getPartialPurchasedBoxIDs() {
		List<String> list = new ArrayList<String>();
		// Ids bought as 'partial' in coin or shop, coin first; an id bought in both zones appears
		// once.
		for (String table : new String[]{MECOIN, MESHOP})
			for (String id : ids(table, INAPP_TYPE + "=? AND " + PURCHASE_STATUS + "=?", new String[]{"partial", "1"}))
				if (!list.contains(id))
					list.add(id);
		return list;
	}

	// ---------------------------------------------------------------- purchase state

	public void updateFeaturePurchaseStatus(String id, int status) {
		// Writes all six item tables so coin, shop, pro, the full tables and the combined table
		// agree on the id's status.
		updateAll(PURCHASE_STATUS, String.valueOf(status), id);
	}

	public void updateFullFeaturePurchaseStatus(String id, int status) {
		// Only the two full tables change; the item rows keep their own status.
		update(MECOIN_FULL, PURCHASE_STATUS, String.valueOf(status), id);
		update(MESHOP_FULL, PURCHASE_STATUS, String.valueOf(status), id);
	}

	public void updateAllFeaturePurchaseStatus(int status) {
		// No selection: every row of every item table takes the status.
		updateTables(PURCHASE_STATUS, String.valueOf(status), null, null);
	}

	public void changeAllFeatureTypeToPermanent() {
		// Every row of every item table becomes 'permanent', so getSubscriptionInappIDS then finds
		// none.
		updateTables(INAPP_TYPE, "permanent", null, null);
	}

	public void updatePurchaseStatusShop(String id, int status) {
		// Only this zone's row changes; other tables holding the id keep their status, unlike
		// updateFeaturePurchaseStatus.
		update(MESHOP, PURCHASE_STATUS, String.valueOf(status), id);
	}

	public void updatePurchaseCoin(String id, int status) {
		update(MECOIN, PURCHASE_STATUS, String.valueOf(status), id);
	}

	public void updatePurchasePro(String id, int status) {
		update(MEPRO, PURCHASE_STATUS, String.valueOf(status), id);
	}

	/** Features that unlock with ads take the given purchase status. */
	public void unlockFeaturesWithAds(int status) {
		// Keyed on unlock_with_ads, not id, so every pro row holding the text '1' there is written
		// at once.
		updateRows(MEPRO, UNLOCK_WITH_ADS, "1", PURCHASE_STATUS, String.valueOf(status));
	}

	public void setPurchaseTime(long time, String id) {
		// The time is turned into text by MeUtility and written to every item table holding the
		// id; getPurchaseTime turns it back.
		updateAll(PURCHASE_TIME, MeUtility.getInstance().getDateTimeLongToString(time), id);
	}

	public void updatePurchaseTime(long time, String id) {
		setPurchaseTime(time, id);
	}

	public void updatePurchaseFrom(String id, String from) {
		updateAll(PURCHASE_FROM, from, id);
	}

	public void updatePurchasedFromMeProInDB(String id, String from) {
		update(MEPRO, PURCHASE_FROM, from, id);
	}

	public void updatePurchasedFrom(String id, String from, String table) {
		if (isItemTable(table))
			update(table, PURCHASE_FROM, from, id);
	}

	public void updateSubscribedFromColumn(String id, String from) {
		// Keeps subscribed_from in the subscribed table in step with purchase_from in the item
		// tables.
		updateAll(PURCHASE_FROM, from, id);
		updateRows(SUBSCRIBED, ID, id, SUBSCRIBED_FROM, from);
	}

	public String getIDPro(String id) {
		// Returns the id itself when the pro table holds it, otherwise null, so it works as a
		// presence test.
		return value(MEPRO, ID, id);
	}

	public String getIDCoin(String id) {
		return value(MECOIN, ID, id);
	}

	public String getIDShop(String id) {
		return value(MESHOP, ID, id);
	}

	public void updateFreePeriod(String id, int left) {
		// Free trial, grace status and the remaining periods are written to every item table
		// holding the id.
		updateAll(FREE_TRIAL_LEFT, String.valueOf(left), id);
	}

	public void updateGracePeriod(String id, int status) {
		updateAll(GRACE_STATUS, String.valueOf(status), id);
	}

	public void updateSubscriptionRemain(String id, int left) {
		updateAll(SUBSCRIPTION_LEFT, String.valueOf(left), id);
	}

	public void updatePartialRemain(String id, int left) {
		updateAll(PARTIAL_LEFT, String.valueOf(left), id);
	}

	// ---------------------------------------------------------------- MePro counts and limits

	public void updateCountInDB(String id, int countLeft) {
		// MePro counters live only in the pro table; the value is stored as decimal text and read
		// back through toInt.
		update(MEPRO, COUNT_LEFT, String.valueOf(countLeft), id);
	}

	public void updateMaxLimitInDB(String id, int maxLeft) {
		update(MEPRO, MAX_COUNT_LEFT, String.valueOf(maxLeft), id);
	}

	public void updateLimitValueInDB(String id, int value) {
		update(MEPRO, LIMIT_VALUE_LEFT, String.valueOf(value), id);
	}

	public void updateLimitValueLeft(String id, String left) {
		update(MEPRO, LIMIT_VALUE_LEFT, left, id);
	}

	public void updateLimitPeriodLeft(String id, String left) {
		update(MEPRO, LIMIT_PERIOD_LEFT, left, id);
	}

	public void updateLastUsageCountInDB(String id, String time) {
		// The last-use time is stored in the feature_expire_time column.
		update(MEPRO, LAST_USED, time, id);
	}

	public void updateResetValue(String id, String reset) {
		update(MEPRO, RESET, reset, id);
	}

	public void insertUsedCountDataInDB(String id, String featureType, String countUsed, String countUsedTime) {
		ContentValues v = new ContentValues();
		v.put(BOX_ID, id);
		v.put(FEATURE, featureType);
		v.put(COUNT_USED, countUsed);
		v.put(COUNT_USED_TIME, countUsedTime);
		// Replaces any row with the same box id, so a second insert resets the tally instead of
		// adding to it.
		insertRow(USEDCOUNT, v);
	}

	public void updateUsedCountInDB(String id, String featureType, String countUsed, String countUsedTime) {
		ContentValues v = new ContentValues();
		v.put(FEATURE, featureType);
		v.put(COUNT_USED, countUsed);
		v.put(COUNT_USED_TIME, countUsedTime);
		// Changes only an existing row; for an unknown id nothing is written, and
		// isUsedCountBoxIDExists tells whether to insert instead.
		getWritableDatabase().update(USEDCOUNT, v, BOX_ID + "=?", new String[]{id});
	}

	public void deleteUsedCountInDB(String id) {
		getWritableDatabase().delete(USEDCOUNT, BOX_ID + "=?", new String[]{id});
	}

	public List<UsedCountItem> getUsedCountFromDB() {
		List<UsedCountItem> list = new ArrayList<UsedCountItem>();
		Cursor c = rows(USEDCOUNT, null, null);
		try {
			while (c.moveToNext()) {
				UsedCountItem item = new UsedCountItem();
				item.setBoxID(str(c, BOX_ID));
				item.setCountUsed(str(c, COUNT_USED));
				// Limit and maximum tallies come from the online table and read '0' when it has no
				// row for the box id.
				item.setLimitUsed(usedOnline(str(c, BOX_ID), LIMIT_USED));
				item.setMaxUsed(usedOnline(str(c, BOX_ID), MAX_USED));
				list.add(item);
			}
		} finally {
			c.close();
		}
		return list;
	}

	public boolean isUsedCountBoxIDExists(String id) {
		return exists(USEDCOUNT, BOX_ID, id);
	}

	public void insertUsedCountDataInDBOnline(String id, String limitUsed, String limitDayPassed, String maxUsed) {
		ContentValues v = new ContentValues();
		v.put(BOX_ID, id);
		v.put(LIMIT_USED, limitUsed);
		v.put(LIMIT_DAY_PASSED, limitDayPassed);
		v.put(MAX_USED, maxUsed);
		// The reset flags and max_day_passed are not set, so they start at '0', and a repeat
		// insert resets them too.
		insertRow(USEDCOUNT_ONLINE, v);
	}

	private String usedOnline(String id, String column) {
		// An absent row reads as '0', which every getter below turns into 0.
		return read(USEDCOUNT_ONLINE, BOX_ID, id, column, "0");
	}

	private void updateOnline(String id, String column, String value) {
		// Writes only an existing row, so the online row must be inserted before these updates
		// have any effect.
		updateRows(USEDCOUNT_ONLINE, BOX_ID, id, column, value);
	}

	public boolean isUsedCountBoxIDExistsOnline(String id) {
		return exists(USEDCOUNT_ONLINE, BOX_ID, id);
	}

	public void updateUsedCountInDBOnline(String id, String maxUsed) {
		updateOnline(id, MAX_USED, maxUsed);
	}

	public void updateLimitCountInDBOnline(String id, String limitUsed) {
		updateOnline(id, LIMIT_USED, limitUsed);
	}

	public void updateMaxUsedResetFlagOnline(String id, String flag) {
		updateOnline(id, MAX_RESET_FLAG, flag);
	}

	public void updateLimitUsedResetFlagOnline(String id, String flag) {
		updateOnline(id, LIMIT_RESET_FLAG, flag);
	}

	public void updateMaxUsedDayPassedInDBOnline(String id, String days) {
		updateOnline(id, MAX_DAY_PASSED, days);
	}

	public void updateLimitUsedDayPassedInDBOnline(String id, String days) {
		updateOnline(id, LIMIT_DAY_PASSED, days);
	}

	public int getUsedMaxCountOnline(String id) {
		return toInt(usedOnline(id, MAX_USED));
	}

	public int getUsedLimitCountOnline(String id) {
		return toInt(usedOnline(id, LIMIT_USED));
	}

	public int getUsedMaxUsedResetFlagOnline(String id) {
		return toInt(usedOnline(id, MAX_RESET_FLAG));
	}

	public int getUsedLimitUsedResetFlagOnline(String id) {
		return toInt(usedOnline(id, LIMIT_RESET_FLAG));
	}

	public int getMaxUsedDayPassedOnline(String id) {
		return toInt(usedOnline(id, MAX_DAY_PASSED));
	}

	public int getLimitUsedDayPassedOnline(String id) {
		return toInt(usedOnline(id, LIMIT_DAY_PASSED));
	}

	// ---------------------------------------------------------------- don't show again

	public void insertDontShowStatusInDB(String id, String status) {
		ContentValues v = new ContentValues();
		v.put(BOX_ID, id);
		v.put(STATUS, status);
		// Replaces any earlier flag for the box id.
		insertRow(DONTSHOW, v);
	}

	public void updateDontShowStatusInDB(String id, String status) {
		// Changes only an existing row; an unknown box id is not added.
		updateRows(DONTSHOW, BOX_ID, id, STATUS, status);
	}

	public int getDontShowStatus(String id) {
		// A box id with no row gives null and then 0.
		return toInt(read(DONTSHOW, BOX_ID, id, STATUS, null));
	}

	// ---------------------------------------------------------------- subscriptions

	public void insertSubscribedProductData(String id, String name, String duration, String subscribedFrom,
			String coins, String purchaseTime, String price, String purchaseStatus) {
		ContentValues v = new ContentValues();
		v.put(ID, id);
		v.put(NAME, name);
		v.put(DURATION, duration);
		v.put(SUBSCRIBED_FROM, subscribedFrom);
		v.put(COINS, coins);
		v.put(PURCHASE_TIME, purchaseTime);
		v.put(PRICE, price);
		v.put(PURCHASE_STATUS, purchaseStatus);
		// auto_renew is not set, so the row takes the '1' default; a repeat insert for the same id
		// replaces the row and resets it to '1'.
		insertRow(SUBSCRIBED, v);
	}

	/** The subscription as the item tables describe it now, or null for an unknown id. */
	public SubscribedItem getSubscribedProduct(String id) {
		String table = tableOf(id);
		// The row comes from the first of coin, shop and pro holding the id, so for an id in both
		// coin and shop the name and period are the coin values.
		if (table == null)
			return null;
		Cursor c = rows(table, ID + "=?", new String[]{id});
		try {
			if (!c.moveToFirst())
				return null;
			SubscribedItem item = priced(new SubscribedItem(), c, id);
			// Duration is the subscription period and subscribed-from is purchase_from of that
			// row.
			item.setDuration(str(c, SUBSCRIPTION_PERIOD));
			item.setSubscribedFrom(str(c, PURCHASE_FROM));
			item.setPurchaseTime(str(c, PURCHASE_TIME));
			return item;
		} finally {
			c.close();
		}
	}

	/** The stored subscriptions still renewing, or null when there are none. */
	public List<SubscribedItem> getSubscribedProductList() {
		List<SubscribedItem> list = new ArrayList<SubscribedItem>();
		// Only rows whose auto_renew is exactly '1' are listed; stopped subscriptions stay stored
		// but are left out.
		Cursor c = rows(SUBSCRIBED, AUTO_RENEW + "=?", new String[]{"1"});
		try {
			while (c.moveToNext()) {
				SubscribedItem item = new SubscribedItem();
				item.setId(str(c, ID));
				item.setName(str(c, NAME));
				item.setDuration(str(c, DURATION));
				item.setSubscribedFrom(str(c, SUBSCRIBED_FROM));
				item.setCoins(str(c, COINS));
				item.setPurchaseTime(str(c, PURCHASE_TIME));
				item.setPrice(str(c, PRICE));
				item.setPurchaseStatus(str(c, PURCHASE_STATUS));
				list.add(item);
			}
		} finally {
			c.close();
		}
		return list.isEmpty() ? null : list;
	}

	public List<String> getSubscribedProductBoxID() {
		// Lists every stored id, stopped ones included.
		return ids(SUBSCRIBED, null, null);
	}

	/** Copies the purchased subscriptions the server reported in the item tables. */
	public void getSubscribedProductFromServer() {
		for (String table : new String[]{MECOIN, MESHOP}) {
			// Takes bought subscriptions from coin, then shop; an id already stored is skipped, so
			// an existing row keeps its auto_renew flag.
			for (String id : ids(table, INAPP_TYPE + "=? AND " + PURCHASE_STATUS + "=?",
					new String[]{"subscription", "1"})) {
				if (exists(SUBSCRIBED, ID, id))
					continue;
				// The id was just found in a coin or shop row, so tableOf finds a table and the
				// product is not null.
				SubscribedItem item = getSubscribedProduct(id);
				boolean coins = table.equals(MECOIN);
				// Coin subscriptions record credits and 'NA' for price, shop ones the price and
				// 'NA' for coins; e.g. a coin item of 50 credits is stored with subscribed_from
				// 'coins', coins '50', price 'NA'.
				insertSubscribedProductData(id, item.getName(), item.getDuration(), coins ? "coins" : "inapp",
						coins ? item.getCoins() : "NA", item.getPurchaseTime(), coins ? "NA" : item.getPrice(),
						item.getPurchaseStatus());
			}
		}
	}

	public void deleteSubscribedProduct(String id) {
		getWritableDatabase().delete(SUBSCRIBED, ID + "=?", new String[]{id});
	}

	/** Sets the auto renewal flag of a subscription ("0" stops it). */
	public void stopSubscription(String id, String flag) {
		// The flag goes to the subscribed row and to every item table holding the id, so the
		// subscription list and the item rows both see it.
		updateRows(SUBSCRIBED, ID, id, AUTO_RENEW, flag);
		updateAll(AUTO_RENEW, flag, id);
	}

	// ---------------------------------------------------------------- pending requests

	public void insertPendingRequest(String id, String version, String boxId) {
		ContentValues v = new ContentValues();
		v.put(ID, id);
		v.put(VERSION, version);
		v.put(BOX_ID, boxId);
		// Replaces any pending request with the same id; REPLACE deletes and reinserts the row,
		// which gets a new rowid and so ends up last in the queue.
		insertRow(PENDING, v);
	}

	public void deletePendingRequest(String id) {
		getWritableDatabase().delete(PENDING, ID + "=?", new String[]{id});
	}

	public List<String> getPendingRequestQueue() {
		// Ordered by rowid, which rises with each insert, so the oldest request comes first.
		return ids(PENDING, null, null, "rowid");
	}

	// ---------------------------------------------------------------- resets

	public void dropRecreateAllTable() {
		SQLiteDatabase db = getWritableDatabase();
		// Everything is dropped, side tables included, and rebuilt empty; the item tables stay
		// empty until the server lists are inserted again.
		dropAll(db);
		onCreate(db);
	}

	public void dropRecreateSubscribedTable() {
		SQLiteDatabase db = getWritableDatabase();
		// Empties only the subscribed table; item rows keep their purchase_from and auto_renew
		// values.
		drop(db, SUBSCRIBED);
		createSubscribedTable(db);
	}

	public void dropRecreateManageCountTable() {
		SQLiteDatabase db = getWritableDatabase();
		// Both tally tables are emptied together, so local and online counts restart from '0'.
		drop(db, USEDCOUNT, USEDCOUNT_ONLINE);
		createManageCountTables(db);
	}

	public void dropRecreateDontShowTable() {
		SQLiteDatabase db = getWritableDatabase();
		// Every don't-show flag is cleared, so getDontShowStatus gives 0 for all box ids.
		drop(db, DONTSHOW);
		createDontShowTable(db);
	}
}
