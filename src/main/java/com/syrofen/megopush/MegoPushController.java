package com.syrofen.megopush;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopush.slave.advCallback.HandlePush;
import com.syrofen.megopush.slave.advCallback.HandlePushSocial;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.updatemanagerfcm.UpdateRegistrationServiceFCM;

/**
 * This class will act as controller class which will provide various methods to do different setting of the sdk 
 */
public class MegoPushController 
{
	
	// member variable to hold application context 
	private Context context;
	
	// member variable to hold instance of all the controller to perform location activity and automation activity
	private LocationManager  locationInstance;
	private AutomationManager automationInstance;
	private DeviceUpdateManager updateManagerInstance;
	private IDeviceidUpdate iDeviceidUpdate;

	

	/**
	 * constructor to initialize the location, automation and device update managers
	 * and hand them the given context
	 * @param context : Application context
	 */
	public MegoPushController( Context context )
	{
		this.context =context;
		locationInstance    			  = new LocationManager();
		automationInstance 			  = new AutomationManager();
		updateManagerInstance		  = new DeviceUpdateManager();
		
		getLocationController().setLocationContext(this.context);
		getAutomationController().setAutomationContext(this.context);
		
		getUpdateManager().setDeviceContext(this.context);
		
	}
	public void initializeSDKMevoFCM() throws MegoPushException {
		// Authorization runs asynchronously; this call returns before any token check or service
		// start has happened.
		regAuthMevoFCM(context);
	}
	
	public void initializeSDK() throws MegoPushException
	{
		
	}
	
	public void initializeSDKFCM() throws MegoPushException
	{
		
	}
	
	 /**
	  * The token check below runs only from the authorization success callback, so nothing is sent
	  * when authorization fails.
	  */
	 private static void regAuthMevoFCM(final Context context) {

			MegoAuthorizer megoAuthclass = new MegoAuthorizer(context);
			megoAuthclass.register(new IAuthorized() {

				@Override
				public void onSucessAuthorization(String ApiKey, String clientid,
						String domain) {
					System.out
							.println("DashBoardDemo.initCustomDashBoard check it token before"
									+ FirebaseInstanceId.getInstance().getToken());
					SharedPreference mHandler = new SharedPreference(context);
					// Firebase is initialized only after authorization succeeds, so the token
					// printed before this call may be null on a first launch.
					FirebaseApp.initializeApp(context);
					System.out
							.println("DashBoardDemo.initCustomDashBoard check it token after"
									+ FirebaseInstanceId.getInstance().getToken()+"\t\t"
								+mHandler.getFirstTime()+"\t\t"+mHandler.getTokenSuccess()+"\t\t"+
									mHandler.getConsumeToken());
					// The first-time flag is set before the check below, so on this path
					// getFirstTime() is read after setFirstTime().
					mHandler.setFirstTime();
					// start the registration update only when a token is available and it still has to be sent
					if ((mHandler.getFirstTime() && !mHandler.getTokenSuccess())
							|| !mHandler.getConsumeToken()) {

						// With no token yet, the update service is not started, and the same check
						// runs again on the next authorization success.
						if (FirebaseInstanceId.getInstance().getToken() != null) {
							
							System.out.println("MegoPushController.onSucessAuthorization get token call ");
							
							Intent updateIDIntent = new Intent(context,
									UpdateRegistrationServiceFCM.class);
							context.startService(updateIDIntent);
						}
					}

				}

				@Override
				public void onFailureAuthorization(String reason) {

				}
			});
		}

	

	/**
	 * This method will return location controller that will controll the location activity of the app
	 * @return : Location Controller
	 */
	public LocationManager getLocationController()
	{
		return locationInstance;
	}
	
	/**
	 * this method will return instance of automation controller which will manage various automation 
	 * related activity 
	 * @return : Automation controller
	 */
	public AutomationManager getAutomationController()
	{
		return automationInstance;
	}
	
	/**
	 * this will return the instance of device update controller which will manage the update activity of the device
	 * @return : Device Update Controller
	 */
	public DeviceUpdateManager getUpdateManager()
	{
		return updateManagerInstance;
	}
	/**
	 * The context argument is not used; the fetch reads through the context given to the
	 * constructor.
	 */
	public void updateDeviceId(Context context,IDeviceidUpdate deviceidupdate) {
		try {
			iDeviceidUpdate = deviceidupdate;
			// The callback is stored in a field before the task starts, so a second call before
			// completion replaces the earlier callback.
			new fetchDeviceId().execute();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("value of exception is " + e);
		}
		
	}
	
	public class fetchDeviceId extends
    AsyncTask<Void, Void, Void> {
		
		@Override
		protected Void doInBackground(Void... params) {
			
			 // Any failure while reading the preference is swallowed, so onPostExecute always runs
			 // and always reports to the callback.
			 try{
			 AuthorisedPreference	mauth = new AuthorisedPreference(context);
	           	 String newIID =	 mauth.getString("pushdeviceid");
	           	System.out.println("152 newIID is  "+newIID);
			 
			 }catch(Exception e){}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			System.out.println("152 newIID is onPostExecute");
			// This runs on the main thread after doInBackground, and it calls back whether or not
			// the id was read.
			iDeviceidUpdate.onSuccessFailureDeviceIdUpdate();
			super.onPostExecute(result);
		}
		
	}
	
	/**
	 * Private and unreferenced in this class, so no OnPushCallBack is ever registered through it.
	 */
	private  void showAdvancePush(OnPushCallBack advancePush)
	{
		HandlePush handlePush = HandlePush.getInstance();
		handlePush.register(advancePush);
	}
	
	public  void showAdvancePushSocial(OnPushCallBackSocial advancePush)
	{
		HandlePushSocial handlePush = HandlePushSocial.getInstance();
		handlePush.register(advancePush);
	}
	
	private static void registerForGCM(Context context, String sender) {
	}

}
