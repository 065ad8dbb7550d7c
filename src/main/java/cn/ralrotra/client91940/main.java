/*
 * The start activity: it points its action item at the home page source, sets the header to the
 * app name and loads. A new intent reloads the page when it asks to, and Back asks whether to
 * leave the app rather than closing the screen.
 */
package cn.ralrotra.client91940;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.NoOpDialogListener;
import unnamed.UrlSource;

/**
 * The launcher screen: the app's header over the home page loaded from the server.
 */
public class main extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action item is assigned before reload is called.
        actionItem = new ActionItem(new UrlSource(ApiClient.homePage));
        setHeaderTitle(getString(R.string.app_name), null);
        reload();
    }

    /** Back on the home page asks before leaving the app. */
    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the activity by itself; only the dialog's yes
        // button calls exitApp.
        new AlertDialog.Builder(this).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit_confrim_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MyApplication.instance.exitApp();
                    }
                }).setNegativeButton(R.string.exit_confrim_no, new NoOpDialogListener(this)).show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the launching one.
        setIntent(intent);
        // A missing RELOAD extra counts as false, so the page is kept.
        if (intent.getBooleanExtra("RELOAD", false))
            reload();
    }

    /** Whether a service of this app with the given class name is running. */
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for as many running services as the system lists and matches each fully qualified
        // class name exactly.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(serviceClassName))
                return true;
        }
        return false;
    }
}
