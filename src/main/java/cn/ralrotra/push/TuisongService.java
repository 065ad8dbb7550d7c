package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push checker (CHECK_TYPE "socket"). Only what the notification settings need to start and stop
 * it; the push connection itself belongs to the background notifications.
 */
public class TuisongService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
