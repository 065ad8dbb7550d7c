/*
 * One background thread runs listen from onCreate. Each pass of its loop connects, sends one
 * identity line, then reads lines until the stream ends, an error occurs or the service stops.
 * Every line read is posted to the main thread as a broadcast. After each pass it waits five
 * seconds and connects again. onDestroy clears running and closes the current socket, which
 * unblocks a pending read so the loop stops at its next check.
 */
package cn.ralrotra.push;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

import org.json.JSONObject;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.ralrotra.client91940.R;
import unnamed.ApiClient;
import unnamed.UrlHelper;

/**
 * The push checker: holds a socket to the push server (string push_server, host:port), says who it
 * is in one JSON line, and turns each JSON line the server sends into the push broadcast
 * "android.cn.zhui.push" + PushSCID, which BootReceiver shows. It reconnects after a pause while
 * it runs.
 */
public class TuisongService extends Service {
    private final Handler handler = new Handler();
    /**
     * Volatile because the main thread writes it and the listener thread reads it.
     */
    private volatile boolean running;
    /**
     * Kept so onDestroy, on the main thread, can close the socket the listener thread is blocked
     * on.
     */
    private volatile Socket socket;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        new Thread("TuisongService") {
            @Override
            public void run() {
                listen();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        running = false;
        try {
            // Closing makes a blocked readLine throw, which ends the inner loop through the catch
            // below.
            if (socket != null)
                socket.close();
        } catch (Exception e) {
            // closing anyway
        }
        super.onDestroy();
    }

    private void listen() {
        // The value is split at ':' into host and port, e.g. "host:9000" gives host "host" and
        // port 9000.
        String[] server = getString(R.string.push_server).split(":");
        final String action = "android.cn.zhui.push" + getString(R.string.PushSCID);
        while (running) {
            try (Socket s = new Socket(server[0], Integer.parseInt(server[1]))) {
                socket = s;
                OutputStream out = s.getOutputStream();
                // The newline ends the single identity line; it is sent once per connection,
                // before any reading.
                out.write((new JSONObject().put("LoginStr", UrlHelper.loginString).put("SCID", getString(R.string.PushSCID)) + "\n").getBytes("UTF-8"));
                out.flush();
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                // running is checked before each read, so after a stop no further line is handled.
                for (String line; running && (line = in.readLine()) != null;) {
                    JSONObject message = new JSONObject(line);
                    final Intent intent = new Intent(action);
                    // The opt calls give 0 or an empty string for missing fields, so a partial
                    // message still broadcasts; a line that is not JSON throws and drops the
                    // connection.
                    intent.putExtra("SCID", message.optInt("SCID"));
                    intent.putExtra("SoftID", message.optInt("SoftID"));
                    intent.putExtra("NewLastID", message.optLong("NewLastID"));
                    intent.putExtra("NewContent", message.optString("NewContent"));
                    intent.putExtra("ZhuiType", message.optInt("ZhuiType"));
                    intent.putExtra("ZhuiID", message.optInt("ZhuiID"));
                    // The intent is final so the posted runnable can send it from the main thread.
                    handler.post(new Runnable() {
                        public void run() {
                            sendBroadcast(intent);
                        }
                    });
                }
            } catch (Exception e) {
                // Any failure, from connecting to parsing, is only logged; the loop then pauses
                // and reconnects.
                ApiClient.log("TuisongService", "push connection: " + e);
            }
            try {
                // The pause also follows a clean end of stream; an interrupt ends listen for good.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
