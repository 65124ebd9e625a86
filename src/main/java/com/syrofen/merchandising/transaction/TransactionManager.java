/*
 * Handles coin balance and coin spending with the server. getCoinsInfo and sendTransactionRequest
 * store the caller's callback in a field and send a request tagged 2 or 16. onSuccessResponse and
 * onErrorResponse route parsed results back to that callback by the tag. Each field holds only the
 * latest caller, so overlapping requests of one kind on the same instance all report to the last
 * one registered.
 */
package com.syrofen.merchandising.transaction;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.merchandising.bean.request.GetCoinsRequest;
import com.syrofen.merchandising.bean.response.GetCoinsResponse;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;

public class TransactionManager implements IServerResponse {

	ITransaction transaction;
	ICoinsInfo coinsInfo;
	public TransactionManager() {
		
	}
	@Override
	public void onSuccessResponse(Object response, int requestCode) {
		Gson gson=new Gson();
		if(requestCode== 16)
		{
			try
			{
				TransactionResponse response1=gson.fromJson(response.toString(), TransactionResponse.class);
				// If parsing yields null, neither callback runs.
				if(response1!=null)
				{
					if(response1.msg.contains("successfully"))
			        {
						// The server's totalcoins string becomes the new balance; a non-numeric
						// value throws, and the catch below reports it as a failure.
						transaction.onTransactionSuccess(MeConstants.TRANSACTION_SUCCESS_CODE[0],Integer.parseInt(response1.totalCoins));
			        }
					else
						transaction.onTransactionFailure(MeConstants.TRANSACTION_ERROR_CODE[1], response1.msg);
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
				transaction.onTransactionFailure(MeConstants.TRANSACTION_ERROR_CODE[1], exception.getMessage());
			}
		}
		else if(requestCode== 2)
		{
			try
			{
			    GetCoinsResponse getCoinsResponse=gson.fromJson(response.toString(), GetCoinsResponse.class);
				if(getCoinsResponse!=null)
					coinsInfo.totalCoins(Integer.parseInt(getCoinsResponse.coins));
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
				coinsInfo.fetchError(MeConstants.TRANSACTION_ERROR_CODE[1], exception.getMessage());
			}
		}

	}

	@Override
	public void onErrorResponse(String error, int requestCode) {
		// Server errors map to error code index 1 for both request kinds; other codes are ignored.
		if(requestCode== 16)
		transaction.onTransactionFailure(MeConstants.TRANSACTION_ERROR_CODE[1], error);
		else  if(requestCode== 2)
			coinsInfo.fetchError(MeConstants.TRANSACTION_ERROR_CODE[1], error);

	}
	public void sendTransactionRequest(Context context,String coins,String title,ITransaction transaction)
	{
		this.transaction=transaction;
		// Checks the cached balance before contacting the server. For example, with 50 cached,
		// spending 60 fails at once with error index 0 and "50" as text, while spending 50
		// proceeds. A non-numeric coins string throws NumberFormatException to the caller.
		int totalCoins=Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
		if(Integer.parseInt(coins)<=totalCoins)
		{
			new RestAPIRequestController(context, this, 16, false).sendTransactionRequest(new TransactionRequest(context,coins,title));
		}
		else
			transaction.onTransactionFailure(MeConstants.TRANSACTION_ERROR_CODE[0], MePreference.getInstance(context).getTotalCoins());
	}
	/**
	 * The reply arrives under code 2; a non-numeric coins value is reported through fetchError.
	 */
	public void getCoinsInfo(Context context,ICoinsInfo coinsInfo)
	{
		this.coinsInfo=coinsInfo;
		new RestAPIRequestController(context, this, 2, false).getCoinsRequest(new GetCoinsRequest(context));
	}
}
