/*
 * Replaces the base content with a LoginView once BaseActivity.onCreate has built the header and
 * mainLayout. The Handler is created with the activity on the UI thread and handed out through
 * getHandler.
 */
package cn.ralrotra.client91940;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginView;

/**
 * Hosts LoginView, the passport log-in form. The handler lets the form's worker post back to the
 * UI thread.
 */
public class LoginActivity extends BaseActivity {
    private Handler handler = new Handler();

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout.removeAllViews();
        mainLayout.addView(new LoginView(this, this));
    }
}
