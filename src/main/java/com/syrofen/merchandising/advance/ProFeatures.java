/*
 * Answers feature-licensing queries for a box by reading its ProItem from a shared SyroFenDbHelper
 * and turning the stored string codes into ints, booleans or labels. Every public query follows
 * the same order: check MeConstants.PACKAGE_OWNED, then confirm the boxId exists, then fetch the
 * item, so getProItem is only reached for a known id. Both static fields are shared by all
 * callers, and getInstance must run before any query so that dbHelper is set.
 */
package com.syrofen.merchandising.advance;

import android.content.Context;

import com.syrofen.merchandising.exception.SyrofenException;
import com.syrofen.merchandising.handler.SyroFenDbHelper;
import com.syrofen.merchandising.handler.ProItem;
import com.syrofen.merchandising.utility.MeConstants;

/**
 * Lazily created singleton whose every public query first requires MeConstants.PACKAGE_OWNED, then
 * a known boxId, else throws SyrofenException.
 */
public class ProFeatures {
	private static ProFeatures proFeatures;
	private static SyroFenDbHelper dbHelper;

	/**
	 * Each static is built only while it is still null, so the helper keeps the Context of the
	 * first call and any later Context passed here is ignored.
	 */
	public static ProFeatures getInstance(Context context) {
		if (proFeatures == null) {
			proFeatures = new ProFeatures();
		}
		if (dbHelper == null) {
			dbHelper = new SyroFenDbHelper(context);
		}
		return proFeatures;
	}
	public  String getFeatureType(String boxId) throws SyrofenException {
		
		// The ownership flag is tested before the boxId, so when the package is not owned an
		// unknown id still reports unauthorized access rather than an invalid id.
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(boxId))
					throw new SyrofenException("Invalid cubeID");
			ProItem proItem = getProItem(boxId);
			return proItem.getFeatureType();
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  String getFeatureName(String boxId) throws SyrofenException {
		
		if(MeConstants.PACKAGE_OWNED)
		{
		ProItem proItem;
		if(!isBoxIdExist(boxId))
		throw new SyrofenException("Invalid cubeID");
		proItem = getProItem(boxId);
		return proItem.getName();
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  String getTrialType(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
		ProItem proItem = getProItem(boxId);
		
		// Codes "1" to "5" map to labels; for example, a stored "4" becomes "Days with Count". Any
		// other code falls through every comparison and yields null rather than an exception.
		return proItem.getTrialType().equals("1") ? 
				"Days" : 
					proItem.getTrialType().equals("2") ? 
							"Count":
								proItem.getTrialType().equals("3") ?
										"Max_item":
											proItem.getTrialType().equals("4") ?
													"Days with Count":
														proItem.getTrialType().equals("5") ?
																"Days with Max_item":
																	null;
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	
	
	
	
	
	public  int getTrialPeriod(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);
			// Stored values are strings, so a non-numeric trial period throws
			// NumberFormatException, which is not a SyrofenException.
			return Integer.parseInt(proItem.getTrialPeriod());
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  boolean isTrialExpired(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{

			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);
			// Expired means the period-left string equals "0"; a stored "00" or "-1" counts as not
			// expired because no numeric comparison is made.
			return proItem.getPeriodLeft().equalsIgnoreCase("0") ? true : false;
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  int getTotalCount(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);
			return Integer.parseInt(proItem.getTotalCount());
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  boolean isCountExpired(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);
			// Same string test as isTrialExpired, applied to the remaining count, so only a
			// literal "0" reports expiry.
			return proItem.getCountLeft().equalsIgnoreCase("0") ? true : false;
		}
	throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  String getLimitStatus(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);
			// Parses the status as an int, so "01" counts as APPLIED here, whereas getLimitValue
			// compares the raw string to "1" and would treat "01" as not applied.
			return Integer.parseInt(proItem.getLimitStatus()) == 1 ? "APPLIED"
					: "NOT_APPLIED";
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  int getLimitPeriod(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);
			return Integer.parseInt(proItem.getLimitPeriod());
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  String getLimitUnit(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);
			return proItem.getLimitUnit();
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  int getLimitValue(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);

			// The value is parsed only when the status string is exactly "1"; otherwise 0 is
			// returned without touching the stored value, so a non-numeric value with limits off
			// cannot throw.
			return proItem.getLimitStatus().equals("1") ?
					Integer.parseInt(proItem.getLimitValue()) : 0;
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  String getMaxType(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			ProItem proItem = getProItem(boxId);
			// Codes "1" to "3" map to access labels; for example, "2" gives
			// "Concurrent-Non-Recurrence Access", and anything else gives null.
			return proItem.getMaxType().equals("1") ?
					"Concurrent-Recurrence Access" : 
						proItem.getMaxType().equals("2") ?
								"Concurrent-Non-Recurrence Access" :
									proItem.getMaxType().equals("3") ?
												"Individual Access" :
													null;
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  int getMaxCount(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);
			return Integer.parseInt(proItem.getMaxCount());
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  String getMaxUnit(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);
			return proItem.getMaxUnit();
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  String getPurchaseStatus(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);
			// Case-insensitive match on "1"; any other stored value, such as "0", reports
			// NOT_PURCHASED without parsing.
			return proItem.getPurchaseStatus().equalsIgnoreCase("1") ? "PURCHASED" : "NOT_PURCHASED";
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  String getPurchaseTime(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{
			ProItem proItem;
			if(!isBoxIdExist(boxId))
				throw new SyrofenException("Invalid cubeID");
			proItem = getProItem(boxId);
			return proItem.getPurchaseStatus();
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	public  boolean isPremiumAccessible(String boxId) throws SyrofenException {
		if(MeConstants.PACKAGE_OWNED)
		{

			ProItem proItem;
			if(isBoxIdExist(boxId))
			{
				proItem = getProItem(boxId);
				// Parses the status numerically, so "01" counts as accessible, and a non-numeric
				// status throws NumberFormatException where getPurchaseStatus would simply report
				// NOT_PURCHASED.
				return Integer.parseInt(proItem.getPurchaseStatus()) == 1 ? true : false;		
			}
			else
				throw new SyrofenException("Invalid cubeID");
		}
		throw new SyrofenException("Unauthorized access to the API");
	}
	
	/**
	 * Writes a trace line to standard output on every lookup and depends on dbHelper having been
	 * set by getInstance.
	 */
	private  ProItem getProItem(String boxId) {
		System.out.println("ProUtility.getProItem() called >>>>");
		return dbHelper.getMeProItem(boxId);
	}
	
	private boolean isBoxIdExist(String boxId)
	{
		return dbHelper.isboxIdexists(boxId) ? true : false;
	}
}
