/*
 * Rebuilds UserInfoView from scratch in onCreate and again in onRestart. Every return to this
 * screen after it was stopped therefore shows the account as it stands at that moment, not a
 * cached view.
 */
package cn.ralrotra.client91940;

import android.os.Bundle;

import unnamed.UserInfoView;

/**
 * Hosts UserInfoView, the stored passport account with its log-out or log-in button. The view is
 * built again after a log-out and on coming back from the log-in or registration screen.
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        showInfo();
    }

    public void showInfo() {
        // Clearing first keeps views from stacking when this runs again. The method is public, so
        // outside code can also trigger a refresh.
        mainLayout.removeAllViews();
        mainLayout.addView(new UserInfoView(this, this));
    }
}
