/*
 * Keeps a shopping cart in a local SQLite file. It holds cart rows keyed by cube id, add-on rows
 * tied to a cart row, an image url per cube id, one last-used child cube id per parent id, and
 * encrypted payment requests keyed by encrypted transaction id. Writes mostly go through
 * insertItemValues or updateRows: each computes a row total from quantity and per-unit price,
 * deletes everything for the cube id when quantity is zero, and otherwise writes the cart row, its
 * add-ons and the last-used entry. Most reads filter by the store id that CartPrefrence returns at
 * call time, so changing that store id changes which rows the counts, totals and lists see. Most
 * public methods are synchronized on this helper and call each other while holding that reentrant
 * lock.
 */
package com.syrofen.megowallet.slave.cart_database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.ItemBoxIdCount;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.ArrayList;


/**
 * As a SQLiteOpenHelper, the framework runs onCreate when the file has no tables yet and onUpgrade
 * when DATABASE_VERSION is higher than the version stored in the file.
 */
public class CartDBNew extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "cartdb.db";
    /**
     * Raising this number makes the next open run onUpgrade. That drops the cart, icon, add-on and
     * last-used tables, so every stored cart is emptied; the payment table is not dropped and
     * keeps its rows.
     */
    private static final int DATABASE_VERSION = 17;
    private static final String CART_TABLE = "carttable";
    private static final String CART_TABLE_ADDON = "carttable_addon";
    private static final String CART_LASTUSED_CUSTOM_TABLE = "cart_custom_table";
    private static final String CART_COMBO_TABLE = "combotable";

    private static final String COLUMN_PRICE = "price";
    private static final String COLUMN_ITEM_NAME = "item_name";
    private static final String COLUMN_CURRENCY = "currency";
    private static final String COLUMN_COMBO_TITLE = "combo_title";
    private static final String COLUMN_COMBO_PRICE = "combo_price";
    /**
     * In the cart table this column holds quantity times per-unit price. In the add-on table the
     * same column name holds the parent item's quantity instead, which the total queries multiply
     * by the add-on's discounted price.
     */
    private static final String COLUMN_TOTAL_PRICE = "total_price";
    private static final String COLUMN_PERCENT_DISCOUNT = "percentDiscount";

    private static final String COLUMN_ACTUAL_PRICE = "actualPrice";

    private static final String COLUMN_INDIVDUAL_PRICE = "indivdual_Price";
    private static final String COLUMN_INDIVDUAL_ACTUAL_PRICE = "indivdual_actualPrice";


    private static final String COLUMN_DISCOUNTED_PRICE = "discounted_price_addon";


    private static final String COLUMN_GROUP_NAME = "group_name";

    private static final String COLUMN_MODE = "mode";
    private static final String COLUMN_CUSTOM = "custom";
    private static final String COLUMN_CUBE_ID_LASTUSED = "lastused_cube_id";

    private static final String COLUMN_COUPON_CODE = "coupon_code";
    private static final String COLUMN_PARENT_ID = "parent_id";
    private static final String COLUMN_CUBE_ID = "cube_id";
    private static final String COLUMN_CUBE_ID_COMBO = "combo_cube_id";

    private static final String COLUMN_CUBE_ID_ADDON = "cube_id_addon";

    private static final String COLUMN_STORE = "store_id";

    private static final String COLUMN_CREATE_DATE = "createDate";
    private static final String COLUMN_QUANTITY = "quantity";
    private static final String COLUMN_QUANTITY_LEFT = "quantityLeft";

    private static final String COLUMN_IMAGE_URL = "image_url";

    /**
     * Holds the same string as COLUMN_CUBE_ID, so icon table queries work with either constant,
     * and several methods mix them.
     */
    private static final String COLUMN_CUBE_ID_ICON = "cube_id";

    private static final String CART_PAY_PAY = "payu_pay";
    private static final String COLOUMN_REQ = "req";
    private static final String COLOUMN_TXN_ID = "transaction_id";

    private static final String CART_ICON_TABLE = "cart_icon_table";

    // Database creation sql statement
    private static final String CREATE_CART_TABLE = "create table " + CART_TABLE + "(" + COLUMN_CUBE_ID
            + " text unique ON CONFLICT replace, " + COLUMN_QUANTITY + " text, " + COLUMN_PRICE + " text, " + COLUMN_CURRENCY
            + " text, " + COLUMN_ITEM_NAME + " text, " + COLUMN_TOTAL_PRICE + " text, " + COLUMN_CUSTOM + " text, "
            + COLUMN_STORE + " text, " + COLUMN_MODE + " text, " + COLUMN_ACTUAL_PRICE + " text, " + COLUMN_PERCENT_DISCOUNT
            + " text, " + COLUMN_CREATE_DATE + " text, " + COLUMN_COMBO_TITLE + " text, " + COLUMN_INDIVDUAL_ACTUAL_PRICE + " text, " + COLUMN_INDIVDUAL_PRICE + " text, " + COLUMN_COMBO_PRICE
            + " text, " + COLUMN_COUPON_CODE + " text, " + COLUMN_PARENT_ID + " text, " + COLUMN_QUANTITY_LEFT + " text);";

    /**
     * The replace rule on cube_id means inserting an icon for a cube id that is already stored
     * overwrites its url instead of failing.
     */
    private static final String CREATE_CART_ICON_TABLE = "create table " + CART_ICON_TABLE + "(" + COLUMN_CUBE_ID_ICON
            + " text unique ON CONFLICT replace, " + COLUMN_IMAGE_URL + " text);";

    /**
     * One row per encrypted transaction id; inserting the same id again replaces the stored
     * request.
     */
    private static final String CREATE_CART_PAY_PAY = "create table " + CART_PAY_PAY + "(" + COLOUMN_TXN_ID
            + " text unique ON CONFLICT replace, " + COLOUMN_REQ + " text);";

    /**
     * parent_id is unique with replace, so each parent keeps only the latest child. Example:
     * inserting parent P with child A and then P with child B leaves only P to B.
     */
    private static final String CREATE_CUSTOM_TABLE = "create table " + CART_LASTUSED_CUSTOM_TABLE + "(" + COLUMN_PARENT_ID
            + " text unique ON CONFLICT replace, " + COLUMN_CUBE_ID_LASTUSED + " text);";

    private static final String CREATE_CART_COMBO_TABLE = "create table " + CART_COMBO_TABLE + "(" + COLUMN_CUBE_ID_COMBO
            + " text unique ON CONFLICT replace, " + COLUMN_COMBO_TITLE + " text, " + COLUMN_COMBO_PRICE + " text);";


    /**
     * Uniqueness covers the pair, so one add-on can belong to several cart items, but adding it
     * again to the same item replaces its row. Every column in these tables has text affinity, so
     * numbers put through ContentValues are stored as text and converted back by getInt, getFloat
     * or SQL SUM.
     */
    private static final String CREATE_CART_ADDON_TABLE = "create table " + CART_TABLE_ADDON + "(" + COLUMN_CUBE_ID
            + " text, " + COLUMN_CUBE_ID_ADDON
            + " text, " + COLUMN_ACTUAL_PRICE + " text, " + COLUMN_DISCOUNTED_PRICE + " text, " + COLUMN_ITEM_NAME + " text, " +
            COLUMN_TOTAL_PRICE + " text, " + COLUMN_GROUP_NAME + " text, " + "UNIQUE (" + COLUMN_CUBE_ID_ADDON + ", " + COLUMN_CUBE_ID + ") ON CONFLICT REPLACE);";



    /**
     * Passed to CartPrefrence for the current store id and to MeCartUtill for encrypting and
     * decrypting payment rows.
     */
    private Context context;

    public CartDBNew(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Opening the database here makes onCreate or onUpgrade run at construction rather than on
        // the first query.
        getReadableDatabase();
    }


    /**
     * Each table is created only if it is missing, so calling this again from onUpgrade or on a
     * partly built file does not fail.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

        // Requested cart table
        if (!isTableExists(database, CART_TABLE))
            database.execSQL(CREATE_CART_TABLE);


        // Requested cart icon table
        if (!isTableExists(database, CART_ICON_TABLE))
            database.execSQL(CREATE_CART_ICON_TABLE);

        //last used custom tableS
        if (!isTableExists(database, CART_LASTUSED_CUSTOM_TABLE))
            database.execSQL(CREATE_CUSTOM_TABLE);


        // No foreign key links add-ons to cart rows, so the order in which the tables are created
        // does not matter.
        if (!isTableExists(database, CART_TABLE_ADDON)) {
            database.execSQL(CREATE_CART_ADDON_TABLE);
        }

        // onUpgrade never drops the payment table, so after an upgrade this check finds it and
        // leaves its rows in place.
        if (!isTableExists(database, CART_PAY_PAY))
            database.execSQL(CREATE_CART_PAY_PAY);

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The old and new version numbers are ignored: any upgrade drops the same four tables,
        // whatever the gap between versions.
        db.execSQL("DROP TABLE IF EXISTS " + CART_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CART_ICON_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CART_TABLE_ADDON);
        db.execSQL("DROP TABLE IF EXISTS " + CART_LASTUSED_CUSTOM_TABLE);
        System.out.println("CartDB.onUpgrade table drop succesfully ");
        // Rebuilds the dropped tables empty; the existence checks in onCreate skip the surviving
        // payment table.
        onCreate(db);
    }


    /**
     * Writes one cart item. It computes the item's total, then either deletes the item when
     * quantity is zero or inserts its cart row, refreshes its add-ons and records it as last used.
     * Because cube_id replaces on conflict, calling this for a cube id that is already stored
     * overwrites the whole row.
     */
    public synchronized void insertItemValues(CartItem cartItem) {

        System.out.println("<<receive cube id from publish inside db=" + cartItem.cube_id + "custom=" + cartItem.mode);

        // Items without a usable cube id are dropped before any database work.
        if (!MeCartUtill.isNotNull(cartItem.cube_id))
            return;

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        if (cartItem.cube_id == null)
            return;
        contentValues.put(COLUMN_CUBE_ID, cartItem.cube_id);

        contentValues.put(COLUMN_PARENT_ID, cartItem.parent_id);
        contentValues.put(COLUMN_PRICE, cartItem.price);

        contentValues.put(COLUMN_QUANTITY, cartItem.quantity);
        contentValues.put(COLUMN_CURRENCY, cartItem.currencyType);


        // The "NA" default is also written back into cartItem, so the caller's object changes.
        if (cartItem.itemName == null)
            cartItem.itemName = "NA";
        contentValues.put(COLUMN_ITEM_NAME, cartItem.itemName);
        contentValues.put(COLUMN_CUSTOM, cartItem.custom);

        contentValues.put(COLUMN_STORE, cartItem.storeid);
        contentValues.put(COLUMN_MODE, cartItem.mode);
        contentValues.put(COLUMN_ACTUAL_PRICE, cartItem.actual_price);
        contentValues.put(COLUMN_PERCENT_DISCOUNT, cartItem.percentage_discount);
        contentValues.put(COLUMN_CREATE_DATE, cartItem.created_date);
        contentValues.put(COLUMN_COMBO_TITLE, cartItem.tittleCombo);
        contentValues.put(COLUMN_COMBO_PRICE, cartItem.priceCombo);

        contentValues.put(COLUMN_COUPON_CODE, cartItem.coupon_code);
        contentValues.put(COLUMN_QUANTITY_LEFT, cartItem.quantityLeft);


        contentValues.put(COLUMN_INDIVDUAL_ACTUAL_PRICE, cartItem.indivdual_actual_price);
        // When no per-unit price is given, the unit price is used. Example: price 10.0 gives
        // indivdual_price "10.0". The caller's object is updated as well.
        if (!MeCartUtill.isNotNull(cartItem.indivdual_price)) {
            cartItem.indivdual_price = String.valueOf(cartItem.price);
        }

        contentValues.put(COLUMN_INDIVDUAL_PRICE, cartItem.indivdual_price);

        // Example: quantity 3 and indivdual_price "12.5" give 37.5. Float.parseFloat throws
        // NumberFormatException on text it cannot read, so nothing is written in that case.
        float totalprice = cartItem.quantity * Float.parseFloat(cartItem.indivdual_price);
        contentValues.put(COLUMN_TOTAL_PRICE, totalprice);


        // A zero quantity removes the cart row, its add-ons, its last-used entries and its icon
        // instead of storing a row.
        if (cartItem.quantity == 0) {
            int id = deleteCartItem(cartItem);
            System.out.println("<<receive delete item=" + id + "===and cube id===" + cartItem.cube_id);
            deleteCartIcon(cartItem);
        } else {
            // Only the modes physical and digital, in any letter case, reach the cart table. Any
            // other mode skips the cart row but still writes add-ons and the last-used entry
            // below.
            if (cartItem.mode.equalsIgnoreCase("physical")) {
                database.insert(CART_TABLE, null, contentValues);
            }

            if (cartItem.mode.equalsIgnoreCase("digital")) {
                database.insert(CART_TABLE, null, contentValues);
            }

            // When add-ons are given, each is inserted with the quantity. Without them, add-on
            // rows already stored for this cube id get their quantity column set to the new
            // quantity.
            if (cartItem.addon_products != null && !cartItem.addon_products.isEmpty()) {
                insertItemAddOnValues(cartItem.addon_products, cartItem.cube_id, cartItem.quantity);
            } else {
                updateAddOnQuantity(cartItem.cube_id, cartItem.quantity);
            }

            // Records this cube id as the latest child of its parent, which
            // getCartItemQuantityForCustom reads back.
            insertCustomLastUsed(cartItem);
        }

    }

    /**
     * Sets the quantity, kept in total_price, on every add-on row of the given cart item. When no
     * rows match, the update changes nothing and raises no error.
     */
    private void updateAddOnQuantity(String cubeid, int quantity) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Set the field you want to update
        values.put(COLUMN_TOTAL_PRICE, quantity);

        // Specify the condition for the update
        String whereClause = COLUMN_CUBE_ID + "=?";
        String[] whereArgs = {cubeid};  // Provide the actual cube ID value

        // Update the row based on the condition
        db.update(CART_TABLE_ADDON, values, whereClause, whereArgs);


    }

    /**
     * Inserts one add-on row per list entry for the given cart item. Re-adding an add-on replaces
     * its row, while add-ons missing from the list stay stored until the cart item is deleted or
     * the cart is cleared.
     */
    public synchronized void insertItemAddOnValues(ArrayList<AddOnProducts> aryList, String cubeId, int quantity) {

        for (int i = 0; i < aryList.size(); i++) {
            AddOnProducts cartItem = aryList.get(i);
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_CUBE_ID, cubeId);
            contentValues.put(COLUMN_CUBE_ID_ADDON, cartItem.cubeId);
            contentValues.put(COLUMN_ACTUAL_PRICE, cartItem.price);
            contentValues.put(COLUMN_DISCOUNTED_PRICE, cartItem.discounted_price);
            contentValues.put(COLUMN_GROUP_NAME, cartItem.group_name);
            contentValues.put(COLUMN_ITEM_NAME, cartItem.title);

            // The parent item's quantity goes in this column. Example: quantity 2 with a
            // discounted price of 5.0 later adds 10.0 in getTotalPrice.
            contentValues.put(COLUMN_TOTAL_PRICE, quantity);

            database.insert(CART_TABLE_ADDON, null, contentValues);


        }
    }

    /**
     * Stores an image url for a cube id, replacing any earlier url for the same id.
     */
    public synchronized void insertItemUrl(CartItem cartItem) {

        if (!MeCartUtill.isNotNull(cartItem.cube_id))
            return;

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        if (cartItem.cube_id == null)
            return;
        contentValues.put(COLUMN_CUBE_ID_ICON, cartItem.cube_id);
        // "NA" is also the value fetchItemUrl returns when no row exists, so callers see the same
        // marker either way.
        if (cartItem.vage_nonvage_url == null) {
            cartItem.vage_nonvage_url = "NA";
        }
        contentValues.put(COLUMN_IMAGE_URL, cartItem.vage_nonvage_url);

        database.insert(CART_ICON_TABLE, null, contentValues);

    }

    /**
     * Updates the cart row with the item's cube id and falls back to insertItemValues when no row
     * matched, so it works as update-or-insert. On the update path it leaves custom, store id and
     * quantityLeft as they are. There is no fallback to price, so indivdual_price must be numeric
     * text here.
     */
    public synchronized void updateRows(CartItem cartItem) {
        int id = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        if (cartItem.cube_id == null)
            return;
        contentValues.put(COLUMN_CUBE_ID, cartItem.cube_id);

        contentValues.put(COLUMN_PARENT_ID, cartItem.parent_id);
        contentValues.put(COLUMN_PRICE, cartItem.price);

        contentValues.put(COLUMN_QUANTITY, cartItem.quantity);
        contentValues.put(COLUMN_CURRENCY, cartItem.currencyType);


        if (cartItem.itemName == null)
            cartItem.itemName = "NA";
        contentValues.put(COLUMN_ITEM_NAME, cartItem.itemName);
        contentValues.put(COLUMN_MODE, cartItem.mode);
        contentValues.put(COLUMN_ACTUAL_PRICE, cartItem.actual_price);
        contentValues.put(COLUMN_PERCENT_DISCOUNT, cartItem.percentage_discount);
        contentValues.put(COLUMN_CREATE_DATE, cartItem.created_date);
        contentValues.put(COLUMN_COMBO_TITLE, cartItem.tittleCombo);
        contentValues.put(COLUMN_COMBO_PRICE, cartItem.priceCombo);
        // The total is computed before the zero-quantity check, so an unreadable per-unit price
        // throws even when the item was about to be deleted.
        float totalprice = cartItem.quantity * Float.parseFloat(cartItem.indivdual_price);
        contentValues.put(COLUMN_TOTAL_PRICE, totalprice);

        contentValues.put(COLUMN_COUPON_CODE, cartItem.coupon_code);

        contentValues.put(COLUMN_INDIVDUAL_ACTUAL_PRICE, cartItem.indivdual_actual_price);
        contentValues.put(COLUMN_INDIVDUAL_PRICE, cartItem.indivdual_price);

        // Unlike insertItemValues, this deletion leaves the icon row in place.
        if (cartItem.quantity == 0) {
            deleteCartItem(cartItem);
        } else {

            if (cartItem.mode.equalsIgnoreCase("physical")) {
                id = database.update(CART_TABLE, contentValues, COLUMN_CUBE_ID + "=?", new String[]{cartItem.cube_id});
            }

            if (cartItem.mode.equalsIgnoreCase("digital")) {
                id = database.update(CART_TABLE, contentValues, COLUMN_CUBE_ID + "=?", new String[]{cartItem.cube_id});
            }

            // Add-on quantities follow the new quantity even when no cart row was updated; the
            // insert fallback below may then replace them.
            updateAddOnQuantity(cartItem.cube_id, cartItem.quantity);


            // check if row needs to be inserted
            if (id < 1) {
                if (cartItem.mode.equalsIgnoreCase("physical")) {
                    insertItemValues(cartItem);
                }

                if (cartItem.mode.equalsIgnoreCase("digital")) {
                    insertItemValues(cartItem);
                }
            }
        }
    }

    /**
     * Finds the row by the cube_id argument but writes cartItem.cube_id into it, so a row can be
     * moved to a new cube id. Add-on updates and the insert fallback use cartItem.cube_id, so
     * add-on rows stored under the old id are not moved with it.
     */
    public void updateRows(String cube_id, CartItem cartItem) {
        System.out.println("=====GP====MegoCartController.updateRows=" + cartItem.cube_id + "===" + cartItem.quantity);
        int id = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        if (cartItem.cube_id == null)
            return;
        contentValues.put(COLUMN_CUBE_ID, cartItem.cube_id);

        contentValues.put(COLUMN_PARENT_ID, cartItem.parent_id);
        contentValues.put(COLUMN_PRICE, cartItem.price);
        contentValues.put(COLUMN_QUANTITY, cartItem.quantity);

        contentValues.put(COLUMN_CURRENCY, cartItem.currencyType);


        if (cartItem.itemName == null)
            cartItem.itemName = "NA";
        contentValues.put(COLUMN_ITEM_NAME, cartItem.itemName);
        contentValues.put(COLUMN_MODE, cartItem.mode);

        contentValues.put(COLUMN_ACTUAL_PRICE, cartItem.actual_price);
        contentValues.put(COLUMN_PERCENT_DISCOUNT, cartItem.percentage_discount);
        contentValues.put(COLUMN_CREATE_DATE, cartItem.created_date);
        contentValues.put(COLUMN_COMBO_TITLE, cartItem.tittleCombo);
        contentValues.put(COLUMN_COMBO_PRICE, cartItem.priceCombo);
        float totalprice = cartItem.quantity * Float.parseFloat(cartItem.indivdual_price);
        contentValues.put(COLUMN_TOTAL_PRICE, totalprice);

        contentValues.put(COLUMN_COUPON_CODE, cartItem.coupon_code);

        contentValues.put(COLUMN_INDIVDUAL_ACTUAL_PRICE, cartItem.indivdual_actual_price);
        contentValues.put(COLUMN_INDIVDUAL_PRICE, cartItem.indivdual_price);

        System.out.println("====GP === updateRows checking the value is here db " + cartItem.quantity);
        if (cartItem.quantity == 0) {
            deleteCartItem(cartItem);
        } else {
            // This overload updates whatever the mode is, without the physical or digital check.
            id = database.update(CART_TABLE, contentValues,
                    COLUMN_CUBE_ID + "=?", new String[]{cube_id});
            updateAddOnQuantity(cartItem.cube_id, cartItem.quantity);

            // check if row needs to be inserted
            if (id < 1) {
                insertItemValues(cartItem);
            }
        }
    }


    /**
     * Rewrites the price-related columns of an existing row only: there is no insert fallback and
     * no deletion on zero quantity. The total uses cartItem.quantity while the stored quantity
     * column is not rewritten, and itemName is written as given, without the "NA" default.
     */
    public synchronized void updateItemPrice(CartItem cartItem) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PARENT_ID, cartItem.parent_id);
        contentValues.put(COLUMN_CUBE_ID, cartItem.cube_id);
        contentValues.put(COLUMN_PRICE, cartItem.price);
        contentValues.put(COLUMN_CURRENCY, cartItem.currencyType);

        contentValues.put(COLUMN_ITEM_NAME, cartItem.itemName);

        contentValues.put(COLUMN_MODE, cartItem.mode);

        contentValues.put(COLUMN_ACTUAL_PRICE, cartItem.actual_price);
        contentValues.put(COLUMN_PERCENT_DISCOUNT, cartItem.percentage_discount);
        contentValues.put(COLUMN_CREATE_DATE, cartItem.created_date);
        contentValues.put(COLUMN_COMBO_TITLE, cartItem.tittleCombo);
        contentValues.put(COLUMN_COMBO_PRICE, cartItem.priceCombo);
        float totalprice = cartItem.quantity * Float.parseFloat(cartItem.indivdual_price);
        contentValues.put(COLUMN_TOTAL_PRICE, totalprice);

        contentValues.put(COLUMN_COUPON_CODE, cartItem.coupon_code);

        contentValues.put(COLUMN_INDIVDUAL_ACTUAL_PRICE, cartItem.indivdual_actual_price);
        contentValues.put(COLUMN_INDIVDUAL_PRICE, cartItem.indivdual_price);

        database.update(CART_TABLE, contentValues, COLUMN_CUBE_ID + "=?", new String[]{cartItem.cube_id});


    }


    /**
     * Returns the number of cart rows removed, which is 0 or 1 because cube_id is unique.
     */
    public synchronized int deleteCartItem(CartItem cartItem) {
        return deleteItemOfCubeid(cartItem.cube_id);

    }

    /**
     * Any exception is swallowed and 0 is returned, so callers cannot tell a failure from "no
     * icon".
     */
    public synchronized int deleteCartIcon(CartItem cartItem) {
        int id = 0;
        try {
            return getWritableDatabase().delete(CART_ICON_TABLE, COLUMN_CUBE_ID + "=?", new String[]{cartItem.cube_id});
        } catch (Exception e) {

        }
        return id;
    }

    /**
     * Clears the item from the last-used table, where it appears as a child, then from the add-on
     * table and finally from the cart table. Only the cart table's delete count is returned, and
     * the icon row is left alone.
     */
    public synchronized int deleteItemOfCubeid(String cubeid) {
        SQLiteDatabase database = this.getWritableDatabase();

        database.delete(CART_LASTUSED_CUSTOM_TABLE, COLUMN_CUBE_ID_LASTUSED + "=?", new String[]{cubeid});

        database.delete(CART_TABLE_ADDON,
                COLUMN_CUBE_ID + "=?", new String[]{cubeid});

        return database.delete(CART_TABLE,
                COLUMN_CUBE_ID + "=?", new String[]{cubeid});

    }



    /**
     * Builds one CartItem per cart row of the current store, reading columns by their position in
     * the projection, and attaches each item's add-ons. Returns an empty list when no row matches.
     */
    public synchronized ArrayList<CartItem> fetchWholeCart() {
        ArrayList<CartItem> aryCartItems = new ArrayList<CartItem>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query(CART_TABLE,
                new String[]{COLUMN_CUBE_ID, COLUMN_QUANTITY, COLUMN_PRICE, COLUMN_CURRENCY, COLUMN_ITEM_NAME, COLUMN_CUSTOM, COLUMN_STORE, COLUMN_MODE, COLUMN_ACTUAL_PRICE, COLUMN_PERCENT_DISCOUNT, COLUMN_CREATE_DATE, COLUMN_COMBO_TITLE, COLUMN_COMBO_PRICE, COLUMN_QUANTITY_LEFT,
                        COLUMN_COUPON_CODE, COLUMN_INDIVDUAL_PRICE, COLUMN_INDIVDUAL_ACTUAL_PRICE},
                COLUMN_STORE + "=?", new String[]{CartPrefrence.getInstance(context).getStoreId()}, null, null, null);
        if (cursor != null)
            if (cursor.getCount() > 0) {

                // moveToFirst followed by a loop until isAfterLast visits every row once.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    CartItem cartItem = new CartItem();

                    cartItem.cube_id = cursor.getString(0);
                    cartItem.quantity = cursor.getInt(1);
                    // The price is stored as text; getFloat converts it back to a number.
                    cartItem.price = cursor.getFloat(2);
                    cartItem.currencyType = cursor.getString(3);
                    cartItem.itemName = cursor.getString(4);
                    cartItem.custom = cursor.getString(5);
                    System.out.println("<<db value =" + cartItem.custom);
                    cartItem.storeid = cursor.getString(6);
                    cartItem.mode = cursor.getString(7);
                    cartItem.actual_price = cursor.getString(8);
                    cartItem.percentage_discount = cursor.getString(9);
                    cartItem.created_date = cursor.getString(10);
                    cartItem.tittleCombo = cursor.getString(11);
                    cartItem.priceCombo = cursor.getString(12);
                    cartItem.quantityLeft = cursor.getInt(13);
                    cartItem.coupon_code = cursor.getString(14);
                    cartItem.indivdual_price = cursor.getString(15);
                    cartItem.indivdual_actual_price = cursor.getString(16);

                    // Each add-on gets the cart item's quantity here, not the value stored with
                    // the add-on.
                    cartItem.addon_products = fetchAddOnProducts(cartItem.cube_id, cartItem.quantity);

                    aryCartItems.add(cartItem);
                    cursor.moveToNext();
                }
                cursor.close();
            }

        return aryCartItems;
    }

    /**
     * Same as fetchWholeCart, limited to one mode. SQL = on text compares case-sensitively, while
     * writes accept physical or digital in any case, so the mode passed here must match the stored
     * spelling exactly.
     */
    public synchronized ArrayList<CartItem> fetchWholeCartByMode(String mode) {
        ArrayList<CartItem> aryCartItems = new ArrayList<CartItem>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query(CART_TABLE,
                new String[]{COLUMN_CUBE_ID, COLUMN_QUANTITY, COLUMN_PRICE, COLUMN_CURRENCY, COLUMN_ITEM_NAME, COLUMN_CUSTOM,
                        COLUMN_STORE, COLUMN_MODE, COLUMN_ACTUAL_PRICE, COLUMN_PERCENT_DISCOUNT, COLUMN_CREATE_DATE,
                        COLUMN_COMBO_TITLE, COLUMN_COMBO_PRICE, COLUMN_QUANTITY_LEFT,
                        COLUMN_COUPON_CODE, COLUMN_INDIVDUAL_PRICE, COLUMN_INDIVDUAL_ACTUAL_PRICE},
                COLUMN_MODE + "=? AND " + COLUMN_STORE + "=?", new String[]{mode, CartPrefrence.getInstance(context).getStoreId()}, null, null, null, null);
        if (cursor != null)
            if (cursor.getCount() > 0) {
                System.out.println("CartDB.fetchWholeCartByMode count value");
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    CartItem cartItem = new CartItem();

                    cartItem.cube_id = cursor.getString(0);
                    cartItem.quantity = cursor.getInt(1);
                    cartItem.price = cursor.getFloat(2);
                    cartItem.currencyType = cursor.getString(3);
                    cartItem.itemName = cursor.getString(4);
                    cartItem.custom = cursor.getString(5);
                    System.out.println("<<db value =" + cartItem.custom);
                    cartItem.storeid = cursor.getString(6);
                    cartItem.mode = cursor.getString(7);
                    cartItem.actual_price = cursor.getString(8);
                    cartItem.percentage_discount = cursor.getString(9);
                    cartItem.created_date = cursor.getString(10);
                    cartItem.tittleCombo = cursor.getString(11);
                    cartItem.priceCombo = cursor.getString(12);
                    cartItem.quantityLeft = cursor.getInt(13);
                    cartItem.coupon_code = cursor.getString(14);
                    cartItem.indivdual_price = cursor.getString(15);
                    cartItem.indivdual_actual_price = cursor.getString(16);
                    cartItem.addon_products = fetchAddOnProducts(cartItem.cube_id, cartItem.quantity);

                    aryCartItems.add(cartItem);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        return aryCartItems;
    }

    /**
     * Lists the add-ons stored under a cart item's cube id. cubeIdProduct receives the parent cart
     * item's id and cubeId receives the add-on's own id.
     */
    public synchronized ArrayList<AddOnProducts> fetchAddOnProducts(String cubeId, int cartQuantity) {
        ArrayList<AddOnProducts> aryCartItems = new ArrayList<AddOnProducts>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query(CART_TABLE_ADDON,
                new String[]{COLUMN_CUBE_ID, COLUMN_GROUP_NAME, COLUMN_DISCOUNTED_PRICE, COLUMN_ACTUAL_PRICE, COLUMN_ITEM_NAME, COLUMN_CUBE_ID_ADDON},
                COLUMN_CUBE_ID + "=?", new String[]{cubeId}, null, null, null, null);
        if (cursor != null)
            if (cursor.getCount() > 0) {
                System.out.println("CartDB.fetchWholeCartByMode count value");
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    AddOnProducts addon = new AddOnProducts();

                    addon.cubeIdProduct = cursor.getString(0);
                    addon.group_name = cursor.getString(1);
                    addon.discounted_price = cursor.getString(2);
                    addon.price = cursor.getString(3);
                    addon.title = cursor.getString(4);
                    addon.cubeId = cursor.getString(5);
                    // Example: a cart quantity of 2 gives every add-on the quantity "2", whatever
                    // its stored column holds.
                    addon.quantity = String.valueOf(cartQuantity);

                    aryCartItems.add(addon);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        return aryCartItems;
    }

    /**
     * Lists the cart items of the current store with quantity times price as price.
     */
    public ArrayList<Products> preareCouponList() {
        // A synchronized block on this is equivalent to declaring the method synchronized.
        // Exceptions are swallowed, and the rows read so far are returned.
        synchronized (this) {
            ArrayList<Products> arylist = new ArrayList<Products>();
            try {
                SQLiteDatabase database = this.getWritableDatabase();
                Cursor cursor = database.query(CART_TABLE,
                        new String[]{COLUMN_CUBE_ID, COLUMN_QUANTITY, COLUMN_PRICE}, COLUMN_STORE + "=?", new String[]{
                                CartPrefrence.getInstance(context).getStoreId()}, null, null, null);
                if (cursor != null)
                    if (cursor.getCount() > 0) {

                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            Products product = new Products();
                            product.cubeid = cursor.getString(0);
                            double qtyStr = Double.valueOf(cursor.getInt(1));
                            float rateStr = cursor.getFloat(2);

                            // Example: quantity 2 and price 4.5 give the text "9.0". The float
                            // price is widened to double before multiplying.
                            double multi = qtyStr * rateStr;
                            product.price = String.valueOf(multi);
                            arylist.add(product);
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }

            } catch (Exception e) {
            }

            return arylist;
        }
    }

    /**
     * Returns the cube ids of every cart row in the current store, or an empty list when none
     * match.
     */
    public synchronized ArrayList<String> fetchPaymentCubes() {
        ArrayList<String> arycubeids = new ArrayList<String>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query(CART_TABLE,
                new String[]{COLUMN_CUBE_ID}, COLUMN_STORE + "=?", new String[]{
                        CartPrefrence.getInstance(context).getStoreId()}, null, null, null);
        if (cursor != null)
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    arycubeids.add(cursor.getString(0));
                    cursor.moveToNext();
                }
                cursor.close();
            }


        return arycubeids;
    }

    /**
     * Unlike fetchPaymentCubes, no store filter is applied, so ids from every store with this
     * exact mode are returned.
     */
    public synchronized ArrayList<String> fetchPaymentCubesMode(String type) {
        ArrayList<String> arycubeids = new ArrayList<String>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query(CART_TABLE,
                new String[]{COLUMN_CUBE_ID}, COLUMN_MODE + "=?", new String[]{
                        type}, null, null, null, null);
        if (cursor != null)
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    arycubeids.add(cursor.getString(0));
                    cursor.moveToNext();
                }
                cursor.close();
            }


        return arycubeids;
    }

    /**
     * Joins the names of current-store items whose quantityLeft is 0. It returns an empty string
     * when none are found.
     */
    public synchronized String checkOutOfStock() {
        String arylist = "";
        String[] str =
                {COLUMN_ITEM_NAME, COLUMN_QUANTITY, COLUMN_QUANTITY_LEFT};
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query(CART_TABLE, str, COLUMN_STORE + "=?", new String[]{
                CartPrefrence.getInstance(context).getStoreId()}, null, null, null);
        if (cursor != null)
            if (cursor.getCount() > 0) {
                String strNames;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int quantityleft = cursor.getInt(2);
                    if (quantityleft == 0) {
                        strNames = cursor.getString(0);
                        // The first name starts the text, and each later name is added after
                        // ",\n". Example: "A" and then "B" give "A,\nB".
                        if (MeCartUtill.isNotNull(arylist))
                            arylist += ",\n" + strNames;
                        else
                            arylist = strNames;
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }

        return arylist;
    }

    /**
     * Sums the quantities of all children of one parent in the current store. Example: two
     * children with quantities 2 and 3 give 5. Returns 0 when the parent has no children.
     */
    public synchronized int getCartItemQuantity(String boxid) {
        SQLiteDatabase database = this.getWritableDatabase();

        Cursor cursor = database.query(CART_TABLE,
                new String[]{COLUMN_PARENT_ID, COLUMN_QUANTITY}, COLUMN_PARENT_ID + "=? and " + COLUMN_STORE + "=?",
                new String[]{boxid, CartPrefrence.getInstance(context).getStoreId()}, null, null, null);

        int count = 0;
        if (cursor != null)
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    count = count + cursor.getInt(1);
                    cursor.moveToNext();
                }

                cursor.close();


            }

        return count;
    }

    /**
     * Returns each child of a parent in the current store with its own quantity. Every entry also
     * carries the parent's last-used child id and the total quantity of all its children.
     */
    public synchronized ArrayList<ItemBoxIdCount> getCartItemQuantityForCustom(String boxid) {
        SQLiteDatabase database = this.getWritableDatabase();

        String lastused = "";
        Cursor lastusedcursor = database.query(CART_LASTUSED_CUSTOM_TABLE,
                new String[]{COLUMN_CUBE_ID_LASTUSED}, COLUMN_PARENT_ID + "=?", new String[]{boxid}, null, null, null);

        // lastused stays "" when no child has been recorded for this parent.
        if (lastusedcursor != null)
            if (lastusedcursor.getCount() > 0) {
                lastusedcursor.moveToFirst();
                lastused = lastusedcursor.getString(0);
                lastusedcursor.close();
            }
        ArrayList<ItemBoxIdCount> arycount = new ArrayList<ItemBoxIdCount>();
        Cursor cursor = database.query(CART_TABLE,
                new String[]{COLUMN_CUBE_ID, COLUMN_QUANTITY}, COLUMN_PARENT_ID + "=? and " + COLUMN_STORE + "=?",
                new String[]{boxid, CartPrefrence.getInstance(context).getStoreId()}, null, null, null);

        int totalcount = 0;
        if (cursor != null)
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ItemBoxIdCount count = new ItemBoxIdCount();
                    count.boxid = cursor.getString(0);
                    count.count = cursor.getInt(1);
                    count.lastusedboxid = lastused;
                    totalcount = totalcount + count.count;
                    arycount.add(count);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        // The total is only known once every row has been summed, so it is copied onto all entries
        // afterwards. Example: quantities 2 and 3 give each entry a totalcount of 5.
        for (int i = 0; i < arycount.size(); i++) {
            arycount.get(i).totalcount = totalcount;
        }
        return arycount;
    }

    /**
     * Sums the quantities of all cart rows in the current store; returns 0 when none match.
     */
    public synchronized int fetchTotalItemCount() {

        SQLiteDatabase database = this.getWritableDatabase();

        String[] str = {COLUMN_QUANTITY};
        Cursor cursor = database.query(CART_TABLE, str, COLUMN_STORE + "=?", new String[]{CartPrefrence.getInstance(context).getStoreId()}, null, null, null);

        int count = 0;
        if (cursor != null)
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    count = count + cursor.getInt(0);
                    cursor.moveToNext();
                }

                cursor.close();

            }


        return count;
    }

    /**
     * A null projection returns columns in table order, transaction_id then req, so index 1 is the
     * encrypted request. Errors are printed and the requests decrypted so far are returned.
     */
    public synchronized ArrayList<String> fetchPayURow() {
        ArrayList<String> aryRows = new ArrayList<String>();
        SQLiteDatabase database = null;
        try {
            database = this.getWritableDatabase();
            Cursor cursor = database.query(CART_PAY_PAY,
                    null, null, null, null, null, null, null);
            if (cursor != null)
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String reqenrypted = MeCartUtill.decrypt(context, cursor.getString(1));
                        aryRows.add(reqenrypted);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return aryRows;
    }

    /**
     * Returns the number of rows deleted, or 0 when an exception is caught.
     */
    public synchronized int deletePayURow(String txnId) {
        int id = 0;
        try {
            // The id is encrypted once here, the same way insertPayUReq encrypts it.
            return id = getWritableDatabase().delete(CART_PAY_PAY,
                    COLOUMN_TXN_ID + "=?", new String[]{MeCartUtill.encrypt(context, txnId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public synchronized int deleteCartItemForBooking(String boxid) {
        return getWritableDatabase().delete(CART_TABLE,
                COLUMN_CUBE_ID + "=?", new String[]{MeCartUtill.encrypt(context, boxid)});
    }

    /**
     * Marked for Jelly Bean because rawQuery with a CancellationSignal argument first appeared at
     * that API level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public synchronized int fetchTotalItemCount(String mode) {

        SQLiteDatabase database = this.getWritableDatabase();

        // Counts quantities across every store with this exact mode; there is no store filter
        // here.
        String query = "SELECT SUM(" + COLUMN_QUANTITY + ") FROM " + CART_TABLE + " WHERE " + COLUMN_MODE + "=?";
        Cursor cursor = database.rawQuery(query, new String[]{mode}, null);

        int count = 0;
        if (cursor != null)
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                // An aggregate without GROUP BY yields a single row, so this loop runs once.
                while (!cursor.isAfterLast()) {
                    count = count + cursor.getInt(0);
                    cursor.moveToNext();
                }

                cursor.close();

            }


        return count;
    }

    /**
     * Scans every store's rows and joins the names of items whose store id differs from
     * currentStoreId, ignoring letter case. Uses the same ",\n" format as checkOutOfStock; returns
     * an empty string when every item belongs to the current store.
     */
    public synchronized String fetchNonDeliverableItems(String currentStoreId) {
        String arylist = "";
        String[] str =
                {COLUMN_ITEM_NAME, COLUMN_STORE};
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query(CART_TABLE, str, null, null, null, null, null);
        if (cursor != null)
            if (cursor.getCount() > 0) {
                String strNames;
                String strStoreIds;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    strStoreIds = cursor.getString(1);
                    if (!currentStoreId.equalsIgnoreCase(strStoreIds)) {
                        strNames = cursor.getString(0);
                        if (MeCartUtill.isNotNull(arylist))
                            arylist += ",\n" + strNames;
                        else
                            arylist = strNames;
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }

        return arylist;

    }

    // Stores the encrypted request under its encrypted transaction id.
    public synchronized void insertPayUReq(String req, String txnid) {
        // Nothing is stored unless both the id and the request pass MeCartUtill.isNotNull.
        if (!MeCartUtill.isNotNull(txnid) || !MeCartUtill.isNotNull(req))
            return;
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The encrypted id is the lookup key, so deletePayURow only finds the row if encrypt gives
        // the same output for the same input.
        contentValues.put(COLOUMN_TXN_ID, MeCartUtill.encrypt(context, txnid));
        contentValues.put(COLOUMN_REQ, MeCartUtill.encrypt(context, req));
        database.insert(CART_PAY_PAY, null, contentValues);

    }


    /**
     * The add-on sum multiplies quantity (kept in total_price) by the discounted price, over the
     * add-ons of cart items in the current store, as the cart sum is. Example: 2 add-ons at 5.0
     * plus a cart total of 30 gives 40.
     */
    public synchronized float getTotalPrice() {
        SQLiteDatabase db = this.getWritableDatabase();

        float addonPrice = 0;
        float cartPrice = 0;
        // The inner join counts only add-ons whose cart row still exists and belongs to the
        // current store.
        Cursor c = db.rawQuery("SELECT SUM(a." + COLUMN_TOTAL_PRICE + " * a." + COLUMN_DISCOUNTED_PRICE + ") FROM " + CART_TABLE_ADDON + " a INNER JOIN " + CART_TABLE + " t ON a." + COLUMN_CUBE_ID + " = t." + COLUMN_CUBE_ID + " WHERE t." + COLUMN_STORE + "=?", new String[]{CartPrefrence.getInstance(context).getStoreId()});
        if (c.moveToFirst()) {
            addonPrice = c.getFloat(0);
            c.close();
        }


        // Cart rows already hold quantity times per-unit price, so a plain SUM gives the cart
        // part.
        Cursor cursor = db.rawQuery("SELECT SUM(" + COLUMN_TOTAL_PRICE + ") FROM " + CART_TABLE + " where " + COLUMN_STORE + "=?", new String[]{CartPrefrence.getInstance(context).getStoreId()});
        if (cursor.moveToFirst()) {
            cartPrice = cursor.getFloat(0);
            cursor.close();
        }

        return addonPrice + cartPrice;
    }

    /**
     * Same as getTotalPrice, limited to one mode; the rawQuery call with a CancellationSignal
     * argument is why Jelly Bean is required.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public synchronized float getTotalPriceMode(String mode) {
        SQLiteDatabase db = this.getWritableDatabase();
        float addonPrice = 0;
        float cartPrice = 0;
        // The add-on part counts only add-ons whose cart item has this mode in the current store.
        Cursor c = db.rawQuery("SELECT SUM(a." + COLUMN_TOTAL_PRICE + " * a." + COLUMN_DISCOUNTED_PRICE + ") FROM " + CART_TABLE_ADDON + " a INNER JOIN " + CART_TABLE + " t ON a." + COLUMN_CUBE_ID + " = t." + COLUMN_CUBE_ID + " WHERE t." + COLUMN_MODE + "=? and t." + COLUMN_STORE + "=?", new String[]{mode, CartPrefrence.getInstance(context).getStoreId()});
        if (c.moveToFirst()) {
            addonPrice = c.getFloat(0);
            c.close();
        }

        // The cart part uses the same exact-case mode match and the same store filter as the
        // add-on part.
        Cursor cursor = db.rawQuery("SELECT SUM(" + COLUMN_TOTAL_PRICE + ") FROM " + CART_TABLE + " WHERE " + COLUMN_MODE + "=? and " + COLUMN_STORE + "=?", new String[]{mode, CartPrefrence.getInstance(context).getStoreId()}, null);
        if (cursor.moveToFirst()) {
            cartPrice = cursor.getFloat(0);
            cursor.close();
        }

        return addonPrice + cartPrice;
    }


    /**
     * Looks the name up in sqlite_master; returns false for a null name, a null database or a
     * closed database.
     */
    private synchronized boolean isTableExists(SQLiteDatabase database, String tabelname) {
        if (tabelname == null || database == null || !database.isOpen()) {
            return false;
        }
        // Both values are bound as arguments, so the table name is never pasted into the SQL text.
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tabelname});
        if (!cursor.moveToFirst()) {
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }


    /**
     * Empties the cart for every store along with all add-ons and last-used entries, returning the
     * number of cart rows deleted. Icons and payment rows are kept.
     */
    public synchronized int clear_CART_TABLE() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(CART_TABLE_ADDON, null, null);
        database.delete(CART_LASTUSED_CUSTOM_TABLE, null, null);
        return database.delete(CART_TABLE, null, null);
    }

    /**
     * Removes every stored image url, whatever the store.
     */
    public synchronized void clear_CART_ICON_TABLE() {

        getWritableDatabase().delete(CART_ICON_TABLE, null, null);

    }

    /**
     * @param cubeId
     * @return the cart item of the current store, or an empty CartItem if none is found
     */
    public synchronized CartItem fetchItem(String cubeId) {


        CartItem cartItem = new CartItem();
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            Cursor cursor = database.query(CART_TABLE, new String[]{COLUMN_CUBE_ID, COLUMN_QUANTITY, COLUMN_PRICE,
                            COLUMN_CURRENCY, COLUMN_ITEM_NAME,
                            COLUMN_ACTUAL_PRICE, COLUMN_PERCENT_DISCOUNT,
                            COLUMN_CREATE_DATE, COLUMN_COMBO_TITLE, COLUMN_COMBO_PRICE, COLUMN_QUANTITY_LEFT, COLUMN_COUPON_CODE, COLUMN_INDIVDUAL_PRICE, COLUMN_INDIVDUAL_ACTUAL_PRICE

                    },
                    COLUMN_CUBE_ID + "=? and " + COLUMN_STORE + "=?", new String[]{cubeId, CartPrefrence.getInstance(context).getStoreId()}, null, null, null, null);
            if (cursor != null)
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    cartItem.cube_id = cursor.getString(0);
                    cartItem.quantity = cursor.getInt(1);
                    // The price text is parsed here, so unreadable text throws and the catch below
                    // returns an item with only the fields set before that line.
                    cartItem.price = Float.parseFloat(cursor.getString(2));
                    cartItem.currencyType = cursor.getString(3);
                    cartItem.itemName = cursor.getString(4);
                    cartItem.actual_price = cursor.getString(5);
                    cartItem.percentage_discount = cursor.getString(6);
                    cartItem.created_date = cursor.getString(7);
                    cartItem.tittleCombo = cursor.getString(8);
                    cartItem.priceCombo = cursor.getString(9);
                    cartItem.quantityLeft = cursor.getInt(10);
                    cartItem.coupon_code = cursor.getString(11);
                    cartItem.indivdual_price = cursor.getString(12);
                    cartItem.indivdual_actual_price = cursor.getString(13);

                    cursor.close();
                }
        } catch (Exception e) {
        }
        return cartItem;


    }

    /**
     * Returns the stored url for a cube id, or "NA" when no row exists or the query fails.
     */
    public synchronized String fetchItemUrl(String cube_id) {
        String url = "NA";
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            cursor = database.query(CART_ICON_TABLE,
                    new String[]{COLUMN_CUBE_ID_ICON, COLUMN_IMAGE_URL}, COLUMN_CUBE_ID + "=?", new String[]{cube_id}, null, null, null, null);
            if (cursor != null)
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    url = cursor.getString(1);

                }
        } catch (Exception e) {

        } finally {
            // If the query threw, cursor is still null; the exception from close is caught here,
            // so "NA" is still returned.
            try {
                cursor.close();
            } catch (Exception e2) {
            }
        }
        return url;
    }


    /**
     * Records the item's cube id as the latest child of its parent id, replacing any earlier
     * child. SQLite treats NULLs as distinct in unique columns, so rows with a null parent_id pile
     * up instead of replacing each other.
     */
    public synchronized void insertCustomLastUsed(CartItem cartItem) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(COLUMN_CUBE_ID_LASTUSED, cartItem.cube_id);
        contentValues.put(COLUMN_PARENT_ID, cartItem.parent_id);

        database.insert(CART_LASTUSED_CUSTOM_TABLE, null, contentValues);

    }


}
