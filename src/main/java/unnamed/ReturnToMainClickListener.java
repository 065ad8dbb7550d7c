/*
 * Returns to the main activity when tapped. CLEAR_TOP closes the activities above an existing main
 * in the task. SINGLE_TOP is added rather than set, so both flags stay and that existing instance
 * receives the intent instead of being recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.main;
import cn.ralrotra.client91940.view.WeShopMyOrderView;

/**
 * "返回首页"按钮点击监听
 *
 */
public final class ReturnToMainClickListener implements View.OnClickListener
{
	/**
	 * 外部类实例
	 */
	private WeShopMyOrderView orderView;

	/**
	 * 构造器
	 * @param myOrderView
	 */
	public ReturnToMainClickListener(WeShopMyOrderView myOrderView)
	{
		this.orderView = myOrderView;
	}
	
	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(WeShopMyOrderView.getActivity(this.orderView), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		WeShopMyOrderView.getActivity(this.orderView).startActivity(intent);
	}
}
