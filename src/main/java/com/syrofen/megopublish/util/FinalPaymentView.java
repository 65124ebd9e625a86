/*
 * Builds a bar with a request-bill button and a cancel button. A tap on request-bill starts a
 * chained pair of table updates through RestApiController, with this object as the Response
 * listener. onResponseObtained starts the second request after the first succeeds, and calls
 * ClickCallback.success when the second one finishes. Any error ends the chain with failure.
 * Cancel only hides the bar and sends nothing.
 */
package com.syrofen.megopublish.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.rest.incoming.UpdateTableMenu;

/**
 * Two-step bill request: UPDATETABLE sets status to available, then UPDATETABLEBILLING sets biling_status
 * to 1.
 */
public class FinalPaymentView implements Response{
	
	private Context context;
	private MegoPublishCart megoPublishCart;
	private TextView reuest_bill, cancel;
	private FrameLayout main_layout;
	/**
	 * Decides whether getView returns the view or null.
	 */
	boolean isShow;
	ClickCallback clickCallback;
	public FinalPaymentView(Context context, boolean isShow, ClickCallback clickCallback) {
		this.context = context;
		megoPublishCart = new MegoPublishCart(context);
		this.isShow = isShow;
		this.clickCallback = clickCallback;
	}

	public View getView() {
		View view = LayoutInflater.from(context).inflate(R.layout.finalpayment_layout, null);
		// The layout reuses the ids of the cart bar: ll_gotocart is the bill button and cleardb is
		// cancel.
		reuest_bill = (TextView) view.findViewById(R.id.ll_gotocart);
		cancel = (TextView) view.findViewById(R.id.cleardb);
		main_layout = (FrameLayout) view.findViewById(R.id.main_layout);
		reuest_bill.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				UpdateTableMenu menu = new UpdateTableMenu(context, "status", "available");
				// Passing this class as the Response routes the reply to onResponseObtained with
				// request code UPDATETABLE.
				new RestApiController(context, FinalPaymentView.this, RestApiController.UPDATETABLE, false).updateTableData(menu);
				
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				// Only hides the layout locally; no request is sent and no callback is called.
				main_layout.setVisibility(View.GONE);
			}
		});

		if (isShow) {
			return view;
		} else {
			return null;
		}
	}

	@Override
	public void onResponseObtained(Object response, int requestCode, boolean flag) {
		// Any code other than UPDATETABLE, which here can only be UPDATETABLEBILLING, is taken as the end of the chain.
		if(requestCode == RestApiController.UPDATETABLE)
		{
			UpdateTableMenu menu = new UpdateTableMenu(context, "biling_status", "1");
			new RestApiController(context, FinalPaymentView.this, RestApiController.UPDATETABLEBILLING, false).updateTableData(menu);
		}
		else
		{
			clickCallback.success();
		}
	}

	@Override
	public void onErrorObtained(String error, int requestCode) {
		// An error in either step lands here; if the first step fails, the second request is never
		// sent.
		clickCallback.failure();
	}
	
	public interface ClickCallback
	{
		void success();
		void failure();
  	  	
	}

}
