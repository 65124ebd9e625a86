/*
 * Starts a purchase through a PurchaseManager and turns a stored error flag into a thrown
 * PurchaseException. Each method starts the request, then registers a callback that writes "1" and
 * the message, or "0" and a default message, into MePreference, then reads that flag back at once.
 * The check sees whatever flag is stored at that moment, which reflects this call only if the
 * callback has already run.
 */
package com.syrofen.merchandising;

import android.content.Context;

import com.syrofen.merchandising.exception.PurchaseException;
import com.syrofen.merchandising.handler.PurchaseManager;
import com.syrofen.merchandising.utility.MePreference;

public class ExceptionHandler {
	
	/**
	 * Every MePreference read and write in both methods uses this context.
	 */
	Context context;
	
	public ExceptionHandler(Context context)
	{
		this.context=context;
	}
	
	/**
	 * Does nothing when manager is null, and always passes "NA" as the second argument.
	 */
	public void startPurchase(String productId,PurchaseManager manager) throws PurchaseException
	{
		if(manager!=null)
		{
			manager.initiatePurchaseRequestMeCoin(productId,"NA");
			manager.registerPurchaseError(new PurchaseManager.PurchaseError() {
				
				@Override
				public void error(PurchaseException e,String msg) {
					if(!(e==null)){
						MePreference.getInstance(context).setException("1");
						MePreference.getInstance(context).setExceptionMsg(msg);
					}
					else{
						MePreference.getInstance(context).setException("0");
						MePreference.getInstance(context).setExceptionMsg("No Exception Raised");
					}
				}
			});
			// Throws only when the stored flag is "1"; a flag of "0" or any other value lets the
			// method return normally.
			if((MePreference.getInstance(context).getException().equalsIgnoreCase("1")))
			{
				throw new PurchaseException(MePreference.getInstance(context).getExceptionMsg());
			}
		}
	}
	
/**
 * Same flow as startPurchase, but it forwards the caller's msg. Inside the callback, its own msg
 * parameter shadows this one, so the stored text is the callback's message, not the caller's.
 */
public void startPurchaseMeShop(String productId,String msg,PurchaseManager manager) throws PurchaseException
	
	{
		if(manager!=null)
		{
			manager.initiatePurchaseRequestMeShop(productId,msg);
			manager.registerPurchaseError(new PurchaseManager.PurchaseError() {
				
				@Override
				public void error(PurchaseException e,String msg) {
					if(!(e==null)){
						MePreference.getInstance(context).setException("1");
						MePreference.getInstance(context).setExceptionMsg(msg);
					}
					else{
						MePreference.getInstance(context).setException("0");
						MePreference.getInstance(context).setExceptionMsg("No Exception Raised");
					}
				}
			});
			if((MePreference.getInstance(context).getException().equalsIgnoreCase("1")))
			{
				throw new PurchaseException(MePreference.getInstance(context).getExceptionMsg());
			}
		}
	}
}
