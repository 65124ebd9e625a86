/*
 * Encrypts the string fields of three request types in place using Encrypter.encryptString with
 * mode argument 1. The constructor's Context is passed to every call. setforEncript branches on
 * the runtime type, overwrites each listed field on the same object and returns that object.
 */
package com.syrofen.merchandising.restapi;

import android.content.Context;

import com.syrofen.encryption.Encrypter;
import com.syrofen.merchandising.bean.request.CoinsSettingRequest;
import com.syrofen.merchandising.bean.request.UpdateCoinSettingRequest;
import com.syrofen.merchandising.bean.request.UpdateCoinsRequest;

public class EncrypteRequest {

	Context ctx;
	public EncrypteRequest(Context ctx) {
		this.ctx= ctx;
	}
	/**
	 * Because fields are replaced in place, calling this twice on one object encrypts already
	 * encrypted values again.
	 */
	public Object setforEncript(Object obj) {
		
		if(obj instanceof CoinsSettingRequest){
			CoinsSettingRequest request=(CoinsSettingRequest)obj;
			request.mewardid=Encrypter.encryptString(ctx, request.mewardid,1);
			request.tokenKey=Encrypter.encryptString(ctx, request.tokenKey,1);
		return request;
		}
		else if(obj instanceof UpdateCoinsRequest){

			UpdateCoinsRequest request=(UpdateCoinsRequest)obj;
			
			request.mewardID=Encrypter.encryptString(ctx,request.mewardID,1);
					request.tokenKey=Encrypter.encryptString(ctx,request.tokenKey,1);
					request.coins=Encrypter.encryptString(ctx,request.coins,1);
					request.title=Encrypter.encryptString(ctx,request.title,1);
					request.mode=Encrypter.encryptString(ctx,request.mode,1);
		
		return request;
		}
		else if(obj instanceof UpdateCoinSettingRequest){

			UpdateCoinSettingRequest request=(UpdateCoinSettingRequest)obj;

			request.mewardID=Encrypter.encryptString(ctx,request.mewardID,1);
			
			request.tokenKey=Encrypter.encryptString(ctx,request.tokenKey,1);
			request.coins=Encrypter.encryptString(ctx,request.coins,1);
			request.mode=Encrypter.encryptString(ctx,request.mode,1);
			request.title=Encrypter.encryptString(ctx,request.title,1);
			// Among the three types, only this one also has order_id and product_type encrypted.
			request.order_id=Encrypter.encryptString(ctx,request.order_id,1);
			request.product_type=Encrypter.encryptString(ctx,request.product_type,1);

			return request;

		}

		// Any other type, and null (instanceof is false for null), returns null.
		return null;

	}

}
