/*
 * Joins the bodies of every PDU in an incoming SMS broadcast into one trimmed string and re-sends
 * it, limited to this app's package, as the "token" extra of a "myUpdate" broadcast.
 */
package com.syrofen.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Reads an incoming SMS and hands its text to the open verification screen as the "token" extra of
 * a "myUpdate" broadcast; the screens take the OTP from its last word. The screens enable this
 * receiver when they ask for a code.
 */
public class SMSReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		// A long SMS arrives as several PDUs, so their bodies are joined in order; the last word
		// the screens take is then the last word of the whole text.
		Object[] pdus = (Object[]) bundle.get("pdus");
		if (pdus == null) {
			return;
		}
		StringBuilder body = new StringBuilder();
		for (Object pdu : pdus) {
			// The "format" extra tells createFromPdu how to parse the bytes, and a PDU that gives
			// no message is skipped.
			SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, bundle.getString("format"));
			if (message != null) {
				body.append(message.getMessageBody());
			}
		}
		Intent update = new Intent("myUpdate");
		// Setting the package keeps the broadcast inside this app.
		update.setPackage(context.getPackageName());
		update.putExtra("token", body.toString().trim());
		context.sendBroadcast(update);
	}
}
