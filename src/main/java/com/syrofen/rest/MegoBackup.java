/*
 * Sends a backup request as a JSON POST on an AsyncTask background thread and passes the outcome
 * to a MegoUserController on the UI thread. doInBackground calls postFeedBackData, which builds
 * the body with getJsonRequest, posts it, and returns the response text, or null after storing the
 * exception text in error. onPostExecute then reports the text through onResponseObtained, or the
 * stored error through onErrorObtained, each tagged with the responseType given to the
 * constructor.
 */
package com.syrofen.rest;

import android.content.Context;
import android.os.AsyncTask;

import com.syrofen.rest.outgoing.BackupRequest;

import java.lang.ref.WeakReference;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

public class MegoBackup extends AsyncTask<String, String, String> {
	private String url = "";
	private final Object authreq;
	private final MegoUserController restApiController;
	private String stringres = "";
	private String error;
	public int responseType = 0;
	public MegoUserResponse resp;
	public WeakReference<Context> weakReference;

	public MegoBackup(Context mContext, String url, Object authreq,
			int responseType, MegoUserController restApiController) {
		this.url = url;
		this.authreq = authreq;
		this.restApiController = restApiController;
		this.responseType = responseType;
	}

	@Override
	protected String doInBackground(String... params) {
		// AsyncTask hands this value, null on failure, to onPostExecute on the UI thread.
		stringres = postFeedBackData(url, authreq);
		return stringres;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result with a null error reports nothing to the controller.
		if (result != null) {
			restApiController.onResponseObtained(result, responseType, false);
		} else if (error != null) {
			restApiController.onErrorObtained(error, responseType);
		}
	}

	public synchronized String postFeedBackData(String url2, Object authreq) {
		DefaultHttpClient httpClient = null;
		try {
			BasicHttpParams params = new BasicHttpParams();
			httpClient = new DefaultHttpClient(params);
			org.apache.http.impl.client.BasicResponseHandler responseHandler = new BasicResponseHandler();
			final HttpPost postMethod = new HttpPost(url2);
			String jsonStr = getJsonRequest(authreq);
			StringEntity jsonEntity = new StringEntity(jsonStr);
			Header header = new BasicHeader("Content-Type", "application/json");
			jsonEntity.setContentType(header);
			postMethod.setEntity(jsonEntity);
			// BasicResponseHandler returns the body as a string for 2xx statuses and throws for
			// status 300 or above, so such replies end in the catch block.
			stringres = httpClient.execute(postMethod, responseHandler);
			return stringres;

		} catch (Exception e) {
			// Storing the exception text is what lets onPostExecute choose onErrorObtained once
			// null comes back.
			error = e.toString();
			e.printStackTrace();
			return null;
		}

	}

	public String getJsonRequest(Object object) {

		JSONObject request = new JSONObject();
		// Any other type, null included, leaves the object empty, so the body sent is "{}".
		if (object instanceof BackupRequest) {
			BackupRequest req = (BackupRequest) object;

			// A failing put skips that key and every later one, because the catch below swallows
			// the exception.
			try {

				request.put("action",
						req.action);
				request.put("mewardid",
						req.mewardid);
				request.put("tokenkey",
						req.tokenkey);
				request.put("data", req.data);
				request.put("email_phone",
						req.email_phone);
				request.put("registrationmode",
						req.registrationmode);
				request.put("version",
						req.version);
				request.put("type", req.type);

			} catch (Exception ex) {
			}
		}

		return request.toString();
	}
}
