/*
 * Receives JPush broadcasts: it logs every intent with its extras, logs registration,
 * custom-message and notification events, and acts only when a notification is opened. The
 * notification's extra text then either becomes the url for ReceiveActivity or, when short and the
 * app has no activity recorded in SharedState, launches GuaTing. SharedState.activity, which
 * ReceiveActivity.onCreate sets, is what tells whether the app is already running.
 */
package com.syridex.guagua.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.syridex.guagua.UI.GuaTing;
import com.syridex.guagua.util.SharedState;

public class PushReceiver extends BroadcastReceiver {
	/**
	 * The notification id is stored as an int, so it is read with getInt; every other key is read
	 * as a string just for the log line.
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("MyReceiver", "onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

		// SDK向JPush Server注册所得到的注册全局唯一的ID
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d("MyReceiver", "接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		}

		else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			Log.d("MyReceiver", "接收UnRegistration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		}
		// 自定义消息
		else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("MyReceiver", "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

		}
		// 在通知栏
		else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("MyReceiver", "接收到推送下来的通知");

			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("MyReceiver", "接收到推送下来的通知的ID: " + notifactionId);

		}
		// click
		else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("MyReceiver", "用户点击打开了通知");
			String adr=bundle.getString(JPushInterface.EXTRA_EXTRA);
			System.out.println("附加内容:"+adr);
			
			// Example: an extra of "{}" trims to length 2, fails this test and drops to the
			// GuaTing branch; longer text is passed untrimmed as the url.
			if(adr.trim().length()>2){
				 // A receiver's context is not an Activity, so the intent needs
				 // FLAG_ACTIVITY_NEW_TASK to start a screen from here.
				 Intent intent3 = new Intent(context, ReceiveActivity.class);
                 intent3.putExtra("url", adr);
                 // isOpen tells ReceiveActivity whether to open GuaTing on leaving: "no" when no
                 // running activity is recorded.
                 if (SharedState.activity == null) {
                           //打开自定义的Activity
                           intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           intent3.putExtra("isOpen", "no");
                 } else {
                           intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           intent3.putExtra("isOpen", "yes");
                 }
                 context.startActivity(intent3);
			}else if (SharedState.activity == null) {  
				
                // 打开自定义的Activity  
                Intent i = new Intent(context, GuaTing.class);  
                // Reached only for short extras while the app is not running; otherwise opening
                // such a notification does nothing more.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
                context.startActivity(i);  
            } 
		}

		else {
			Log.d("MyReceiver", "Unhandled intent - " + intent.getAction());
		}
	}

}
