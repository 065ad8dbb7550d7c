/*
 * Replaces the base layout's content with a RegFormView, passing this activity as both of its
 * arguments.
 */
package cn.ralrotra.client91940;

import android.os.Bundle;

import unnamed.RegFormView;

/**
 * Hosts RegFormView, the passport registration form.
 */
public class RegActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout.removeAllViews();
        mainLayout.addView(new RegFormView(this, this));
    }
}
