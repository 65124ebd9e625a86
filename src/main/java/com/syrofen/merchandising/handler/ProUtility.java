/*
 * Reads per-cube feature settings from SyroFenDbHelper as ProItem rows and converts them to ints,
 * booleans or timestamps; it also forwards insert, update and delete calls to the same helper.
 * getInstance must be called first, because it creates both the shared singleton and the static
 * dbHelper that every other method uses. Each getter fetches a fresh row through getProItem, so
 * reads reflect the latest stored values at the cost of a database lookup every time. Some getters
 * fall back to a default when no row exists, while others use the row directly and throw
 * NullPointerException for an unknown cubeID.
 */
package com.syrofen.merchandising.handler;

import android.content.Context;

import com.syrofen.merchandising.exception.SyrofenException;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.List;

public class ProUtility {
	
	Context context;
	
	private static ProUtility proUtility;
	
	/**
	 * Built from the context of the first getInstance call; later calls ignore the context they
	 * pass and keep this helper.
	 */
	private static SyroFenDbHelper dbHelper;

	private ProUtility() {
	}
	
	 public static ProUtility getInstance(Context context)
     {
         if (proUtility == null)
         	proUtility = new ProUtility();
         if(dbHelper==null)
        	 dbHelper=new SyroFenDbHelper(context);
         return proUtility;
     }
	 
	 private ProItem getProItem(String cubeID){
		 
		 ProItem item=null;
		 // Queries the helper twice, once to test for a row and once to fetch it, and returns null
		 // when no row matches.
		 if(dbHelper.getMeProItem(cubeID)!=null)
		 {
			 item=dbHelper.getMeProItem(cubeID);
		}
		 
		 return item;
	 }
	 
	 /**
	  * Returns the trial total time
	  * @param cubeID
	  * @return
	  */
	 public int getTrialTotal(String cubeID){
		 ProItem item= getProItem(cubeID);
		 int value=0;
		 if(item!=null)
		 {
			// Returns 0 for an unknown cube. For a known cube, a null or non-numeric trialPeriod
			// throws NumberFormatException rather than returning 0.
			value= Integer.parseInt(item.getTrialPeriod());
		}
		return value;
	 }
	 
	 /**
	  * Returns trial period left
	  * @param cubeID
	  * @return
	  */
	 public int getTrialLeft(String cubeID){
		 	 
		 ProItem item=getProItem(cubeID);
		 int value=0;
		 if(item!=null)
		 {
			 value= Integer.parseInt(item.getPeriodLeft());
		}
		 
		 return value;
	 }
	 
	 /**
	  * Returns total count
	  * @param cubeID
	  * @return
	  */
	 public int getCountTotal(String cubeID)
	 {
	 
		 ProItem item=getProItem(cubeID);
		 int value=0;
		 if(item!=null)
		 {
			 value=Integer.parseInt(item.getTotalCount());
		 }
		 return value;
	 }
	 
	 /**
	  * Returns count left.
	  * @param cubeID
	  * @return
	  */
	 public int getCountLeft(String cubeID)
	 {
	 
		 ProItem item=getProItem(cubeID);
		 int value=0;
		 if(item!=null)
		 {
			 value=Integer.parseInt(item.getCountLeft());
		 }
		 return value;
	 }
	 
	 /**
	  * Returns the featureName
	  * @param cubeID
	  * @return
	  */
	 public String getFeatureName(String cubeID){
		 
		 ProItem item=getProItem(cubeID);
		 
		 // This default and the ones in getFeatureType and getMaxType apply only when no row
		 // exists; a row with a null field returns null.
		 String name="NAME_NOT_DEFINE";
		 if(item!=null)
		 {
			name=item.getName();
		}
		 return name;
	 }
	 
	 /**
	  * returns the feature type
	  * @param cubeID
	  * @return
	  */
	 public String getFeatureType(String cubeID){
		 ProItem item=getProItem(cubeID);
		 String featureType="UNKOWN_TYPE";
		 if(item!=null)
		 {
			 featureType= item.getFeatureType();
		}
		 return featureType;
	 }
	 
	 /**
	  * returns the parameter required for unlock with ads functionality.
	  * @param cubeID
	  * @return
	  */
	 public String getUnlockWithAds(String cubeID)
	 {
		 ProItem item=getProItem(cubeID);
		 // The "0" default makes isUnlockWithAdsPurchased treat an unknown cube as not unlocked.
		 String unlockwithads="0";
		 if(item!=null)
		 {
			unlockwithads= item.getUnlockWithAds();
		 }
		
		return unlockwithads;
	 }
	 
	 /**
	  * In order to return true cube must be purchased as well as unlockwithAds value must be true 
	  * @param cubeID
	  * @return
	  */
	 public boolean isUnlockWithAdsPurchased(String cubeID)
	 {
		 boolean purchased=false;
		 // Both flags must equal "1" ignoring case. For an unknown cube the "0" default fails the
		 // left side first, so getPurchaseStatus, which would return null, is never compared.
		 if(getUnlockWithAds(cubeID).equalsIgnoreCase("1")&&getPurchaseStatus(cubeID).equalsIgnoreCase("1"))
		 {
			 purchased=true;
		 }
		 return purchased;
	 }
	 
	 public int getStartDays(String cubeID)
	 {
		 ProItem item=getProItem(cubeID);
		 int value=0;
		 if(item!=null)
		 {
			value= Integer.parseInt(item.getStartDays());
		 }
		return value;
	 }
	 
	 public String getTrialType(String cubeID)
	 {
		 ProItem item=getProItem(cubeID);
		 // Requires an existing row; an unknown cubeID throws NullPointerException here, and the
		 // same holds for the limit, max, deep link, own shop, lock, reset and purchased-from
		 // getters below.
		 return  item.getTrialType();
	 }
	 
	 private String getLimitStatus(String cubeID)
		{
			ProItem item=getProItem(cubeID);
			return item.getLimitStatus();
		}
	 
	  public boolean isLimit(String cubeID)
	 {
		  boolean isLimit=false;
		  // Throws for an unknown cube or a null limitStatus, since getLimitStatus reads the field
		  // without a null check.
		  if(getLimitStatus(cubeID).equalsIgnoreCase("1"))
			  isLimit=true;
		 
		  return isLimit;
	 }
	  
	  public int getLimitPeriodLeft(String cubeId){
			ProItem item=getProItem(cubeId);
			return  Integer.parseInt(item.getLimitPeriodLeft());
		}
		
		public int getLimitPeriod(String cubeId)
		{
			ProItem item=getProItem(cubeId);
			return Integer.parseInt(item.getLimitPeriod());
		}
		
		public String getLimitUnit(String cubeId){
			ProItem item=getProItem(cubeId);
			return item.getLimitUnit();
		}
		
		public int getLimitValue(String cubeId){
			ProItem item=getProItem(cubeId);
			return Integer.parseInt(item.getLimitValue());
		}
	  
	 /**
	  * returns the type of max.
	  * @param cubeID
	  * @return
	  */
	 public String getMaxType(String cubeID){
		 ProItem item=getProItem(cubeID);
		 String maxType="undefineMaxType";
		 if(item!=null)
		{
			maxType=item.getMaxType();
		}
		 return maxType;
	 }

	 /**
	  * Count vlaue associated with feature.
	  * @param cubeID
	  * @return
	  */
	 public int getMaxCount(String cubeID)
	 {
	 
		 ProItem item=getProItem(cubeID);
		 return Integer.parseInt(item.getMaxCount());
		 
	 }
	 
	 /**
	  * Returns the left max count value of feature.
	  * @param cubeID
	  * @return
	  */
	 public int getMaxCountLeft(String cubeID){
		 
		 ProItem item=getProItem(cubeID);
		 return Integer.parseInt(item.getMaxCountLeft());
	 }
	 
	 /**
	  * Returns the max Unit.
	  * @param cubeID
	  * @return
	  */
	 public String getMaxUnit(String cubeID)
	 {
	 
		 ProItem item=getProItem(cubeID);
		 return item.getMaxUnit();
	 }
	 
	 /**
	  * Returns the deeplink url.
	  * @param cubeID
	  * @return
	  */
	 public String getDeepLinkUrl(String cubeID){
	 
		 ProItem item=getProItem(cubeID);
		return  item.getDeeepLinkUrl();
	 }

	 /**
	  * Returns the own shop status .
	  * @param cubeID
	  * @return
	  */
	 public String getOwnShopStatus(String cubeID)
	 {
		 ProItem item=getProItem(cubeID);
		 return  item.getOwnShopStatus();
	 }
	 
	 
	 private String getPurchaseStatus(String cubeID)
		{
			ProItem item=getProItem(cubeID);
			String status=null;
			// Returns null both for an unknown cube and for a null field, and isPurchased tests
			// for null before comparing.
			if(item!=null)
				status=item.getPurchaseStatus();
			return status;
		}
	 
	 /**
	  * This Method checks whether the feature is purchased
	  * @param cubeID
	  * @param context
	  * @return
	  */
	 public boolean isPurchased(Context context,String cubeID)
		{
			
			boolean itemPurchased=false;
			// When MeConstants.IS_ALL is false the result is always false, and neither the
			// database nor MeInappUtility is consulted.
			if(!MeConstants.IS_ALL)
			{
				return itemPurchased;
			}
			else
			{
				boolean temp=false;
				// Each getPurchaseStatus call repeats the database lookup.
				if(getPurchaseStatus(cubeID)!=null)
				{
					if(getPurchaseStatus(cubeID).equalsIgnoreCase("1"))
					{
						temp=true;
					}
				}
				
				// The receipt check runs whatever the stored status is.
				boolean meReceipt=MeInappUtility.getInstance().isPurchased(context,cubeID);
				
				// The four branches reduce to temp || meReceipt. For example, a stored status of
				// "1" with no receipt still gives true, and only both false gives false.
				if(temp&&meReceipt)
				{
					itemPurchased=true;
				}
				else if(!temp&&meReceipt)
				{
					itemPurchased=true;
				}
				else if(temp&&!meReceipt)
				{
					itemPurchased=true;
				}
				else if(!temp&&!meReceipt)
				{
					itemPurchased=false;
				}
			}

			return itemPurchased;
		}
	 
	 private String getPurchaseTime(String cubeID){
		 ProItem item=getProItem(cubeID);
		return  item.getPurchaseTime();
	 }
	

	public long getPurchaseDateTime(String cubeID)
	{
		// An unknown cube throws in getPurchaseTime before MeUtility is reached.
		return MeUtility.getInstance().changeDateTimeFormat(getPurchaseTime(cubeID));
	}

	 public int getLockStatus(String cubeID){
		 ProItem item=getProItem(cubeID);
		  return Integer.parseInt(item.getLockStatus());
	 }
	 
	 
	 public boolean isTableEmpty(){
		 
		 return dbHelper.isTableEmpty();
		 
		
	 }
	 
	 
	 public boolean isBoxIDExist(String boxID){
		 
		return dbHelper.isboxIdexists(boxID);
	 }
	 
	 
	
	 
	 /**
	  * Update count left in db .
	  * @param boxID
	  * @param countLeft
	  */
	 public void updateLimitValueLeft(String boxID,int countLeft){
		 
		 // Stored as text, for example 7 becomes "7", which getLimitValueLeft later parses back.
		 dbHelper.updateLimitValueLeft(boxID,String.valueOf(countLeft));
	 }
	 
	 public int getLimitValueLeft(String cubeID)
	 {
	 
		 ProItem item=getProItem(cubeID);
		 
		 return Integer.parseInt(item.getLimitValueLeft());
	 }
	 
	 
	 public void unlockFeaturesWithAds(int value) {

		dbHelper.unlockFeaturesWithAds(value);
	}
	 
	 public void updateCountInDB(String cubeID,int countValue)
	 
	 {
		dbHelper.updateCountInDB(cubeID, countValue);
	 }
	 
	 
	 public void updateMaxLimitInDB(String cubeID,int value)
	 
	 {
		dbHelper.updateMaxLimitInDB(cubeID, value);
	 }
	 
	 
	 
	 
	 
	 public void updateLimitValueInDB(String cubeID,int countValue)
	 
	 {
		dbHelper.updateLimitValueInDB(cubeID, countValue);
	 }
	 
	 
	 
	 public void saveLastCountUsageTime(String cubeID,long time)
	 {
		 // Converts the long into the string form that getCountLastUsageDateTime later passes to
		 // changeDateTimeFormat, so these two MeUtility conversions must stay paired.
		 String usageTime=MeUtility.getInstance().getDateTimeLongToString(time);
		 dbHelper.updateLastUsageCountInDB(cubeID,usageTime);
	 }
	 
	 
	 public long getCountLastUsageDateTime(String cubeID)
	 {
		 ProItem item=getProItem(cubeID);
		 
		 String lastDateTime=item.getLastCountUsedDateTime();
		 
		 return MeUtility.getInstance().changeDateTimeFormat(lastDateTime);
	 }
	 
	 
	 
	 /**
	  * Update limit period left in db .
	  * @param boxID
	  * @param periodLeft
	  */
	 public void updateLimitPeriodLeft(String boxID,String periodLeft){
		 
		 
		 dbHelper.updateLimitPeriodLeft(boxID,periodLeft);
	 }
	 
	 
	 /**
		 * Insert usedcount data in db.
		 * @param cubeID
		 * @param featureType
		 * @param countUsed
		 * @param countUsedTime
		 */
		public void insertUsedCountInDB(String cubeID,String featureType,String countUsed,String countUsedTime){
		
			
			dbHelper.insertUsedCountDataInDB(cubeID, featureType, countUsed, countUsedTime);
		}
		
		/**
		 * Update usedcount data in db.
		 * @param cubeID
		 * @param featureType
		 * @param countUsed
		 * @param countUsedTime
		 */
		public void updateUsedCountInDB(String cubeID,String featureType,String countUsed,String countUsedTime){
			
			
			dbHelper.updateUsedCountInDB(cubeID, featureType, countUsed, countUsedTime);
		}
	 
		  public void deleteUsedCountInDB(String cubeID){
			  dbHelper.deleteUsedCountInDB(cubeID);
		  }
		  
		  public List<UsedCountItem> getUsedCountFromDB(){
			  return  dbHelper.getUsedCountFromDB();
		  }
		  
			public boolean isUsedCountBoxIDExists(String cubeID){
				
				return dbHelper.isUsedCountBoxIDExists(cubeID);
		    }

			
			 public void insertDontShowStatusInDB(String cubeID,String dontShowStatus)
			 {
				
				 dbHelper.insertDontShowStatusInDB(cubeID, dontShowStatus);
				 
			 }
			 
			 public void updateDontShowStatusInDB(String cubeID,String dontShowStatus)
			 {
				 
				 dbHelper.updateDontShowStatusInDB(cubeID,dontShowStatus);
				 
			 }
			 
			 
			 
			 
			 public boolean isDontShowEnabled(String cubeID){
				 
				
				 // Any value other than 1, including 0 and any other code, counts as not enabled.
				 int showPopup=dbHelper.getDontShowStatus(cubeID);
				 
				 
				 if(showPopup==1)
					 return true;
				 else if(showPopup==0)
					return false;
				else
				return false;
				 
			 } 
			 
			 
			 public boolean isReset(String cubeID)
			 {
				 ProItem item=getProItem(cubeID);
				 boolean value=false;
				 // Only "1" ignoring case counts as reset; a null reset field throws.
				 if(item.getReset().equalsIgnoreCase("1"))
				 {
					 value=true;
				 }
				return value;
			 }
			 
			 
			
			 public void updateResetValue(String cubeID,String reset)
			 {
				 dbHelper.updateResetValue(cubeID, reset);
			 }
			 
			 
			 
			 public List<String> getAllBoxIDS(){
				return  dbHelper.getMeProBoxIDs();
			 }
			 
			 
			 
			 public List<String> getAllCountBoxIDS(){
				 return dbHelper.getAllProCountBoxID();
			 }
			 
			
			 
			 public String getPurchasedFrom(String cubeID)
			 {
				 ProItem item=getProItem(cubeID);
				 return item.getPurhcasedFrom();
			 }
			 
			 
				 /**
				  * Set the purchased source in db.
				  * @param cubeID
				  * @param purchasedFrom
				  */
				
				 public void setPurchasedFrom(String cubeID,String purchasedFrom){	
					 dbHelper.updatePurchasedFromMeProInDB(cubeID, purchasedFrom);
				 }
				 
				 /**
				  * Unlike the two-argument form, which updates the per-cube row, this overload
				  * also passes skuId to a separate helper method.
				  */
				 public void setPurchasedFrom(String skuId, String cubeId,String purchasedFrom)
				 {
					 dbHelper.updatePurchasedFrom(skuId,  cubeId, purchasedFrom);
				 }
				 
				 
				 public String getPurchasedFrom(String packageName, String skuId){
				
				return  dbHelper.getPurchasedFrom(packageName, skuId);
				 }
				  
				 public int getConnectInfo(String cubeId) throws SyrofenException
				 {
					 int connectStatus=0;

					 // Checking existence first makes an unknown cubeId raise SyrofenException
					 // instead of a NullPointerException. For a present row the result is 1 only
					 // when connect equals "1" ignoring case, otherwise 0.
					 if(isBoxIDExist(cubeId))
					 {
						 ProItem item=getProItem(cubeId);
						 if(item.getConnect().equalsIgnoreCase("1"))
							 connectStatus=1;
						 else
							 connectStatus=0;
					 }
					 else
					{
						throw new SyrofenException("Invalid cubeID");
					}
					
					return connectStatus;
				 }

}
