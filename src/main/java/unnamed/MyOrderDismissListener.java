/*
 * Closes the dialog it is attached to on any button; the order view given to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.WeShopMyOrderView;

/**
 * 关闭对话框的点击监听
 *
 */
public final class MyOrderDismissListener implements DialogInterface.OnClickListener
{
	/**
	 * 构造器
	 * @param myOrderView
	 */
	public MyOrderDismissListener(WeShopMyOrderView myOrderView)
	{
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
