/*
 * request stores the callback first. It answers true at once when MegoUserData shows no pending
 * approval; otherwise it sends an IsRegisteredRequest through MegoUserController under
 * APPROVAL_CHECK. This object is the listener, so the answer comes back through one of its two
 * callbacks, which both use the stored result.
 */
package com.syrofen.activities;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megouser.R;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.ApprovalResponse;
import com.syrofen.rest.outgoing.IsRegisteredRequest;

/**
 * Asks whether the admin has approved a self-registration. Once approved, the stored approval type
 * no longer asks again; a refusal shows the "not approved" dialog.
 */
public class CheckApproval implements MegoUserResponse {

	private final Context mContext;
	private IApprovalResult result;

	public CheckApproval(Context context) {
		mContext = context;
	}

	public interface IApprovalResult {
		void onResult(boolean status);
	}

	public void request(IApprovalResult result) {
		this.result = result;
		if (MegoUserData.getInstance(mContext).isApprovalApproved()) {
			result.onResult(true);
			return;
		}
		new MegoUserController(mContext, this, MegoUserController.APPROVAL_CHECK, false)
				.makeApprovalCheckRequest(new IsRegisteredRequest(mContext));
	}

	@Override
	public void onResponseObtained(Object response, int responseType, boolean isObjectCreate) {
		ApprovalResponse res = null;
		try {
			// A reply that does not parse leaves res null, which is handled as a refusal.
			res = new Gson().fromJson(String.valueOf(response), ApprovalResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only a status of "1" counts as approved; any other value, or a missing status, shows the
		// dialog and reports false.
		if (res != null && "1".equals(res.status)) {
			MegoUserData.getInstance(mContext).setApprovalType("0");
			result.onResult(true);
		} else {
			new MegoUserDialog(mContext, R.style.megouser_ThemeWithProgress, MegoUserDialog.NOT_APPROVED, null).show();
			result.onResult(false);
		}
	}

	@Override
	public void onErrorObtained(String error, int responseType) {
		// Network errors report false without showing the dialog.
		result.onResult(false);
	}
}
