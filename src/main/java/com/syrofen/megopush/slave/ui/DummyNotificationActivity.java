/*
 * Runs when a notification is tapped. It reads the type, link and id extras from the launching
 * intent and cancels the notification with that id. When the type mentions an update, it opens the
 * link in a viewer. It then closes itself without showing any content.
 */
package com.syrofen.megopush.slave.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class DummyNotificationActivity extends Activity
{


	public static String id;
	public static boolean isFromNotification = false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);




		// for clearing notification 
		removeNotification(DummyNotificationActivity.this, getIntent().getExtras().getString("type"), getIntent().getExtras().getString("link"), getIntent().getExtras().getInt("id"));



	}
	
	
	
	/**
	 * This method removes Notification according to specific id and check for push type
	 */
	public void removeNotification(Context context, String type, String link, int id)
	{
		
		// The notification is cancelled only on API levels above 11; on older devices it stays
		// posted, but the link check and finish still run.
		if(Build.VERSION.SDK_INT>11)
		{
			NotificationManager notificationManager =(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			notificationManager.cancel(id);
		}
		if(type.contains("update"))
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(link));
			startActivity(browserIntent);
		}
        finish();
	}
	
}
