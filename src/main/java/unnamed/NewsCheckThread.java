/*
 * As a Thread, run does one check: it reads the saved last id, fetches newer items through
 * ApiClient, hands each to post, and stores the highest id only after the whole list is handled.
 * post builds the notification and shares CheckAlarmReceiver's static pendingCount and the
 * receiver's NotificationManager.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.ralrotra.client91940.AlarmAlert;
import cn.ralrotra.client91940.CheckAlarmReceiver;
import cn.ralrotra.client91940.R;

/**
 * One check for new content: asks the server for what is newer than the last id seen, posts one
 * notification per new item (opening AlarmAlert, as BootReceiver's do) and keeps the newest id.
 */
public class NewsCheckThread extends Thread {
    private final CheckAlarmReceiver receiver;
    private final Context context;

    public NewsCheckThread(CheckAlarmReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        SharedPreferences prefs = context.getSharedPreferences("cn.ralrotra.client91940_preferences", Context.MODE_PRIVATE);
        // 0 when nothing is stored yet, so the first check asks for everything after id 0.
        long lastId = prefs.getLong("lastid", 0);
        try {
            JSONObject reply = ApiClient.checkNew(context, lastId);
            // A reply without StatusInfo throws JSONException and lands in the catch; an
            // unsuccessful one is logged and lastid stays as it was.
            if (!reply.getJSONObject("StatusInfo").optBoolean("success")) {
                ApiClient.log("CheckNewService", reply.getJSONObject("StatusInfo").optString("message"));
                return;
            }
            JSONArray items = reply.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                PushMessage message = new PushMessage();
                message.scId = item.optInt("SCID");
                message.softId = item.optInt("SoftID");
                message.newLastId = item.optLong("NewLastID");
                message.newContent = item.optString("NewContent");
                message.zhuiType = item.optInt("ZhuiType");
                message.zhuiId = item.optInt("ZhuiID");
                post(message, prefs.getBoolean("vibrate", false));
                // Keeps the highest id seen, so items out of order still save the newest; e.g. ids
                // 7, 9, 8 after lastid 5 save 9.
                lastId = Math.max(lastId, message.newLastId);
            }
            // Written once after the loop: if any item throws, nothing is saved and the next check
            // asks from the old id again.
            prefs.edit().putLong("lastid", lastId).commit();
        } catch (Exception e) {
            ApiClient.log("CheckNewService", "check failed: " + e);
        }
    }

    @SuppressWarnings("deprecation")
    private void post(PushMessage message, boolean vibrate) {
        Notification notification = new Notification(R.drawable.icon, context.getString(R.string.newnotify), System.currentTimeMillis());
        // DEFAULT_ALL adds vibration and lights to the sound when the vibrate preference is on.
        notification.defaults = vibrate ? Notification.DEFAULT_ALL : Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(context, AlarmAlert.class);
        intent.putExtra("SCID", message.scId);
        intent.putExtra("SoftID", message.softId);
        intent.putExtra("NewLastID", message.newLastId);
        intent.putExtra("NewContent", message.newContent);
        intent.putExtra("ZhuiType", message.zhuiType);
        intent.putExtra("ZhuiID", message.zhuiId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the item's id as request code keeps one PendingIntent per item, so
        // FLAG_UPDATE_CURRENT does not overwrite another notification's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) message.newLastId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, context.getString(R.string.app_name), message.newContent, contentIntent);
        // The static count grows with every post and is not reset here; it becomes the
        // notification's number.
        CheckAlarmReceiver.pendingCount++;
        notification.number = CheckAlarmReceiver.pendingCount;
        // The notification id is the item's id, so a repeat of the same item replaces its
        // notification instead of adding one.
        receiver.notificationManager.notify((int) message.newLastId, notification);
    }
}
