/*
 * Persists the cart and checkout state of a shopping and payment flow in one Android
 * SharedPreferences file, one key per value. Callers get a shared instance from getInstance, which
 * keeps the application context; that context is then passed to the encrypt and decrypt helpers.
 * Every setter writes through one Editor created in the constructor and calls commit, so each
 * value is saved before the setter returns. Personal, address, order and transaction values go
 * through encrypt on write and decrypt on read; other values are stored as given. Getters fall
 * back to a per-key default, most often "NA", when nothing is stored. getWalletData and
 * getNextWallet read back the gateway JSON saved by setNewGatewayResponse.
 */
package com.syrofen.megowallet.slave.utillity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.rest.incoming.PaymentGatewayResponse;

import java.util.ArrayList;
import java.util.List;

import static com.syrofen.megowallet.slave.utillity.MeCartUtill.decrypt;
import static com.syrofen.megowallet.slave.utillity.MeCartUtill.encrypt;
import static com.syrofen.megowallet.slave.utillity.MeCartUtill.isNotNull;

/**
 * Each static string below is a preference key, not a value; renaming one changes where that value
 * is stored, so data saved under the old key is no longer found.
 */
public class CartPrefrence {
    private static CartPrefrence cartPrefrence;
    /**
     * Name of the SharedPreferences file that holds every key in this class; the constructor opens
     * it.
     */
    private static String PREF_NAME = "me_cart_pref";
    private static String THEME_COLOR = "mego_cart_themeColor";
    private static String CART_OPENED_FROM = "mego_cart_item_type";
    private static String Email = "email";
    private static String PRODUCTYPE = "mode";
    private static String CREDIT_CARD = "credit";
    private static String PAYU_GATEWAY_TYPE = "payu";
    private static String PAYU_CARD_HOLDER_NAME = "payu_card_holder_name";

    /**
     * Key for the setMeward/getMeward string; the getter falls back to "CART_ITEMS" when nothing
     * is stored.
     */
    private static String MEWARDKEY = "MEWARD";
    private static String COUPON_TASK_STATUS = "coupon_task_status";
    private static String COUPON_RESPONSE = "coupon_response";
    private static String COUPON_STATUS = "coupon_open";
    private static String TASK_STATUS = "task_status";
    /**
     * The opened preference file; every getter reads through getPreferences.
     */
    private SharedPreferences preferences;
    /**
     * One Editor is shared by all setters; each setter commits right after its put, so edits do
     * not pile up between calls.
     */
    private SharedPreferences.Editor editor;
    /**
     * Key for an int written by setThemeId and setTexList and read back by getTextList with a
     * default of 1.
     */
    private static String themeID = "mego_cart_themeId";

    private static String TOKENKEY = "TOKEN";
    /**
     * The only public key in the class, so other classes can refer to it directly.
     */
    public static String SAVE_PRODUCT = "saveProduct";
    private static String VIEW_INFLATE = "inflate";
    private static String COUPON_OPEN_BTN_CLICK = "coupon_activity_open";
    private static String REDEEM_BTN_CLICK = "redeemBtn";
    private static String REDEEM_PAGE_ENTER = "redeemEnter";
    private static String REDEEM_PAGE_VIEW_INFLATE = "redeemViewInf";
    private static String CURRENCY_STATUS = "CurrencyStatus";
    /**
     * Context handed to encrypt and decrypt; via getInstance it is the application context.
     */
    private Context context;



    /**
     * Keys from here through gateway_tranx_id and tranx_id are written through the encrypt branch
     * of their setters when isNotNull accepts the value.
     */
    private static String storeId = "cart_store_id";
    private static String deliveryStore = "cart_store_id_delivered";
    private static String customer_care_no = "cart_customer_care_no";
    private static String mail_id = "cart_mail_id";
    private static String cName ="cName";
    private static String cPhNo ="cPhNo";
    private static String saddress ="saddress";
    private static String baddress ="baddress";
    private static String bemailId ="bemailId";
    private static String bAnnonyEmailId ="bAnnonyEmailId";

    private static String spincode ="spincode";
    private static String bpincode ="bpincode";
    private static String sstate ="sstate";
    private static String bstate ="bstate";
    private static String scity ="scity";
    private static String bcity ="bcity";
    private static String country ="country";
    private static String promo_code ="promo_code";
    private static String redeem_coin ="redeem_coin";
    private static String payment_type ="payment_type";
    private static String gateWay_type ="gateWay_type";
    private static String card_type ="card_type";
    /**
     * Separate key from card_type: this one backs the supported-card-type getter and setter, the
     * lower-case one the chosen card type.
     */
    private static String CARD_TYPE ="supported_card_type";
    private static String currency_type ="currency_type";
    private static String currency_symbol ="currency_symbol";
    private static String gateway_tranx_id ="gateway_tranx_id";
    private static String BOOKINGTIME ="bookingTime";
    private static String BOOKINGDATE ="bookingDate";
    private static String DecimalPrecision ="DecimalPrecision";
    private static String tranx_id ="tranx_id";
    private static String cart_total ="cart_total_amt";
    /**
     * Key for the amount read by getTotalPayU, which strips commas on the way out.
     */
    private static String payu_total ="cart_total_amt_to_pay";
    private static String refresh_publish ="refresh_publish";
    private static String refresh_storeType ="refresh_storeType";
    private static String ITEMCUBEID ="itemCubeId";
    private static String ITEMCUBEIDSTATUS ="staus";

    /**
     * Key for the current wallet entry that getNextWallet reads back through getCurrentWallet.
     */
    private static String currentWalletPosition ="current_wallet_position";

    private static String SHIPPING_LAT ="shipping_lat";
    private static String SHIPPING_LNG ="shipping_lng";
    private static String SHIPPING_LOCALITY ="shipping_locality";
    private static String SHIPPING_LANDMARK ="shipping_landmark";
    private static String SHIPPING_ADDRESS ="shipping_address";

    private static String STORE_LAT ="store_lat";
    private static String STORE_LNG ="store_lng";
    private static String PAY_TITLE ="payment_title_booking";
    /**
     * Key for the raw gateway JSON that getWalletData parses with Gson.
     */
    private static String newGatewayResponse ="new_gateway_response";
    private static String bookingUpdateResponse ="bookingUpdateResponse";
    private static String remaining_coin_price ="remaining_coin_price";






    /**
     * Lazy singleton: only the first call builds the instance, and later calls return it whatever
     * context they pass. It keeps getApplicationContext rather than the caller's context, so a
     * short-lived screen is not held by this long-lived object.
     */
    public static CartPrefrence getInstance(Context ctx) {
        if (cartPrefrence == null) {
            cartPrefrence = new CartPrefrence(ctx.getApplicationContext());
        }
        return cartPrefrence;
    }

    /**
     * Public constructor; a direct call makes an instance with its own Editor over the same file,
     * and its encrypt and decrypt calls use whatever context was passed here.
     */
    public CartPrefrence(Context ctx) {
        // Within one process Android hands back the same SharedPreferences object for the same
        // file name, so separate instances see each other's committed values.
        preferences = ctx.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        // Created once and reused; editor must be set here before any setter runs.
        editor = getPreferences().edit();
        context = ctx;
    }
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String getMeward() {

        return getPreferences().getString(MEWARDKEY, "CART_ITEMS");
    }
    public String getTOKEN() {

        // When no token is stored, the default is the key name "TOKEN" itself, not an empty string
        // or "NA".
        return getPreferences().getString(TOKENKEY, TOKENKEY);
    }
    public void setTOKEN(String value) {
        editor.putString(TOKENKEY, value);
        editor.commit();
    }
    public void setMeward(String value) {
        editor.putString(MEWARDKEY, value);
        editor.commit();
    }
    public void setItemType(String value) {
        editor.putString(CART_OPENED_FROM, value);
        editor.commit();

    }

    public String getItemType() {
        // Unset item type reads as "CART_ITEMS", the same fallback getMeward uses.
        return getPreferences().getString(CART_OPENED_FROM, "CART_ITEMS");
    }

    /**
     * Stores the address twice: setEmailId first commits an encrypted copy under mail_id, then the
     * plain value goes under the Email key. getEmail returns the plain copy and getEmailId the
     * decrypted one.
     */
    public void setEmail(String value) {
        setEmailId(value);
        editor.putString(Email, value);
        editor.commit();

    }

    public void setItemModeType(String value) {
        editor.putString(PRODUCTYPE, value);
        editor.commit();
    }

    public void setGatWayTypePayU(String value) {
        editor.putString(PAYU_GATEWAY_TYPE, value);
        editor.commit();
    }

    public String getGatWayTypePayU() {
        return getPreferences().getString(PAYU_GATEWAY_TYPE, "NA");
    }
    public void setPayUCardHolderName(String value) {
        editor.putString(PAYU_CARD_HOLDER_NAME, value);
        editor.commit();
    }
    public String  getPayUCardHolderName() {
        return getPreferences().getString(PAYU_CARD_HOLDER_NAME, "NA");
    }

    /**
     * The Initial* values use inline literal keys rather than the static fields, and their getters
     * default to an empty string rather than "NA".
     */
    public void setInitialCountry(String value) {
        editor.putString("Initialcountry", value);
        editor.commit();
    }
    public String  getInitialCountry() {
        return getPreferences().getString("Initialcountry", "");
    }

    public void setInitialState(String value) {
        editor.putString("Initialstate", value);
        editor.commit();
    }
    public String  getInitialState() {
        return getPreferences().getString("Initialstate", "");
    }

    public void setInitialCity(String value) {
        editor.putString("Initialcity", value);
        editor.commit();
    }
    public String  getInitialCity() {
        return getPreferences().getString("Initialcity", "");
    }

    public void setInitialLatitude(String value) {
        editor.putString("Initiallatitude", value);
        editor.commit();
    }
    public String  getInitialLatitude() {
        return getPreferences().getString("Initiallatitude", "");
    }

    public void setInitialLongitude(String value) {
        editor.putString("Initiallongitude", value);
        editor.commit();
    }
    public String  getInitialLongitude() {
        return getPreferences().getString("Initiallongitude", "");
    }

    public void setInitialLandmark(String value) {
        editor.putString("Initiallandmark", value);
        editor.commit();
    }
    public String  getInitialLandmark() {
        return getPreferences().getString("Initiallandmark", "");
    }

    public void setInitialColony(String value) {
        editor.putString("Initialcolony", value);
        editor.commit();
    }
    public String  getInitialColony() {
        return getPreferences().getString("Initialcolony", "");
    }

    public void setInitialFloor(String value) {
        editor.putString("Initialfloor", value);
        editor.commit();
    }
    public String  getInitialFloor() {
        return getPreferences().getString("Initialfloor", "");
    }

    public void setInitialPincode(String value) {
        editor.putString("Initialpincode", value);
        editor.commit();
    }
    public String  getInitialPincode() {
        return getPreferences().getString("Initialpincode", "");
    }

    /**
     * Stored as given, with no encryption; getBookingUpdateResponse returns "NA" until this has
     * been called.
     */
    public void setBookingUpdateResponse(String value) {
        editor.putString(bookingUpdateResponse, value);
        editor.commit();
    }
    public String  getBookingUpdateResponse() {
        return getPreferences().getString(bookingUpdateResponse, "NA");
    }



    public String getItemModeType() {
        return getPreferences().getString(PRODUCTYPE, "NA");
    }



    public String getEmail() {
        return getPreferences().getString(Email, "");
    }

    public void setCreditCartName(String value) {
        editor.putString(CREDIT_CARD, value);
        editor.commit();
    }

    public String getCreditCartName() {
        return getPreferences().getString(CREDIT_CARD, "NA");
    }

    /**
     * Writes the themeID key; getThemeId does not read it back, but getTextList does.
     */
    public void setThemeId(int id) {
        editor.putInt(themeID, id);
        editor.commit();

    }

    public void setPreviousOrder(int id) {
        editor.putInt("PreviousOrder", id);
        editor.commit();

    }

    public int  getPreviousOrder() {
        // Unset previous order reads as 0.
        return getPreferences().getInt("PreviousOrder", 0);
    }


    public int getThemeId() {
        // Fixed theme; the stored theme id is not read here
       return 7;
    }

    /**
     * Stores the gateway response JSON unchanged; getWalletData parses it on every call.
     */
    public void setNewGatewayResponse(String details){
        editor.putString(newGatewayResponse, details);
        editor.commit();
    }

   public String getNewGatewayResponse(){
       return getPreferences().getString(newGatewayResponse, "NA");
   }



    /**
     * Parses the stored gateway JSON into PaymentGatewayResponse on each call and returns its
     * wallet_data list. Returns null in three cases: the stored string fails isNotNull, the JSON
     * gives no object or an empty or missing wallet_data, or parsing throws. Callers must check
     * for null before using the list.
     */
    public ArrayList<String> getWalletData(){
        String Response=getNewGatewayResponse();

        try{
        // The unset default is "NA", which passes through this same check, so whether it reaches
        // Gson depends on isNotNull.
        if(isNotNull(Response)){
            Gson gson = new Gson();
            // A malformed string makes Gson throw here; the catch below prints the stack trace and
            // the method falls through to return null.
            PaymentGatewayResponse response = gson.fromJson(Response, PaymentGatewayResponse.class);

            // An empty list counts as no wallet data, so callers never receive an empty list, only
            // null or a list with entries.
            if(response!=null && response.wallet_data!=null && !response.wallet_data.isEmpty()) {
                return response.wallet_data;
            }
        }

        }catch (Exception e){e.printStackTrace();}

        return null;
    }


    /**
     * Stored as a plain string; getCurrentWallet returns "NA" until this is called.
     */
    public void setCurrentWallet(String currentWalletPos){
        editor.putString(currentWalletPosition, currentWalletPos);
        editor.commit();
    }

    public String getCurrentWallet(){
        return getPreferences().getString(currentWalletPosition, "NA");
    }

    /**
     * Returns "NA" when getWalletData gives null or when getCurrentWallet fails isNotNull;
     * otherwise the result is an empty string.
     */
    public String getNextWallet(){
        ArrayList<String> wallet=getWalletData();

        if(wallet!=null) {

            if(isNotNull(getCurrentWallet())){
                wallet.indexOf(getCurrentWallet());
                return "";
            }else {
                return "NA";
            }
        }else {
            return "NA";
        }
    }

    /**
     * The shipping location values below are stored unencrypted and each reads as "NA" when unset.
     */
    public void setShippingLat(String lat){
        editor.putString(SHIPPING_LAT, lat);
        editor.commit();
    }
    public String getShippingLat(){
        return getPreferences().getString(SHIPPING_LAT, "NA");
    }

    public void setShippingLng(String lng){
        editor.putString(SHIPPING_LNG, lng);
        editor.commit();
    }
    public String getShippingLng(){
        return getPreferences().getString(SHIPPING_LNG, "NA");
    }

    public void setShippingLocality(String Locality){
        editor.putString(SHIPPING_LOCALITY, Locality);
        editor.commit();
    }
    public String getShippingLocality(){
        return getPreferences().getString(SHIPPING_LOCALITY, "NA");
    }

    public void setShippingLandmark(String landmark){
        editor.putString(SHIPPING_LANDMARK, landmark);
        editor.commit();
    }
    public String getShippingLandmark(){
        return getPreferences().getString(SHIPPING_LANDMARK, "NA");
    }

    public void setShippingAddress(String Address){
        editor.putString(SHIPPING_ADDRESS, Address);
        editor.commit();
    }
    public String getShippingAddress(){
        return getPreferences().getString(SHIPPING_ADDRESS, "NA");
    }


    /**
     * The boxed Float is unboxed by putFloat, so passing null throws NullPointerException before
     * anything is stored.
     */
    public void setMinimumAmount(Float amount){
        editor.putFloat("MinimumAmount", amount);
        editor.commit();
    }
    public Float getMinimumAmount(){
        // Unset reads as 0, returned boxed as a Float.
        return getPreferences().getFloat("MinimumAmount", 0);
    }





    public void setStoreLat(String lat){
        editor.putString(STORE_LAT, lat);
        editor.commit();
    }
    public String getStoreLat(){
        return getPreferences().getString(STORE_LAT, "NA");
    }

    public void setStoreLng(String lng){
        editor.putString(STORE_LNG, lng);
        editor.commit();
    }
    public String getStoreLng(){
        return getPreferences().getString(STORE_LNG, "NA");
    }


    public void setIsPurchasedFirstTime(boolean purchased){
        editor.putBoolean("isPurchaseFirstTime", purchased);
        editor.commit();
    }
    public boolean getIsPurchasedFirstTime(){
        // Reads false until setIsPurchasedFirstTime has stored a value.
        return getPreferences().getBoolean("isPurchaseFirstTime", false);
    }


    public void setTexList(List<CartItem> cartItem) {
        editor.putInt(themeID, android.R.attr.data);
        editor.commit();

    }

    public int getTextList() {
        // Reads the themeID key, so it returns whatever setThemeId or setTexList last wrote, or 1
        // if neither has run.
        return getPreferences().getInt(themeID, 1);
    }

    /**
     * Pattern shared by every encrypted setter: a value that isNotNull accepts is stored as
     * encrypt(context, value); anything else is stored exactly as given, so that branch can write
     * null or an unencrypted marker.
     */
    public void setStoreId(String value) {
        if (isNotNull(value)) {
            editor.putString(storeId, encrypt(context,value));
        } else {
            editor.putString(storeId, value);
        }
        editor.commit();

    }

    /**
     * Pattern shared by every encrypted getter: the key is read with default "NA"; if isNotNull
     * accepts it, the same key is read again and passed to decrypt, otherwise "NA" is returned. A
     * value stored unencrypted by the setter's else branch only reaches decrypt if isNotNull
     * accepts it.
     */
    public String getStoreId() {
        if (isNotNull(getPreferences().getString(storeId, "NA"))) {
            return decrypt(context,getPreferences().getString(storeId, "NA"));
        } else {
            return "NA";
        }
    }

    public void setDeliveryStoreId(String value) {
        if (isNotNull(value)) {
            editor.putString(deliveryStore, encrypt(context,value));
        } else {
            editor.putString(deliveryStore, value);
        }
        editor.commit();

    }

    /**
     * Same decrypt pattern as getStoreId, but the fallback is "1" instead of "NA", so an unset
     * delivery store reads as store "1".
     */
    public String getDeliveryStoreId() {
        if (isNotNull(getPreferences().getString(deliveryStore, "NA"))) {
            return decrypt(context,getPreferences().getString(deliveryStore, "NA"));
        } else {
            return "1";
        }
    }




    public void setPaymentPageTitle(String value) {
        editor.putString(PAY_TITLE, value);
        editor.commit();
    }

    public String getPaymentPageTitle() {
        // Unset title reads as the literal "Payment With".
        return getPreferences().getString(PAY_TITLE, "Payment With");
    }



    public void setThemeColor(String value) {
        editor.putString(THEME_COLOR, value);
        editor.commit();
    }

    public String getThemeColor() {
        // Unset theme colour reads as the hex colour literal given here.
        return getPreferences().getString(THEME_COLOR, "#F55933");
    }

    /**
     * Encrypted like the store ids; a value rejected by isNotNull is stored as given.
     */
    public void setCustomerCareNo(String value) {
        if (isNotNull(value)) {
            editor.putString(customer_care_no, encrypt(context,value));
        } else {
            editor.putString(customer_care_no, value);
        }
        editor.commit();
    }

    public String getCustomerCareNo() {
        if (isNotNull(getPreferences().getString(customer_care_no, "NA"))) {
            return decrypt(context,getPreferences().getString(customer_care_no, "NA"));
        } else {
            return "NA";
        }
    }

    /**
     * Customer name under the cName key, encrypted on write and decrypted by getSCustName.
     */
    public void setSCustName(String value) {
        if (isNotNull(value)) {
            editor.putString(cName, encrypt(context,value));
        } else {
            editor.putString(cName, value);
        }
        editor.commit();
    }

    public String getSCustName() {
        if (isNotNull(getPreferences().getString(cName, "NA"))) {
            return decrypt(context,getPreferences().getString(cName, "NA"));
        } else {
            return "NA";
        }
    }
    /**
     * Writes only the encrypted copy under mail_id; setEmail calls this and then also writes the
     * plain Email key.
     */
    public void setEmailId(String value) {
        if (isNotNull(value)) {
            editor.putString(mail_id, encrypt(context,value));
        } else {
            editor.putString(mail_id, value);
        }
        editor.commit();
    }
    /**
     * The isNotNull check reads mail_id with default "NA", while the decrypt call reads it again
     * with its own default; both reads return the stored value whenever one exists.
     */
    public String getEmailId() {
        if (isNotNull(getPreferences().getString(mail_id, "NA"))) {
            return decrypt(context, getPreferences().getString(mail_id, "user@mail.example"));
        } else {
            return "NA";
        }
    }
    /**
     * Phone number under cPhNo, encrypted on write when isNotNull accepts it.
     */
    public void setSCustPhNo(String value) {
        if (isNotNull(value)) {
            editor.putString(cPhNo, encrypt(context,value));
        } else {
            editor.putString(cPhNo, value);
        }
        editor.commit();
    }

    public String getSCustPhNo() {
        if (isNotNull(getPreferences().getString(cPhNo, "NA"))) {
            return decrypt(context,getPreferences().getString(cPhNo, "NA"));
        } else {
            return "NA";
        }
    }

    /**
     * The B-prefixed billing values below follow the same encrypt-on-write and decrypt-on-read
     * pattern as the shipping set.
     */
    public void setBAddress(String value) {
        if (isNotNull(value)) {
            editor.putString(baddress, encrypt(context,value));
        } else {
            editor.putString(baddress, value);
        }
        editor.commit();
    }

    /**
     * The billing email setters have no matching getter in this class; their values are only
     * written here.
     */
    public void setBEmailId(String value) {
        if (isNotNull(value)) {
            editor.putString(bemailId, encrypt(context,value));
        } else {
            editor.putString(bemailId, value);
        }
        editor.commit();
    }

    /**
     * Separate key from bemailId, so both billing email values can be held at once.
     */
    public void setBAnnonyEmailId(String value) {
        if (isNotNull(value)) {
            editor.putString(bAnnonyEmailId, encrypt(context,value));
        } else {
            editor.putString(bAnnonyEmailId, value);
        }
        editor.commit();
    }



    public String getBAddress() {
        if (isNotNull(getPreferences().getString(baddress, "NA"))) {
            return decrypt(context,getPreferences().getString(baddress, "NA"));
        } else {
            return "NA";
        }
    }

    /**
     * Billing pincode, stored encrypted like the other billing fields and returned decrypted by
     * getBPinCode.
     */
    public void setBPinCode(String value) {
        if (isNotNull(value)) {
            editor.putString(bpincode, encrypt(context,value));
        } else {
            editor.putString(bpincode, value);
        }
        editor.commit();
    }

    public String getBPinCode() {
        if (isNotNull(getPreferences().getString(bpincode, "NA"))) {
            return decrypt(context,getPreferences().getString(bpincode, "NA"));
        } else {
            return "NA";
        }
    }



    public void setBCity(String value) {
        if (isNotNull(value)) {
            editor.putString(bcity, encrypt(context,value));
        } else {
            editor.putString(bcity, value);
        }
        editor.commit();
    }

    public String getBCity() {
        if (isNotNull(getPreferences().getString(bcity, "NA"))) {
            return decrypt(context,getPreferences().getString(bcity, "NA"));
        } else {
            return "NA";
        }
    }


    public void setBState(String value) {
        if (isNotNull(value)) {
            editor.putString(bstate, encrypt(context,value));
        } else {
            editor.putString(bstate, value);
        }
        editor.commit();
    }

    public String getBState() {
        if (isNotNull(getPreferences().getString(bstate, "NA"))) {
            return decrypt(context,getPreferences().getString(bstate, "NA"));
        } else {
            return "NA";
        }
    }

    /**
     * The S-prefixed shipping state, pincode, address and city are kept apart from the plain
     * SHIPPING_* location keys above and, unlike them, are encrypted.
     */
    public void setSState(String value) {
        if (isNotNull(value)) {
            editor.putString(sstate, encrypt(context,value));
        } else {
            editor.putString(sstate, value);
        }
        editor.commit();
    }

    public String getSState() {
        if (isNotNull(getPreferences().getString(sstate, "NA"))) {
            return decrypt(context,getPreferences().getString(sstate, "NA"));
        } else {
            return "NA";
        }
    }


    public void setSPinCode(String value) {
        if (isNotNull(value)) {
            editor.putString(spincode, encrypt(context,value));
        } else {
            editor.putString(spincode, value);
        }
        editor.commit();
    }

    public String getSPinCode() {
        if (isNotNull(getPreferences().getString(spincode, "NA"))) {
            return decrypt(context,getPreferences().getString(spincode, "NA"));
        } else {
            return "NA";
        }
    }




    public void setSAddress(String value) {
        if (isNotNull(value)) {
            editor.putString(saddress, encrypt(context,value));
        } else {
            editor.putString(saddress, value);
        }
        editor.commit();
    }

    public String getSAddress() {
        if (isNotNull(getPreferences().getString(saddress, "NA"))) {
            return decrypt(context,getPreferences().getString(saddress, "NA"));
        } else {
            return "NA";
        }
    }



    public void setSCity(String value) {
        if (isNotNull(value)) {
            editor.putString(scity, encrypt(context,value));
        } else {
            editor.putString(scity, value);
        }
        editor.commit();
    }

    public String getSCity() {
        if (isNotNull(getPreferences().getString(scity, "NA"))) {
            return decrypt(context,getPreferences().getString(scity, "NA"));
        } else {
            return "NA";
        }
    }

    /**
     * A single country value, not split into billing and shipping copies.
     */
    public void setCountry(String value) {
        if (isNotNull(value)) {
            editor.putString(country, encrypt(context,value));
        } else {
            editor.putString(country, value);
        }
        editor.commit();
    }

    public String getCountry() {
        if (isNotNull(getPreferences().getString(country, "NA"))) {
            return decrypt(context,getPreferences().getString(country, "NA"));
        } else {
            return "NA";
        }
    }

    /**
     * Promo code is encrypted; the coupon code written by setCouponCode is a different key and is
     * stored plain.
     */
    public void setPromoCode(String value) {
        if (isNotNull(value)) {
            editor.putString(promo_code, encrypt(context,value));
        } else {
            editor.putString(promo_code, value);
        }
        editor.commit();
    }

    public String getPromoCode() {
        if (isNotNull(getPreferences().getString(promo_code, "NA"))) {
            return decrypt(context,getPreferences().getString(promo_code, "NA"));
        } else {
            return "NA";
        }
    }

    /**
     * The coin count is kept as a string; callers convert it to a number themselves after
     * getRedeemCoin decrypts it.
     */
    public void setRedeemCoin(String value) {
        if (isNotNull(value)) {
            editor.putString(redeem_coin, encrypt(context,value));
        } else {
            editor.putString(redeem_coin, value);
        }
        editor.commit();
    }

    public String getRedeemCoin() {
        if (isNotNull(getPreferences().getString(redeem_coin, "NA"))) {
            return decrypt(context,getPreferences().getString(redeem_coin, "NA"));
        } else {
            return "NA";
        }
    }

    /**
     * Payment and gateway type, card type and supported card type are stored plain and read as
     * "NA" when unset.
     */
    public String getPaymentType() {
        return getPreferences().getString(payment_type, "NA");
    }

    public void setPaymentType(String value) {
        editor.putString(payment_type, value);
        editor.commit();
    }

    public String getGateWayType() {
        return getPreferences().getString(gateWay_type, "NA");
    }

    public void setGateWayType(String value) {
        editor.putString(gateWay_type, value);
        editor.commit();
    }

    public String getCardType() {
        return getPreferences().getString(card_type, "NA");
    }

    public void setCardType(String value) {
        editor.putString(card_type, value);
        editor.commit();
    }

    public String getSupprtedCardType() {
        return getPreferences().getString(CARD_TYPE, "NA");
    }

    public void setSupprtedCardType(String value) {
        editor.putString(CARD_TYPE, value);
        editor.commit();
    }

    public void setCurrencyType(String value) {
        editor.putString(currency_type, value);
        editor.commit();
    }

    public String getCurrencyType() {
        // Currency type and symbol default to an empty string rather than "NA", so unset values
        // render as nothing.
        return getPreferences().getString(currency_type, "");
    }

    public void setCurrencyStatus(boolean value) {
        editor.putBoolean(CURRENCY_STATUS, value);
        editor.commit();
    }

    public void setDecimalPrecision(int value) {
        editor.putInt(DecimalPrecision, value);
        editor.commit();
    }

    public int getDecimalPrecision() {
        // -1 marks an unset precision, since 0 is a valid number of decimal places.
        return getPreferences().getInt(DecimalPrecision, -1);
    }

    public void setCurrencySymbol(String value) {
        editor.putString(currency_symbol, value);
        editor.commit();
    }

    public String getCurrencySymbol() {
        return getPreferences().getString(currency_symbol, "");
    }

    /**
     * Coupon response is encrypted on write; getCouponResponse decrypts it and returns "NA" when
     * the check fails.
     */
    public void saveCouponResponse(String value) {
        if (isNotNull(value)) {
            editor.putString(COUPON_RESPONSE, encrypt(context,value));
        } else {
            editor.putString(COUPON_RESPONSE, value);
        }
        editor.commit();
    }

    public String getCouponResponse() {
        if (isNotNull(getPreferences().getString(COUPON_RESPONSE, "NA"))) {
            return decrypt(context,getPreferences().getString(COUPON_RESPONSE, "NA"));
        } else {
            return "NA";
        }
    }

    /**
     * Gateway transaction id under gateway_tranx_id, distinct from the tranx_id key used by
     * setPaUTransID.
     */
    public void setGatewayTransID(String value) {
        if (isNotNull(value)) {
            editor.putString(gateway_tranx_id, encrypt(context,value));
        } else {
            editor.putString(gateway_tranx_id, value);
        }
        editor.commit();
    }

    public String getGatewayTransID() {
        if (isNotNull(getPreferences().getString(gateway_tranx_id, "NA"))) {
            return decrypt(context,getPreferences().getString(gateway_tranx_id, "NA"));
        } else {
            return "NA";
        }
    }

    /**
     * Only value is stored, encrypted under tranx_id when isNotNull accepts it.
     */
    public void setPaUTransID(String value,String random) {
        if (isNotNull(value)) {
            editor.putString(tranx_id, encrypt(context,value));
        } else {
            editor.putString(tranx_id, value);
        }
        editor.commit();
    }

    public String getPaUTransID() {
        if (isNotNull(getPreferences().getString(tranx_id, "NA"))) {
            return decrypt(context,getPreferences().getString(tranx_id, "NA"));
        } else {
            return "NA";
        }
    }

    /**
     * The inline key literal "finalOrederId" must match exactly in both the setter and
     * getFinalOrderId.
     */
    public void setFinalOrderId(String value) {
        if (isNotNull(value)) {
            editor.putString("finalOrederId", encrypt(context,value));
        } else {
            editor.putString("finalOrederId", value);
        }
        editor.commit();
    }

    public String getFinalOrderId() {
        if (isNotNull(getPreferences().getString("finalOrederId", "NA"))) {
            return decrypt(context,getPreferences().getString("finalOrederId", "NA"));
        } else {
            return "NA";
        }
    }



    /**
     * Stored plain with no check, so null or empty values are written as given.
     */
    public void setCouponCode(String value) {
        editor.putString("CouponCode", value);
        editor.commit();
    }

    /**
     * Writes only when isNotNull accepts the value; otherwise the previous EventId stays and
     * commit runs with nothing pending.
     */
    public void setEventId(String value) {
        if (isNotNull(value)) {
            editor.putString("EventId", value);
        }
        editor.commit();
    }


    public String getCouponCode() {
        return getPreferences().getString("CouponCode", "NA");
    }

    public String getEventId() {
        return getPreferences().getString("EventId", "NA");
    }


    /**
     * Client order id is encrypted under the inline key "client_order_id".
     */
    public void setClientOrderId(String value) {
        if (isNotNull(value)) {
            editor.putString("client_order_id", encrypt(context,value));
        } else {
            editor.putString("client_order_id", value);
        }
        editor.commit();
    }

    public String getClientOrderId() {
        if (isNotNull(getPreferences().getString("client_order_id", "NA"))) {
            return decrypt(context,getPreferences().getString("client_order_id", "NA"));
        } else {
            return "NA";
        }
    }
    /**
     * Stored as given, commas included; the getter removes them.
     */
    public void setTotalPayU(String value) {

        editor.putString(payu_total, value);
        editor.commit();
    }


    public String getTotalPayU() {
        // Removes every comma so the amount can be parsed, for example "1,250.00" reads back as
        // "1250.00"; an unset value still reads as "NA".
        return getPreferences().getString(payu_total, "NA").replaceAll(",","");
    }

    /**
     * Stored as text with String.valueOf: 12.5 becomes "12.5", and a null Double becomes the
     * string "null".
     */
    public void setEventAmount(Double value) {
        editor.putString("event_total",String.valueOf(value));
        editor.commit();
    }

    public String getEventAmount(){
        return getPreferences().getString("event_total","NA");
    }

    public boolean isAfter() {
        // Returns false every time and reads no stored state.
        return false;
    }



    /**
     * Booking time and date are separate plain strings, each "NA" until set.
     */
    public void setBookingTime(String value) {

        editor.putString(BOOKINGTIME, value);
        editor.commit();
    }

    public String getBookingTime() {
        return getPreferences().getString(BOOKINGTIME, "NA");
    }



    public void setBookingDate(String value) {

        editor.putString(BOOKINGDATE, value);
        editor.commit();
    }

    public String getBookingDate() {
        return getPreferences().getString(BOOKINGDATE, "NA");
    }

    public void setTotalCartAmount(String value) {
        editor.putString(cart_total, value);
        editor.commit();
    }

    public String getTotalCartAmount() {
        // Unset cart total reads as "0" rather than "NA", so numeric parsing of an unset total
        // gives zero.
        return getPreferences().getString(cart_total, "0");
    }

    /**
     * Only the status flag is stored, under refresh_publish; getRefreshStatus reads false until
     * this runs.
     */
    public void setRefreshStatus(String value,boolean status) {
        editor.putBoolean(refresh_publish, status);
        editor.commit();
    }

    public boolean getRefreshStatus() {
        return getPreferences().getBoolean(refresh_publish, false);
    }

    public void setStoreType(int value) {
        editor.putInt(refresh_storeType, value);
        editor.commit();
    }

    public int getStoreType() {
        // Unset store type reads as 2.
        return getPreferences().getInt(refresh_storeType, 2);
    }

    public void setItemCubeId(String value) {
        editor.putString(ITEMCUBEID, value);
        editor.commit();
    }

    public String getItemCubeId() {
        return getPreferences().getString(ITEMCUBEID, "NA");
    }


    public void setItemCubeIdStatus(boolean status) {
        // Saved under the key "staus"; getItemCubeIdStatus reads the same key and defaults to
        // false.
        editor.putBoolean(ITEMCUBEIDSTATUS, status);
        editor.commit();
    }

    public boolean getItemCubeIdStatus() {
        return getPreferences().getBoolean(ITEMCUBEIDSTATUS, false);
    }

    /**
     * Coupon task status and task perform status are independent strings, each empty when unset.
     */
    public void setTaskPerCouponStatus(String value) {
        editor.putString(COUPON_TASK_STATUS, value);
        editor.commit();
    }

    public String getTaskPerCouponStatus() {
        return getPreferences().getString(COUPON_TASK_STATUS, "");
    }

    /**
     * Saved under the key "coupon_open"; reads false until set.
     */
    public void setCouponOpenStatus(boolean value) {
        editor.putBoolean(COUPON_STATUS, value);
        editor.commit();
    }

    public boolean getCouponOpenStatus() {
        return getPreferences().getBoolean(COUPON_STATUS, false);
    }


    public void setTaskPerformStatus(String value) {
        editor.putString(TASK_STATUS, value);
        editor.commit();
    }

    public String getTaskPerformStatus() {
        return getPreferences().getString(TASK_STATUS, "");
    }


    public void setViewBool(boolean value) {
        // Flag stored under the key "inflate"; getViewBool returns false when it is missing.
        editor.putBoolean(VIEW_INFLATE, value);
        editor.commit();
    }

    public boolean getViewBool() {
        return getPreferences().getBoolean(VIEW_INFLATE, false);
    }

    /**
     * Saved under the REDEEM_BTN_CLICK key, whose text is "redeemBtn", even though the method name
     * says reward.
     */
    public void setRewardBtnClick(String value) {
        editor.putString(REDEEM_BTN_CLICK, value);
        editor.commit();
    }

    public String getRewardBtnClick() {
        return getPreferences().getString(REDEEM_BTN_CLICK, "");
    }



    /**
     * Remaining coin price is stored plain and reads "NA" when unset.
     */
    public void setRemainingCoinCoinPricePayU(String value) {
        editor.putString(remaining_coin_price, value);
        editor.commit();
    }
    public String getRemainingCoinCoinPricePayU() {
        return getPreferences().getString(remaining_coin_price, "NA");
    }

    /**
     * The Payu* product values use inline literal keys and are stored plain, each "NA" when unset.
     */
    public void setPayuProductName(String value) {
        editor.putString("PayuProductName", value);
        editor.commit();
    }
    public String getPayuProductName() {
        return getPreferences().getString("PayuProductName", "NA");
    }

    public void setPayuQuantity(String value) {
        editor.putString("PayuQuantity", value);
        editor.commit();
    }
    public String getPayuQuantity() {
        return getPreferences().getString("PayuQuantity", "NA");
    }
    public void setPayuCubeid(String value) {
        editor.putString("PayuCubeid", value);
        editor.commit();
    }
    public String getPayuCubeid() {
        return getPreferences().getString("PayuCubeid", "NA");
    }

    public void setPayuNQC(String value) {

        // Replaces every character outside letters, digits and underscore with an underscore, for
        // example "Veg Pizza-2" is stored as "Veg_Pizza_2". A null value throws
        // NullPointerException before anything is written.
        editor.putString("PayuNQC", value.replaceAll("[^a-zA-Z0-9_]","_"));
        editor.commit();
    }
    public String getPayuNQC() {
        return getPreferences().getString("PayuNQC", "NA");
    }
    /**
     * Restaurant name and address are plain strings under inline keys, "NA" until set.
     */
    public void setRestaurantName(String value) {
        editor.putString("RestaurantName", value);
        editor.commit();
    }
    public String getRestaurantName() {
        return getPreferences().getString("RestaurantName", "NA");
    }
    public void setRestaurantAdd(String value) {
        editor.putString("RestaurantAdd", value);
        editor.commit();
    }
    public String getRestaurantAdd() {
        return getPreferences().getString("RestaurantAdd", "NA");
    }
    public void setNameEmailPhone(String value) {
        // Removes every plus sign before storing, so "+15550100" is saved as "15550100"; a null
        // value throws NullPointerException.
        editor.putString("NameEmailPhone", value.replace("+",""));
        editor.commit();
    }
    public String getNameEmailPhone() {
        return getPreferences().getString("NameEmailPhone", "NA");
    }

    /**
     * Phone value stored as given, without the plus-sign removal done in setNameEmailPhone.
     */
    public void setPayuPhone(String value) {
        editor.putString("PayuPhone", value);
        editor.commit();
    }
    public String getPayuPhone() {
        return getPreferences().getString("PayuPhone", "NA");
    }


    /**
     * Key literal "AmoutnWithCurrency" is spelled the same in the getter; both must change
     * together.
     */
    public void setAmoutnWithCurrency(String value) {
        editor.putString("AmoutnWithCurrency", value);
        editor.commit();
    }
    public String getAmoutnWithCurrency() {
        return getPreferences().getString("AmoutnWithCurrency", "NA");
    }

    /**
     * App detail is stored unchanged as one string and reads "NA" when unset.
     */
    public void setAppDetail(String value) {
        editor.putString("AppDetail", value);
        editor.commit();
    }
    public String getAppDetail() {
        return getPreferences().getString("AppDetail", "NA");
    }

    /**
     * Pick-up and menu-app modes are independent booleans, each false when unset.
     */
    public void setPickUpMode(boolean value) {
        editor.putBoolean("PickUpMode", value);
        editor.commit();
    }
    public boolean isPickUpMode() {
        return getPreferences().getBoolean("PickUpMode",false);
    }

    public void setMenuApp(boolean value) {
        editor.putBoolean("MenuApp", value);
        editor.commit();
    }
    public boolean isMenuApp() {
        return getPreferences().getBoolean("MenuApp",false);
    }

    /**
     * The table number, name and unique id are three separate plain keys, each "NA" until set.
     */
    public void setTableNo(String value) {
        editor.putString("TableNo", value);
        editor.commit();
    }
    public String getTableNo() {
        return getPreferences().getString("TableNo","NA");
    }
    public void setTableName(String value) {
        editor.putString("TableName", value);
        editor.commit();
    }
    public String getTableName() {
        return getPreferences().getString("TableName","NA");
    }

    public void setTableUniqueId(String value) {
        editor.putString("TableUniqueId", value);
        editor.commit();
    }
    public String getTableUniqueId() {
        return getPreferences().getString("TableUniqueId","NA");
    }

    /**
     * Cooking instruction is stored as given and reads "NA" when none has been saved.
     */
    public void setCookingInstruction(String value) {
        editor.putString("CookingInstruction", value);
        editor.commit();
    }
    public String getCookingInstruction() {
        return getPreferences().getString("CookingInstruction","NA");
    }


}
