/*
 * Receives the repeating alarm that CheckNewService schedules and decides whether to run a check.
 * Background notifications must be on, the AppID extra must equal this package, the device must
 * have a usable network, and the current hour must lie inside the starttime–endtime window. Only
 * when every test passes does it start a NewsCheckThread with this receiver and the context; a
 * failed test returns early, logging which one failed except for missing extras.
 */
package cn.ralrotra.client91940;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;

import unnamed.ApiClient;
import unnamed.NewsCheckThread;

public class CheckAlarmReceiver extends BroadcastReceiver {

	public NotificationManager notificationManager; 
	public static int pendingCount = 0;
	private Context mContext;
	
	
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		
		ApiClient.log("CheckNewService","CheckAlarmReceiver:onReceive");

		notificationManager =(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);//创建一个NotificationManager。  
	  	
	  	SharedPreferences prefs = context.getSharedPreferences("cn.ralrotra.client91940_preferences", Context.MODE_PRIVATE);
	  	
	  	boolean bgnotification = prefs.getBoolean("bgnotification", context.getString(R.string.bgnotification_default).equals("1"));
	  	if(bgnotification){
	  		// A broadcast without extras makes getExtras() return null. The NullPointerException
	  		// from getString is caught and the alarm is ignored.
	  		try{
				Bundle bundle = intent.getExtras();
			  	String appid = bundle.getString("AppID");
			  	if(appid == null){
			  		ApiClient.log("CheckNewService","CheckAlarmReceiver:Extras:AppID:null");
			  		return;
			  	}else{
			  		if(!appid.equals("cn.ralrotra.client91940")){
			  			ApiClient.log("CheckNewService","CheckAlarmReceiver:Extras:AppID:"+appid);
			  			return;
			  		}
			  	}
	  		}catch(Exception ex){
	  			return;
	  		}
			
			int starttime = Integer.parseInt(prefs.getString("starttime", "7"));
			int endtime = Integer.parseInt(prefs.getString("endtime", "20"));;
			
			ApiClient.log("CheckNewService","starttime:"+starttime+",endtime"+endtime);
			
			int hour = Integer.parseInt((new SimpleDateFormat ("HH")).format (new java.util.Date()));


			boolean netstatus = false;
			ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);  
        	TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);  
		    
		    NetworkInfo info = cm.getActiveNetworkInfo();
		    // Background data must be allowed. Wi-Fi counts if it is connected; mobile counts only
		    // with a subtype above 0 and no roaming, so roaming mobile data never triggers a
		    // check.
		    if (info != null && cm.getBackgroundDataSetting()) { 
		        int netType = info.getType();   
	        	int netSubtype = info.getSubtype();
	        	if (netType == ConnectivityManager.TYPE_WIFI) {   
	        		netstatus = info.isConnected();
	    		}else if (netType == ConnectivityManager.TYPE_MOBILE && netSubtype > 0 && !tm.isNetworkRoaming()) {
	    			netstatus = info.isConnected();  
		        }
		    }
		    
		    if(netstatus == false){
		    	ApiClient.log("CheckNewService","Network not connect");
		    	return;
		    }
		  	
			// The hour check is inclusive at both ends, as in BootReceiver. The defaults 7 and 20
			// allow hours 7 through 20.
			if(hour >= starttime && hour <= endtime ){
				new NewsCheckThread(this,context).start();
			}else{
				ApiClient.log("CheckNewService","Time error");
			}
		}
	}

	
	
}
