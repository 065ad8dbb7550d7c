/*
 * Keeps a repeating wake-up alarm that broadcasts to CheckAlarmReceiver while background
 * notifications are enabled. onCreate reads the interval preference and schedules the alarm with
 * an AppID extra that the receiver checks; onDestroy cancels the alarm. Binding returns a
 * CheckNewBinder wrapping this service.
 */
package cn.ralrotra.client91940;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.CheckNewBinder;

public class CheckNewService  extends Service{

	private AlarmManager alarmManager = null;
	private PendingIntent alarmIntent = null;
	/**
	 * The default is 6 hours: 6*60*60*1000 = 21,600,000 ms. The field is static, so a value read
	 * from preferences replaces it for every later instance in the process.
	 */
	private static long intervalMillis = 6*60*60*1000;
	
	private final IBinder binder = new CheckNewBinder(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		ApiClient.log("CheckNewService","service onBind");
		return binder;
	}
	
	
	
	@Override
	public void onCreate() {
		ApiClient.log("CheckNewService","service create");
		
		SharedPreferences prefs = getSharedPreferences("cn.ralrotra.client91940_preferences", Context.MODE_PRIVATE);
		
		boolean bgnotification = prefs.getBoolean("bgnotification", getString(R.string.bgnotification_default).equals("1"));
		if(bgnotification){
			ApiClient.log("CheckNewService","startING");
			
  					
			// The current value is the fallback string, so with no "interval" preference the
			// interval is unchanged. A value that is not a number throws NumberFormatException.
			intervalMillis =Long.parseLong(prefs.getString("interval", ""+intervalMillis));;
			
			ApiClient.log("CheckNewService","interval:"+intervalMillis);
			
			Intent receiverIntent = new Intent(this, CheckAlarmReceiver.class);
			receiverIntent.putExtra("AppID", "cn.ralrotra.client91940");
			
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			alarmIntent = PendingIntent.getBroadcast(this, 0, receiverIntent,PendingIntent.FLAG_UPDATE_CURRENT);
			// The first trigger is now, then one every intervalMillis of elapsed time, waking the
			// device. Request code 0 with FLAG_UPDATE_CURRENT yields a matching PendingIntent each
			// time, so rescheduling replaces the earlier alarm rather than adding a second one.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), intervalMillis, alarmIntent);
		}else{
			ApiClient.log("CheckNewService","service:bgnotification false");
		}
	}
	
	/**
	 * 销毁
	 */
	@Override
	public void onDestroy() {
		ApiClient.log("CheckNewService","onDestroy");
		// Both stay null when bgnotification was off at creation, because no alarm was set.
		if(alarmManager != null && alarmIntent != null){
			alarmManager.cancel(alarmIntent);
		}
		super.onDestroy();
	}

	
	
}
