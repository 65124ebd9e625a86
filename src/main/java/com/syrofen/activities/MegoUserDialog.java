/*
 * Shows one of three prompt layouts inside a dialog, chosen by the view id passed to the
 * constructor, and reports button choices back through an OnDialogResult callback. onCreate sets
 * an empty ViewStub as the content and then setCustomView swaps in the layout and wires its
 * buttons, so the views exist only after the dialog has been created. The resend button starts a
 * network request whose reply comes back to this dialog through the MegoUserResponse callbacks,
 * which show the server's message.
 */
package com.syrofen.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megouser.R;
import com.syrofen.megouserutil.MegoUserRippleView;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegResponse;
import com.syrofen.rest.outgoing.ResendMailRequest;

public final class MegoUserDialog extends Dialog implements MegoUserResponse{

	public static final int NOT_VERIFIED=1;
	public static final int NO_INTERNET=2;
	public static final int NOT_APPROVED=3;
	private final Context mContext;
	private ViewStub viewStub;
	private MegoUserData sharedPref;
	private int viewId;


	/**
	 * This constructor leaves viewId at 0 and onDialogResult null, so setCustomView matches no
	 * case and the dialog shows only the empty stub.
	 */
	public MegoUserDialog(Context context, int theme) {
		super(context, theme);
		mContext=context;
	}
	
	public MegoUserDialog(Context context, int theme,int viewId,OnDialogResult onDialogResult) {
		super(context, theme);
		this.mContext=context;
		sharedPref=MegoUserData.getInstance(mContext);
		this.viewId=viewId;
		this.onDialogResult=onDialogResult;
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The stub must already be the content view when inflate is called, because a ViewStub
		// inflates by replacing itself inside its parent.
		viewStub=new ViewStub(mContext);
		setContentView(viewStub);
		setCustomView();
	}
	
	private void setCustomView()
	{
		switch (viewId) {
		case NOT_VERIFIED:
			viewStub.setLayoutResource(R.layout.megouser_force_prompt);
			viewStub.inflate();
		
			((LinearLayout)findViewById(R.id.btn_resend)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 13 is the request id of the resend-mail call
					new MegoUserController(mContext, MegoUserDialog.this,13).makeResendMailRequest(new ResendMailRequest(mContext));
				}
			});
			
			((MegoUserRippleView)findViewById(R.id.btn_ok)).setOnRippleCompleteListener(new MegoUserRippleView.OnRippleCompleteListener() {
				
				@Override
				public void onComplete(MegoUserRippleView rippleView) {
					onDialogResult.finish("ok");
					dismiss();
				}
			});
			break;

		case NO_INTERNET:
			viewStub.setLayoutResource(R.layout.megouser_no_internet);
			viewStub.inflate();
			
			((MegoUserRippleView)findViewById(R.id.btn_refresh)).setOnRippleCompleteListener(new MegoUserRippleView.OnRippleCompleteListener() {
				
				@Override
				public void onComplete(MegoUserRippleView rippleView) {
					// Refresh closes the dialog only once a connection is back; while offline the
					// tap does nothing and the dialog stays up.
					if(MegoUserUtility.isOnline(mContext)){
						onDialogResult.finish("refresh");
						dismiss();
					}
				}
			});
			
			((MegoUserRippleView)findViewById(R.id.btnok)).setOnRippleCompleteListener(new MegoUserRippleView.OnRippleCompleteListener() {
				
				@Override
				public void onComplete(MegoUserRippleView rippleView) {
					onDialogResult.finish("ok");
					dismiss();
				}
			});
			break;
			
		// Reuses the not-verified layout, replaces its message, and hides both the bottom row and
		// the OK button, so this layout offers no button at all.
		case NOT_APPROVED:
			viewStub.setLayoutResource(R.layout.megouser_force_prompt);
			viewStub.inflate();
			((TextView)findViewById(R.id.txt_msg)).setText("Your registeration is not approved yet. Please try after some time");
			((LinearLayout)findViewById(R.id.ll_bottom)).setVisibility(View.GONE);
			((MegoUserRippleView)findViewById(R.id.btn_ok)).setVisibility(View.GONE);
			break;
		}
	}
	
	private OnDialogResult onDialogResult;
	
	public interface OnDialogResult{
		void finish(String status);
	}

	@Override
	public void onResponseObtained(Object response, int responseCode,boolean isUpdate) {
		Gson gson=new Gson();
		try {
			// The reply is parsed before the id is checked, and only id 13 (the resend call above)
			// shows the parsed msg.
			RegResponse regmultiresponse = gson.fromJson(response.toString(), RegResponse.class);
			if(responseCode==13){
				MegoUserUtility.display(mContext, regmultiresponse.msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void onErrorObtained(String errorvalue, int responseCode) {
		Gson gson=new Gson();
		try {
			RegResponse regmultiresponse = gson.fromJson(errorvalue, RegResponse.class);
			if(responseCode==13){
				MegoUserUtility.display(mContext, regmultiresponse.msg);
			}
		} catch (Exception e) {
		}		
	}

}
