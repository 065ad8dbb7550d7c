/*
 * Closes the dialog it is attached to on any button; the cart view given to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.WeShopOrderCartView;

/**
 * 关闭对话框的点击监听
 *
 */
public final class CartDismissListener implements DialogInterface.OnClickListener
{
	/**
	 * 构造器
	 * @param cartView
	 */
	public CartDismissListener(WeShopOrderCartView cartView)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
