/*
 * Shows a push message as a dialog. It rebuilds a PushMessage from the launching intent's extras
 * and shows its content as the dialog message. OK passes the message to AlarmOpenListener, and
 * Cancel passes the activity to AlarmCancelListener. The activity registers with
 * MyApplication.instance and pairs an analytics session start in onResume with a stop in onPause.
 */
package cn.ralrotra.client91940;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AlarmCancelListener;
import unnamed.AlarmOpenListener;
import unnamed.ApiClient;
import unnamed.PushMessage;

public class AlarmAlert extends Activity{
	/** Called when the activity is first created. */  
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        MyApplication.instance.addActivity(this);
		// Reads the same keys BootReceiver writes. A missing int key gives 0 and a missing string
		// gives null; an intent with no extras leaves mBundle null, so the reads below throw.
		Bundle mBundle = getIntent().getExtras();
		
		PushMessage pushInfo = new PushMessage();
		pushInfo.scId  = mBundle.getInt("SCID");
		pushInfo.softId = mBundle.getInt("SoftID");
		pushInfo.newLastId = mBundle.getLong("NewLastID");
		pushInfo.newContent = mBundle.getString("NewContent");
		pushInfo.zhuiType = mBundle.getInt("ZhuiType");
		
		pushInfo.zhuiId = mBundle.getInt("ZhuiID");

		ApiClient.log("ZhuiDebug","Alam:PushType:"+0+":PushID0");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(AlarmAlert.this);
		builder.setIcon(R.drawable.icon);
	    builder.setTitle(R.string.alarm_title);
	    builder.setMessage(pushInfo.newContent);  
		builder.setPositiveButton(R.string.ok, new AlarmOpenListener(AlarmAlert.this,pushInfo));
		builder.setNegativeButton(R.string.cancel, new AlarmCancelListener(AlarmAlert.this));
		builder.show();
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		// BULID_VERSION "1" uses NdAnalytics, "2" uses ApiClient, and any other value records no
		// session.
		if(this.getString(R.string.BULID_VERSION).equals("1")){
			NdAnalytics.onStartSession(this);
		}else if(this.getString(R.string.BULID_VERSION).equals("2")){
			ApiClient.startSession(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(this.getString(R.string.BULID_VERSION).equals("1")){
			NdAnalytics.onStopSession(this);
		}else if(this.getString(R.string.BULID_VERSION).equals("2")){
			ApiClient.stopSession(this);
		}
	}
    
}
