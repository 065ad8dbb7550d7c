package cn.ralrotra.client91940;

import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.UrlSource;

/**
 * The launcher screen: the app's header over the home page loaded from the server.
 */
public class main extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionItem = new ActionItem(new UrlSource(ApiClient.homePage));
        setHeaderTitle(getString(R.string.app_name), null);
        reload();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("RELOAD", false))
            reload();
    }
}
