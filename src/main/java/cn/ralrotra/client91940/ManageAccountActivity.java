/*
 * Clears whatever BaseActivity.onCreate put in mainLayout and shows a ManageAccountView built from
 * this activity. listView is never assigned here.
 */
package cn.ralrotra.client91940;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountView;

/**
 * Hosts ManageAccountView, the list leading to the passport account screens.
 */
public class ManageAccountActivity extends BaseActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout.removeAllViews();
        mainLayout.addView(new ManageAccountView(this, this));
    }
}
