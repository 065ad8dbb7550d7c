package unnamed;

import android.content.Context;

import cn.ralrotra.client91940.CheckAlarmReceiver;

/**
 * The check for new content that CheckAlarmReceiver starts. Only what compiling the receiver needs.
 */
public final class NewsCheckThread extends Thread {

    public NewsCheckThread(CheckAlarmReceiver receiver, Context context) {
    }
}
