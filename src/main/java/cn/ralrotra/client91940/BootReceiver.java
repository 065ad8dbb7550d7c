/*
 * Handles two kinds of broadcast. An action equal to "android.cn.zhui.push" followed by the
 * PushSCID string becomes a status-bar notification, but only when background notifications are on
 * and the current hour is inside the configured window; tapping it opens AlarmAlert with the
 * message fields copied into its extras. Any other action starts the checker chosen by CHECK_TYPE,
 * CheckNewService for "http" or TuisongService for "socket", when notifications are enabled and a
 * login token is stored. Otherwise it calls MyApplication.instance.shutdown().
 */
package cn.ralrotra.client91940;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;

import unnamed.ApiClient;
import unnamed.PushMessage;
import unnamed.UrlHelper;

public class BootReceiver extends BroadcastReceiver {
	private NotificationManager notificationManager;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ApiClient.log("TuisongService","in BootReceivce");
		ApiClient.log("TuisongService","android.cn.zhui.push" + context.getString(R.string.PushSCID));
		ApiClient.log("TuisongService","intent.getAction() = " + intent.getAction());
		
		if(intent.getAction().equals("android.cn.zhui.push" + context.getString(R.string.PushSCID))){
			if(notificationManager==null) 
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			
			SharedPreferences prefs = context.getSharedPreferences("cn.ralrotra.client91940_preferences", Context.MODE_PRIVATE);
			
			// Hours are stored as strings and parsed, so a stored value that is not a number
			// throws NumberFormatException. The defaults are 7 and 20.
			int starttime = Integer.parseInt(prefs.getString("starttime", "7"));
			int endtime = Integer.parseInt(prefs.getString("endtime", "20"));;
			boolean vibrate = prefs.getBoolean("vibrate", false);
			
			int hour = Integer.parseInt((new SimpleDateFormat ("HH")).format (new java.util.Date()));
			// Both ends are inclusive on the 24-hour clock. With 7 and 20, hour 20 (up to 20:59)
			// still notifies and hour 21 does not. A start above the end, such as 22 and 6,
			// matches no hour.
			if(hour >= starttime && hour <= endtime ){
				// The default for bgnotification is true only when the bgnotification_default
				// string is "1". It is checked after the time window, so outside the window
				// nothing is read from the intent.
				boolean bgnotification = prefs.getBoolean("bgnotification", context.getString(R.string.bgnotification_default).equals("1"));
				if(!bgnotification)
					return;

				Bundle bundle = intent.getExtras();
				if(bundle != null){
					
					PushMessage pushInfo = new PushMessage();
					pushInfo.scId  = bundle.getInt("SCID");
					pushInfo.softId = bundle.getInt("SoftID");
					pushInfo.newLastId = bundle.getLong("NewLastID");
					pushInfo.newContent = bundle.getString("NewContent");
					pushInfo.zhuiType = bundle.getInt("ZhuiType");
					
					pushInfo.zhuiId = bundle.getInt("ZhuiID");
					
					CharSequence tickerText = context.getString(R.string.newnotify);
					CharSequence contentTitle = context.getString(R.string.app_name);
					CharSequence contentText = pushInfo.newContent;
				    Notification notification = new Notification(R.drawable.icon, tickerText, System.currentTimeMillis());   
				    // DEFAULT_ALL adds vibration and lights to the sound; otherwise only the
				    // default sound plays.
				    if(vibrate){
		        		notification.defaults = Notification.DEFAULT_ALL;
		        	}else{
		        		notification.defaults = Notification.DEFAULT_SOUND;
		        	}
		    		// Removes the notification once the user taps it.
		    		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		    		
		    		Intent alertIntent = new Intent(context, AlarmAlert.class);
					Bundle mBundle = new Bundle();  
					mBundle.putInt("SCID",pushInfo.scId);
					mBundle.putInt("SoftID",pushInfo.softId);
					mBundle.putLong("NewLastID",pushInfo.newLastId);
					mBundle.putString("NewContent",pushInfo.newContent);
					mBundle.putInt("ZhuiType",pushInfo.zhuiType);
					mBundle.putInt("ZhuiID",pushInfo.zhuiId);
					alertIntent.putExtras(mBundle);
					// NEW_TASK is needed because a receiver context has no activity task to start
					// the activity in.
					alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					   
					// Every notification uses the request code R.string.app_name, so all of them
					// share one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with
					// this message's.
					PendingIntent contentIntent = PendingIntent.getActivity(context,	R.string.app_name, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					    
					notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);   
		    		// The notification id is newLastId cast to int, so a message with an id
		    		// already shown replaces that notification instead of adding another.
		    		notificationManager.notify((int)pushInfo.newLastId, notification);
				}
			}
		}else{
			ApiClient.log("CheckNewService","program start");
			
		  	SharedPreferences prefs = context.getSharedPreferences("cn.ralrotra.client91940_preferences", Context.MODE_PRIVATE);
		  	SharedPreferences preferences = context.getSharedPreferences("login",Context.MODE_PRIVATE);
		  	boolean bgnotification = prefs.getBoolean("bgnotification", context.getString(R.string.bgnotification_default).equals("1"));
		  	if(bgnotification){
		  		// An empty loginstr means no user is logged in. A stored token is copied into
		  		// UrlHelper.loginString before any service starts.
		  		String loginToken = preferences.getString("loginstr", "");
			  	if(loginToken.length() > 0){
			  		ApiClient.log("CheckNewService","user has login");
			  		UrlHelper.loginString = loginToken;
			  		
			  		if(context.getString(R.string.CHECK_TYPE).equals("http")){
			  			// The running check stops a repeated broadcast from starting a service
			  			// that is already up. setPackage limits the intent to this app.
			  			if(!main.isServiceRunning(context, "cn.ralrotra.client91940.CheckNewService"))
			  				context.startService(new Intent("cn.ralrotra.client91940.CheckNewService").setPackage(context.getPackageName()));
			  		}

			  		if(context.getString(R.string.CHECK_TYPE).equals("socket")){
			  			if(!main.isServiceRunning(context, "cn.ralrotra.push.TuisongService"))
			  				context.startService(new Intent("cn.ralrotra.push.TuisongService").setPackage(context.getPackageName()));
			  		}
			  	}else{
			  		ApiClient.log("CheckNewService","user has no login");
					MyApplication.instance.shutdown();
			  	}
		  		
			 }else{
				ApiClient.log("CheckNewService","bgnotification is false");
				MyApplication.instance.shutdown();
			 }
		}
	}
}
