/*
 * Replaces the BaseActivity layout's content with a ChangePasswordView built from this activity,
 * and exposes a main-thread Handler through the static getHandler.
 */
package cn.ralrotra.client91940;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

public class ChangePasswordActivity extends BaseActivity {
	
	private Handler handler = new Handler();

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainLayout.removeAllViews();
		mainLayout.addView(new ChangePasswordView(this,this));
	}
	
	
}
