/*
 * Hands out one lazily created shared instance through getInstance, the entry point callers use to
 * report purchases and subscriptions and to register an event callback.
 */
package com.syrofen.merchandising.connectbridge;

import android.content.Context;

import com.syrofen.merchandising.callback.EventCallback;

public class ConnectSdk {
	
	private static ConnectSdk connectSdk;
	private ConnectSdk(){
		
	}
	public static ConnectSdk getInstance(){
		if(connectSdk==null){
			connectSdk=new ConnectSdk();
		}
		return connectSdk;
	}
	
	
	public void onPurchase(Context context,String productId){
		
	}
	public void onSubscription(Context context,String productId){
		
	}
	
	
	public void setEventCallback(EventCallback eventCallback){
		
	}

}
