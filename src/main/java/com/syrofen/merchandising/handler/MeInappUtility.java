/*
 * Wraps a single SyroFenDbHelper behind one shared instance so callers can read and change the
 * stored records of purchasable items. These records cover purchase status, subscription, trial,
 * grace and partial periods, seasonal dates, usage counts and pending requests. Most methods
 * create the helper if it is missing and pass their arguments straight to it. A few combine
 * several helper queries. These walk parent, child and grandparent links to decide whether a group
 * is purchased, map a stored day count to a short duration code, or turn a raw status value into a
 * boolean. The shared state is the instance itself and its one helper, which every method uses and
 * none ever replaces.
 */
package com.syrofen.merchandising.handler;

import android.content.Context;

import com.syrofen.merchandising.MeParent;
import com.syrofen.merchandising.subscription.SubscribedItem;
import com.syrofen.merchandising.transaction.MevoItem;
import com.syrofen.merchandising.transaction.Mode;
import com.syrofen.merchandising.transaction.PurchaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to perform operations on DB
 */
public class MeInappUtility {

    /**
     * Single shared instance, created lazily by getInstance(). The helper below is shared across
     * every caller, so every table access in the app goes through one SyroFenDbHelper.
     */
    private static MeInappUtility inappUtility;

    /**
     * Built from the Context of the first method call that finds it null and kept from then on.
     * Any Context passed to later calls is ignored.
     */
    private SyroFenDbHelper dbHelper;

    /**
     * default constructor
     */
    private MeInappUtility() {
    }

    /**
     * get the instance of MeInappUtility
     */
    public static MeInappUtility getInstance() {
        // The instance is created on the first call and the same object is returned on every later
        // call. Because of this, the helper it holds is shared by all callers.
        if (inappUtility == null) {
            inappUtility = new MeInappUtility();
        }
        return inappUtility;
    }

    /**
     * Returns true only when the helper gives back a non-null list with at least one entry for
     * this parent id; a null or empty list gives false. The children's own purchase status is not
     * checked here, only whether any child rows come back.
     */
    public boolean isPurchasedIDContainsChildFeatures(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        ArrayList<MeItem> arrChildOfParent = dbHelper.getChildListofPurchasedParent(id);

        if (arrChildOfParent != null) {
            if (arrChildOfParent.size() > 0) {
                return true;
            } else
                return false;
        } else {
            return false;
        }
    }

    /**
     * Takes a child id, not a parent id. It first finds the child's parent, then loads every child
     * of that parent. It returns true only when every child's status equals "1". For example,
     * children with statuses "1", "1" and "0" give a count of 2 against a size of 3, so the result
     * is false.
     */
    public boolean isAllChildPurchased(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        // A null result means the id has no parent row, and the method answers false without any
        // further lookups.
        MeItem meItem = dbHelper.getParentOfPurchasedChild(id);
        if (meItem != null) {
            String checkID = meItem.getId();
            ArrayList<MeItem> arrChildOfParent = dbHelper.getAllChildOfParent(checkID);
            int size = arrChildOfParent.size();
            if (arrChildOfParent != null) {
                // A parent with no children counts as not fully purchased.
                if (arrChildOfParent.size() == 0)
                    return false;
                else if (arrChildOfParent.size() != 0 && arrChildOfParent.size() == 1) {
                    // With exactly one child, its status alone decides the result. If that status
                    // is not "1", control falls through to the final return false.
                    if (arrChildOfParent.get(0).getPurchaseStatus().equalsIgnoreCase("1"))
                        return true;
                } else if (arrChildOfParent.size() != 0
                        && arrChildOfParent.size() > 1) {
                    int count = 0;
                    for (int i = 0; i < arrChildOfParent.size(); i++) {
                        if (arrChildOfParent.get(i).getPurchaseStatus()
                                .equalsIgnoreCase("1")) {
                            count++;
                        }
                    }
                    // The count of purchased children is compared with the list size read before
                    // the loop, so a single unpurchased child makes the result false.
                    if (count == size) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Unlike isAllChildPurchased, the id given here is used directly as the parent id. It returns
     * true as soon as at least one child has status "1"; for example, statuses "0" and "1" give a
     * count of 1, so the result is true. A parent with no children gives false.
     */
    public boolean isOneOfTheChildPurchased(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        ArrayList<MeItem> arrChildOfParent = dbHelper.getAllChildOfParent(id);
        int size = arrChildOfParent.size();
        if (arrChildOfParent != null) {
            if (arrChildOfParent.size() == 0)
                return false;
            else if (arrChildOfParent.size() != 0 && arrChildOfParent.size() == 1) {
                if (arrChildOfParent.get(0).getPurchaseStatus().equalsIgnoreCase("1"))
                    return true;
            } else if (arrChildOfParent.size() != 0
                    && arrChildOfParent.size() > 1) {
                int count = 0;
                for (int i = 0; i < arrChildOfParent.size(); i++) {
                    if (arrChildOfParent.get(i).getPurchaseStatus()
                            .equalsIgnoreCase("1")) {
                        count++;
                    }
                }
                if (count >= 1) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns whatever the helper finds for this child id. The other methods in this class treat a
     * null result as meaning there is no parent.
     */
    public MeItem getParentOfPurchasedChild(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getParentOfPurchasedChild(id);
    }

    /**
     * The value and status are forwarded unchanged. Which rows change, and how, is decided
     * entirely by the helper.
     */
    public void unlockChildFeaturesOfPurchasedParent(Context context, String value, int status) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.unlockChildFeaturesOfPurchasedParent(value, status);

    }

    /**
     * return the box id purchase status
     *
     * @param id box id
     * @return status
     */
    public boolean isFeaturePurchased(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        // Looks the id up through getMeCoinItem. This differs from isPurchased, which reads its
        // row through getMeItemDetails, so the two methods can give different answers for the same
        // id.
        MeItem item = dbHelper.getMeCoinItem(id);
        if (item != null) {
            // Only the exact status "1" counts as purchased. Any other stored value, and a missing
            // row, both give false.
            if (item.getPurchaseStatus().equalsIgnoreCase("1")) {
                return true;
            }
            return false;
        } else
            return false;
    }

    /**
     * Applies the same status "1" rule to the row that getMeItemDetails returns; a missing row
     * gives false. getPurchasedParentSubChildBoxIDs also calls this method for each child it
     * checks.
     */
    public boolean isPurchased(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        MeItem meItem = dbHelper.getMeItemDetails(id);

        if (meItem != null) {
            if (meItem.getPurchaseStatus().equalsIgnoreCase("1")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Stores the remaining free-trial value for one box id; getFreeTrialPeriodRemain reads a
     * remaining value back through getFreeTrialRemain.
     */
    public void updateFreePeriod(Context context, String boxId,
                                 int freeTrialRemains) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateFreePeriod(boxId, freeTrialRemains);
    }

    /**
     * Stores a grace status number. isGrace later treats only the value 1 as active.
     */
    public void updateGracePeriod(Context context, String boxId, int graceStatus) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateGracePeriod(boxId, graceStatus);
    }

    /**
     * update the remaining subscription period of an item
     *
     * @param id     item id
     * @param status remaining subscription period
     */
    public void updateSubscriptionPeriod(Context context, String id, int status) {
        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateSubscriptionRemain(id, status);
    }

    /**
     * Writes through updatePartialRemain, so the stored value is the one getPartialRemains reads
     * back. It is not the value getPartialPeriod returns.
     */
    public void updatePartialPeriod(Context context, String id, int status) {
        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updatePartialRemain(id, status);
    }

    /**
     * insert the item data to the database
     */
    public void insertFeaturesDataInDbMePro(Context context, List<MePro> list) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        // Each list is handed whole to the matching helper insert for its own kind of item. This
        // class neither checks nor filters the list.
        dbHelper.insertMeProData(list);
    }

    /**
     * insert the item data to the database
     */
    public void insertFeaturesDataInDbMeShop(Context context, List<MeShop> list) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.insertMeShopData(list);
    }

    /**
     * insert me coin data to the database
     */
    public void insertFeaturesDataInDbMeCoin(Context context, List<MeCoin> list) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.insertMeCoinData(list);
    }

    /**
     * The Full variants use their own insert methods and take lists of the full-item types. They
     * mirror the coin and shop inserts above.
     */
    public void insertFeaturesDataInDbMeCoinFull(Context context, List<MeCoinFull> list) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.insertMeCoinFullData(list);
    }

    public void insertFeaturesDataInDbMeShopFull(Context context, List<MeShopFull> list) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.insertMeShopFullData(list);
    }

    /**
     * insert the subscribed inapp data to the database
     */
    public void insertSubscribedProductInDb(Context context, String id, String redirectURL,
                                            String period, String price, String remainPeriod, String freePeriod,
                                            String startTime, String endTime) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        // All eight values are strings and are passed by position. A caller who swaps, for
        // example, startTime and endTime stores them in the wrong order, and nothing here detects
        // it.
        dbHelper.insertSubscribedProductData(id, redirectURL, period, price, remainPeriod, freePeriod, startTime, endTime);
    }

    /**
     * get subscribed product data from the database
     */
    public SubscribedItem getSubscribedProduct(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        return dbHelper.getSubscribedProduct(id);
    }

    /**
     * Returns nothing to the caller. Whatever the helper method does stays inside the helper.
     */
    public void getSubscribedProductFromServer(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        dbHelper.getSubscribedProductFromServer();
    }

    /**
     * set the purchase from
     */
    public void setPurchaseFrom(Context context, String id, String value) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        // The value is stored for this id and can be read back with getPurchaseFrom.
        dbHelper.updatePurchaseFrom(id, value);
    }

    /**
     * get the purchase from
     *
     * @param id inapp id
     * @return purchase from
     */
    public String getPurchaseFrom(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getPurchaseFrom(id);
    }

    /**
     * update the subscribe from column
     */
    public void updateSubscribedFromColumn(Context context, String id, String subscribeFrom) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateSubscribedFromColumn(id, subscribeFrom);
    }

    /**
     * get all the subscribed inapp
     */
    public List<SubscribedItem> getSubscribedProductList(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        // Returns the full subscribed records, whereas getSubscribedProductBoxIDs returns just
        // their box ids as strings.
        return dbHelper.getSubscribedProductList();
    }

    /**
     * get the subscribed box id list
     */
    public List<String> getSubscribedProductBoxIDs(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getSubscribedProductBoxID();
    }

    /**
     * Delete the subscribed inapp
     */
    public void deleteSubscribedProduct(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.deleteSubscribedProduct(id);
    }

    /**
     * Stop the product from auto renewal
     */
    public void stopSubscription(Context context, String id, String flag) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        // The flag is a string and is passed through without checking; its meaning is set by the
        // helper.
        dbHelper.stopSubscription(id, flag);
    }

    /**
     * These three checks are answered entirely by the helper. Only isTableBlank takes an id.
     */
    public boolean isTableEmpty(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isTableEmpty();
    }

    public boolean isFullTableEmpty(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isFullTableEmpty();
    }

    public boolean isTableBlank(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isTableBlank(id);
    }

    /**
     * Forwards the value and status unchanged. Combined checks such as isAllChildPurchased are
     * what decide whether this is wanted.
     */
    public void unlockParentWithAllChildPurchased(Context context, String value, int status) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.unlockParentWithAllChildPurchased(value, status);
    }

    public void updateFullPurchaseStatus(Context context, String id, int count) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateFullFeaturePurchaseStatus(id, count);
    }

    /**
     * Takes no id, so the helper receives only the new status, with no row filter from this class.
     */
    public void updateAllPurchaseStatus(Context context, int status) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateAllFeaturePurchaseStatus(status);
    }

    /**
     * Takes no arguments at all, so whatever the helper changes is not limited by an id from here.
     */
    public void changeAllFeatureTypeToPermanent(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.changeAllFeatureTypeToPermanent();
    }

    /**
     * Each of these getters returns the helper's value for one id unchanged. They do no conversion
     * or defaulting of their own.
     */
    public int getPartialRemains(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getPartialRemain(id);
    }

    public int getConnectInfo(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getConnectInfo(id);
    }

    /**
     * Needs both the box id and a type string. The type picks which stored item the helper reads.
     */
    public int getCoinOrShopConnectInfo(Context context, String boxId, String type) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getCoinOrShopConnectInfo(boxId, type);
    }

    public int getPartialPeriod(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getPartialPeriod(id);
    }

    public String getFeatureName(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getFeatureName(id);
    }

    /**
     * Credits and price come back as strings exactly as the helper returns them. No number parsing
     * happens here.
     */
    public String getCredits(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getFeatureCredits(id);
    }

    public String getPrice(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getFeaturePrice(id);
    }

    public int getSubscriptionPeriod(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getSubscriptionPeriod(id);
    }

    public int getSubscriptionRemains(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getSubscriptionRemain(id);
    }

    public int getFreeTrialPeriod(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getFreeTrial(id);
    }

    /**
     * Any trial value other than 0 counts as active, so a stored 5 gives true and 0 gives false.
     */
    public boolean isFreeTrialActive(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getFreeTrial(id) != 0;
    }

    public String getSeasonalFromDate(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getSeasonalFromDate(id);
    }

    public String getSeasonalToDate(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getSeasonalToDate(id);
    }

    public String getSeasonalStatus(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getSeasonalStatus(id);
    }

    /**
     * Needs no helper check of its own, because getSeasonalFromDate creates the helper. A from
     * date of "NA" or "0000-00-00", in any letter case, means not seasonal; any other date string,
     * such as one holding a real date, means seasonal.
     */
    public boolean isSeasonal(Context context, String id) {

        String fromDate = getSeasonalFromDate(context, id);
        if (fromDate.equalsIgnoreCase("NA") || fromDate.equalsIgnoreCase("0000-00-00"))
            return false;
        else
            return true;
    }

    /**
     * Any seasonal status other than "0" counts as active, so "1" gives true and "0" gives false.
     */
    public boolean isSeasonalActive(Context context, String id) {

        return !getSeasonalStatus(context, id).equalsIgnoreCase("0");
    }

    public int getFreeTrialPeriodRemain(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getFreeTrialRemain(id);
    }

    /**
     * return the grace status
     *
     * @param id box id
     * @return true if grace period is active otherwise false
     */
    public boolean isGrace(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        // Only a stored grace status of exactly 1 counts as active. Values such as 0 or 2 give
        // false.
        return dbHelper.getGraceStatus(id) == 1;
    }

    public int getGracePeriod(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getGracePeriod(id);
    }

    public int getGracePeriodRemain(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getGracePeriodRemain(id);
    }

    /**
     * get the discount type
     *
     * @param id box id
     * @return discount type
     */
    public String getDiscountType(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getDiscountType(id);
    }

    public int getDiscount(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getDiscount(id);
    }

    /**
     * Purchase time is handled as a long, and this class does no unit conversion.
     */
    public long getPurchaseTime(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getPurchaseTime(id);
    }

    /**
     * Note the argument order: setPurchaseTime takes (time, id) and updatePurchaseTime takes (id,
     * time). Both still pass (time, id) to their helper methods.
     */
    public void setPurchaseTime(Context context, long time, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.setPurchaseTime(time, id);
    }

    public void updatePurchaseTime(Context context, String id, long time) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updatePurchaseTime(time, id);
    }

    public boolean isboxIdPresent(Context context, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        return dbHelper.isboxIdexists(boxId);
    }

    /**
     * The caller names the table to search, so the same check works for any table the helper
     * accepts.
     */
    public boolean isCubeIDPresent(Context context, String tablename, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isCubeIDExists(tablename, boxId);
    }

    public boolean isFullPresent(Context context, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isFullBoxIDExists(boxId);
    }

    /**
     * Takes only a status with no box id; getUnlockWithAdsStatus reads the stored result back per
     * box id.
     */
    public void unlockFeaturesWithAds(Context context, int status) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.unlockFeaturesWithAds(status);
    }

    public int getUnlockWithAdsStatus(Context context, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getUnlockWithAdsStatus(boxId);
    }

    public int getLockStatus(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getLockStatus(id);
    }

    /**
     * The three zone readers each return a list of MeParent built by a different helper query.
     * They differ only in which helper method they call.
     */
    public ArrayList<MeParent> getMeDataWithZoneCombination(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getMeDataWithZoneCombination();
    }

    public ArrayList<MeParent> getMeDataWithZoneMeShop(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getMeDataWithZoneMeShop();
    }

    public ArrayList<MeParent> getMeDataWithZoneMeCoin(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getMeDataWithZoneMeCoin();
    }

    public MeCoinFull getMeCoinFullData(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getMeCoinFullItem();
    }

    /**
     * These two checks only test whether the helper returns a full item at all. They never look at
     * its purchase status.
     */
    public boolean isFullFeatureExistsCoin(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        return dbHelper.getMeCoinFullItem() != null;
    }

    public boolean isFullFeatureExistsShop(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        return dbHelper.getMeShopFullItem() != null;
    }

    /**
     * Reads the status directly from the object getMeCoinFullItem returns, so a full coin row has
     * to exist; isFullFeatureExistsCoin tests for that row. The result is true only for status
     * "1".
     */
    public boolean isFullCoinPurchased(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        if (dbHelper.getMeCoinFullItem().getPurchaseStatus().equalsIgnoreCase("1")) {
            return true;
        } else {
            return false;
        }
    }

    public MeShopFull getMeShopFullData(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getMeShopFullItem();
    }

    /**
     * Works the same way for the full shop row: it reads the status from getMeShopFullItem and
     * returns true only for "1". isFullFeatureExistsShop tells whether such a row exists.
     */
    public boolean isFullShopPurchased(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        if (dbHelper.getMeShopFullItem().getPurchaseStatus().equalsIgnoreCase("1")) {
            return true;
        }
        return false;
    }

    /**
     * A seasonal id returns "ssnl" straight away, without reading the period. Otherwise the day
     * count from getSubscriptionPeriodMeCoin is mapped to a code: 0 gives "na", 7 "wk", 14 "2wk",
     * 30 "mo", 90 "qtr", 180 "hly", and 300 or more "yr".
     */
    public String getSubscriptionDurationInWordsMeCoin(Context context, String id) {

        String subDurationInWords = "";

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        if (isSeasonal(context, id)) {
            subDurationInWords = "ssnl";
            return subDurationInWords;
        }
        int durationInDays1 = dbHelper.getSubscriptionPeriodMeCoin(id);
        switch (durationInDays1) {
            case 0:
                subDurationInWords = "na";
                break;
            case 7:
                subDurationInWords = "wk";
                break;
            default:
                // In practice only the exact values listed match here, apart from the last branch,
                // which takes anything of 300 or more. So 365 gives "yr", while 60, 200 or 270
                // leave the result as an empty string.
                if (durationInDays1 > 7 && durationInDays1 == 14)
                    subDurationInWords = "2wk";
                else if (durationInDays1 > 14 && durationInDays1 == 30)
                    subDurationInWords = "mo";
                else if (durationInDays1 > 30 && durationInDays1 == 90)
                    subDurationInWords = "qtr";
                else if (durationInDays1 > 90 && durationInDays1 == 180)
                    subDurationInWords = "hly";
                else if (durationInDays1 > 180 && durationInDays1 >= 300)
                    subDurationInWords = "yr";
                break;
        }
        return subDurationInWords;
    }

    /**
     * Works the same way as the coin version but reads the period through
     * getSubscriptionPeriodMeTempData. It adds 270 giving "9mo", so here "yr" starts above that at
     * 300 or more. Seasonal ids still return "ssnl" first.
     */
    public String getSubscriptionDurationInWordsMeTempData(Context context, String id) {

        String subDurationInWords = "";

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        if (isSeasonal(context, id)) {
            subDurationInWords = "ssnl";
            return subDurationInWords;
        }
        int durationInDays1 = dbHelper.getSubscriptionPeriodMeTempData(id);
        switch (durationInDays1) {
            case 0:
                subDurationInWords = "na";
                break;
            case 7:
                subDurationInWords = "wk";
                break;
            default:
                if (durationInDays1 > 7 && durationInDays1 == 14)
                    subDurationInWords = "2wk";
                else if (durationInDays1 > 14 && durationInDays1 == 30)
                    subDurationInWords = "mo";
                else if (durationInDays1 > 30 && durationInDays1 == 90)
                    subDurationInWords = "qtr";
                else if (durationInDays1 > 90 && durationInDays1 == 180)
                    subDurationInWords = "hly";
                else if (durationInDays1 > 180 && durationInDays1 == 270)
                    subDurationInWords = "9mo";
                else if (durationInDays1 > 270 && durationInDays1 >= 300)
                    subDurationInWords = "yr";
                break;
        }
        return subDurationInWords;
    }

    /**
     * Has no seasonal shortcut; it maps the partial period from getPartialPeriodMeCoin directly.
     * Besides the subscription codes, 120 gives "4mo" and 270 gives "9mo". Any value not listed
     * and below 300, such as 45, gives an empty string.
     */
    public String getPartialDurationInWordsMeCoin(Context context, String id) {

        String partialDurationInWords = "";

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        int durationInDays1 = dbHelper.getPartialPeriodMeCoin(id);
        switch (durationInDays1) {
            case 0:
                partialDurationInWords = "na";
                break;
            case 7:
                partialDurationInWords = "wk";
                break;
            default:
                if (durationInDays1 > 7 && durationInDays1 == 14)
                    partialDurationInWords = "2wk";
                else if (durationInDays1 > 14 && durationInDays1 == 30)
                    partialDurationInWords = "mo";
                else if (durationInDays1 > 30 && durationInDays1 == 90)
                    partialDurationInWords = "qtr";
                else if (durationInDays1 > 90 && durationInDays1 == 120)
                    partialDurationInWords = "4mo";
                else if (durationInDays1 > 120 && durationInDays1 == 180)
                    partialDurationInWords = "hly";
                else if (durationInDays1 > 180 && durationInDays1 == 270)
                    partialDurationInWords = "9mo";
                else if (durationInDays1 > 270 && durationInDays1 >= 300)
                    partialDurationInWords = "yr";
                break;
        }
        return partialDurationInWords;
    }

    /**
     * Uses the same mapping as the coin partial version, but reads the day count through
     * getPartialPeriodMeTempData.
     */
    public String getPartialDurationInWordsMeTempData(Context context, String id) {

        String partialDurationInWords = "";

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        int durationInDays1 = dbHelper.getPartialPeriodMeTempData(id);
        switch (durationInDays1) {
            case 0:
                partialDurationInWords = "na";
                break;
            case 7:
                partialDurationInWords = "wk";
                break;
            default:
                if (durationInDays1 > 7 && durationInDays1 == 14)
                    partialDurationInWords = "2wk";
                else if (durationInDays1 > 14 && durationInDays1 == 30)
                    partialDurationInWords = "mo";
                else if (durationInDays1 > 30 && durationInDays1 == 90)
                    partialDurationInWords = "qtr";
                else if (durationInDays1 > 90 && durationInDays1 == 120)
                    partialDurationInWords = "4mo";
                else if (durationInDays1 > 120 && durationInDays1 == 180)
                    partialDurationInWords = "hly";
                else if (durationInDays1 > 180 && durationInDays1 == 270)
                    partialDurationInWords = "9mo";
                else if (durationInDays1 > 270 && durationInDays1 >= 300)
                    partialDurationInWords = "yr";
                break;
        }
        return partialDurationInWords;
    }

    /**
     * Gives the same answer as isFeaturePurchased. Both read through getMeCoinItem and treat only
     * status "1" as purchased, and a missing row gives false.
     */
    public boolean checkFeaturePurchaseStatusMeCoin(Context context, String id) {
        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        boolean isPurchased = false;
        MeItem item = dbHelper.getMeCoinItem(id);
        if (item != null) {
            if (item.getPurchaseStatus().equalsIgnoreCase("1")) {
                isPurchased = true;
            } else {
                isPurchased = false;
            }
            return isPurchased;
        } else {
            return isPurchased;
        }
    }

    /**
     * Each drop-and-recreate call is a pure pass-through to the helper method of the same name.
     * The class does no clean-up of its own before or after.
     */
    public void dropRecreateSubscribedTable(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.dropRecreateSubscribedTable();
    }

    public void dropRecreateManageCountTable(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.dropRecreateManageCountTable();
    }

    public void dropRecreateDontShowTable(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.dropRecreateDontShowTable();
    }

    public void dropRecreateAllTable(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.dropRecreateAllTable();
    }

    public boolean isIDExistsMeCoin(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        return dbHelper.isIdExists(id);
    }

    /**
     * Takes the status as an int. Other methods keep statuses as strings, and the boolean checks
     * in this class compare the stored status with "1".
     */
    public void updatePurchaseStatus(Context context, String boxId, int status) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateFeaturePurchaseStatus(boxId, status);
    }

    public String getInappType(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getInappType(id);
    }

    public String getInappID(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getInappID(id);
    }

    /**
     * Returns the raw status string rather than a boolean. The Mode argument is passed on so the
     * helper can decide where to read.
     */
    public String getPurchaseStatus(Context context, String id, Mode type) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getPurchaseStatus(id, type);
    }

    public List<String> getParitalPurchasedBoxIDs(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getPartialPurchasedBoxIDs();
    }

    public String getCurrencySymbol(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getCurrencyType(id);
    }

    /**
     * A separate lookup is used for the full shop item's currency, since getCurrencySymbol goes
     * through getCurrencyType instead.
     */
    public String getCurrencySymbolMeShopFull(Context context, String id) {
        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getCurrencyTypeMeShopFull(id);
    }

    /**
     * Collects the children of the given parent, keeps only those that isPurchased reports as
     * purchased, and adds the ids of their own children. For example, if a parent has children A
     * (purchased) and B (not purchased), and A has children A1 and A2, the result is [A1, A2]. The
     * method always returns a new list, which is empty when the first lookup gives null.
     */
    public List<String> getPurchasedParentSubChildBoxIDs(Context context, String boxId) {

        List<String> list = new ArrayList<>();

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);

        ArrayList<MeItem> arrlist = dbHelper.getChildListofPurchasedParent(boxId);

        if (arrlist != null) {
            for (MeItem item : arrlist) {
                boolean isPurchased = isPurchased(context, item.getId());
                if (isPurchased) {
                    // Reuses getChildListofPurchasedParent, this time with the purchased child's
                    // id, to reach one level further down. A null result there just adds nothing.
                    ArrayList<MeItem> arrSubChild = dbHelper.getChildListofPurchasedParent(item.getId());
                    if (arrSubChild != null) {
                        for (MeItem subChild : arrSubChild) {
                            list.add(subChild.getId());
                        }
                    }
                }
            }
            return list;
        }
        return list;
    }

    /**
     * The status here is a string, unlike the int statuses that other unlock and update methods
     * take. The box id list can be one built by getPurchasedParentSubChildBoxIDs.
     */
    public void unlockAllSubChildOfPurchasedParent(Context context, List<String> listOfSubChildBoxId, String status) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.unlockSubChildFeatuesOfPurchasedParent(listOfSubChildBoxId, status);
    }

    /**
     * Starts from a child id and climbs two levels. It finds the child's parent, reads that
     * parent's group id, then turns the group id into a grandparent id through getGrandParentID.
     * It returns true only when every child of that grandparent has status "1".
     */
    public boolean isAllSubChildPurchased(Context context, String childID) {

        if (dbHelper == null) {
            dbHelper = new SyroFenDbHelper(context);
        }
        MeItem item = dbHelper.getParentOfPurchasedChild(childID);
        if (item != null) {
            String grandChildID = item.getGroupId();
            // A null group id, or "0", is treated as having no group, and the result is false.
            if (grandChildID != null && !grandChildID.equalsIgnoreCase("0")) {
                String checkID = dbHelper.getGrandParentID(grandChildID);
                // The same null and "0" rule applies to the grandparent id.
                if (checkID != null && !checkID.equalsIgnoreCase("0")) {
                    ArrayList<MeItem> arrChildOfParent = dbHelper.getAllChildOfParent(checkID);
                    int size = arrChildOfParent.size();
                    if (arrChildOfParent != null) {

                        if (arrChildOfParent.size() == 0)
                            return false;
                        else if (arrChildOfParent.size() != 0 && arrChildOfParent.size() == 1) {
                            if (arrChildOfParent.get(0).getPurchaseStatus().equalsIgnoreCase("1"))
                                return true;
                        } else if (arrChildOfParent.size() != 0
                                && arrChildOfParent.size() > 1) {
                            int count = 0;
                            for (int i = 0; i < arrChildOfParent.size(); i++) {
                                if (arrChildOfParent.get(i).getPurchaseStatus()
                                        .equalsIgnoreCase("1")) {
                                    count++;
                                }
                            }
                            // Returns true only when the purchased count equals the list size. For
                            // example, 2 purchased out of 2 gives true, and 1 out of 2 gives
                            // false.
                            return count == size;
                        }
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Asks the helper to build its temporary data model. The
     * getSubscriptionDurationInWordsMeTempData and getPartialDurationInWordsMeTempData methods
     * read from that model through their helper calls.
     */
    public void prepareTempDataModel(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        System.out.println("Hello " + dbHelper);
        dbHelper.createTempDataModel();
    }

    /**
     * A pending request is stored with an id, a version and a box id. deletePendingRequest removes
     * it by id, and getPendingRequestQueue returns the stored queue as strings.
     */
    public void insertPendingRequestData(Context context, String id, String version,
                                         String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.insertPendingRequest(id, version, boxId);
    }

    public void deletePendingRequest(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.deletePendingRequest(id);
    }

    public List<String> getPendingRequestQueue(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getPendingRequestQueue();
    }

    /**
     * Returns one MevoItem for the given parent id, not a list. getMeshopItemList and
     * getMeProItemList likewise return a single object.
     */
    public MevoItem getRecepiesItemList(Context context, String parentID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getMevoItem(parentID);
    }

    public MeShop getMeshopItemList(Context context, String parentID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getMeShopItem(parentID);
    }

    public ProItem getMeProItemList(Context context, String parentID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getMeProItem(parentID);
    }

    /**
     * The second-child readers return lists for a parent id and come from separate helper queries.
     */
    public List<MeShop> getMeshopSecondChildItemList(Context context, String parentID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getSecondChildMeShopItem(parentID);
    }

    public List<ProItem> getMeProSecondChildItemList(Context context, String parentID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getSecondMeProItem(parentID);
    }

    /**
     * These take no id, or only a parent id. Each returns a single id string exactly as the helper
     * finds it.
     */
    public String getSkuIdParentId(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getItemParentId();
    }

    public String getSkuIdProId(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getProParentId();
    }

    public String getSkuIdProChildId(Context context, String parentID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getProChildParentId(parentID);
    }

    public PurchaseItem getPurchaseInfo(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getPurchaseInfo(id);
    }

    /**
     * The answer comes entirely from the helper. getGrandParentID, below it, is the same lookup
     * that isAllSubChildPurchased uses to climb from a group id.
     */
    public boolean isGivenIDParent(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isGivenIDParent(id);
    }

    public String getGrandParentID(Context context, String id) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getGrandParentID(id);
    }

    /**
     * Passes two fixed "0" strings between the box id and the count. Only the box id and the count
     * come from the caller.
     */
    public void insertMaxUsed(Context context, String boxID, String count) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.insertUsedCountDataInDBOnline(boxID, "0", "0", count);
    }

    /**
     * The max-used and limit-used families each have their own update and get methods for the
     * count, the reset flag and the day-passed value. All of them are written as strings and read
     * back as ints.
     */
    public void updateMaxUsed(Context context, String boxID, String count) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateUsedCountInDBOnline(boxID, count);
    }

    public void updateMaxUsedResetFlag(Context context, String boxID, String flag) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateMaxUsedResetFlagOnline(boxID, flag);
    }

    public void updateLimitUsedResetFlag(Context context, String boxID, String flag) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateLimitUsedResetFlagOnline(boxID, flag);
    }

    public void updateMaxUsedDayPassed(Context context, String boxID, String count) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateMaxUsedDayPassedInDBOnline(boxID, count);
    }

    public void updateLimitUsedDayPassed(Context context, String boxID, String count) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateLimitUsedDayPassedInDBOnline(boxID, count);
    }

    /**
     * Returns the stored reset flag as an int. The flag is written as a string through
     * updateMaxUsedResetFlag.
     */
    public int getMaxUsedResetFlag(Context context, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getUsedMaxUsedResetFlagOnline(boxId);
    }

    public int getLimitUsedResetFlag(Context context, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getUsedLimitUsedResetFlagOnline(boxId);
    }

    public int getMaxUsedDayPassed(Context context, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getMaxUsedDayPassedOnline(boxId);
    }

    public int getLimitUsedDayPassed(Context context, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getLimitUsedDayPassedOnline(boxId);
    }

    /**
     * Returns the max count as an int. It is written as a string through insertMaxUsed or
     * updateMaxUsed.
     */
    public int getMaxUsed(Context context, String boxID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getUsedMaxCountOnline(boxID);
    }

    public void updateLimitUsed(Context context, String boxID, String count) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updateLimitCountInDBOnline(boxID, count);
    }

    public int getLimitUsed(Context context, String boxID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getUsedLimitCountOnline(boxID);
    }

    /**
     * Tests whether the used-count table has a row for this box id. insertMaxUsed creates such a
     * row and updateMaxUsed changes one.
     */
    public boolean isMaxUsedIDExists(Context context, String boxID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isUsedCountBoxIDExistsOnline(boxID);
    }

    /**
     * These three checks each test a different table for the box id. An id can therefore be found
     * in one table and not in another.
     */
    public boolean isInPro(Context context, String boxID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isProBoxIDExists(boxID);
    }

    public boolean isInCoin(Context context, String boxID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isCoinBoxIDExists(boxID);
    }

    public boolean isInShop(Context context, String boxID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isShopBoxIDExists(boxID);
    }

    /**
     * The unlocked answer comes entirely from the helper. No purchase-status rule from this class
     * is applied to it.
     */
    public boolean isUnlocked(Context context, String boxID) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isUnlocked(boxID);
    }

    /**
     * Each of these updates writes the int status to one table only. To change the same box id in
     * more than one table, a caller has to make one call per table.
     */
    public void updatePurchaseStatusShop(Context context, String boxId, int status) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updatePurchaseStatusShop(boxId, status);
    }

    public void updatePurchaseCoin(Context context, String boxId, int status) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updatePurchaseCoin(boxId, status);
    }

    public void updatePurchasePro(Context context, String boxId, int status) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        dbHelper.updatePurchasePro(boxId, status);
    }

    /**
     * Each method looks up the id stored for a box id in one table, returning it as the helper
     * gives it.
     */
    public String getIDPro(Context context, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getIDPro(boxId);
    }

    public String getIDCoin(Context context, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getIDCoin(boxId);
    }

    public String getIDShop(Context context, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getIDShop(boxId);
    }

    /**
     * Returns the helper's list of Feature objects unchanged.
     */
    public List<Feature> getComparisonList(Context context) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.getComparisonList();
    }


    /**
     * Checks for the box id through the helper's isboxIdexistsInChoco lookup. This is a different
     * query from the one isboxIdPresent uses.
     */
    public boolean isboxIdPresentChoco(Context context, String boxId) {

        if (dbHelper == null)
            dbHelper = new SyroFenDbHelper(context);
        return dbHelper.isboxIdexistsInChoco(boxId);
    }

}
