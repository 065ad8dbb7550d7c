package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopMyOrderView;

/**
 * 订单列表项ViewHolder
 *
 */
public final class OrderItemViewHolder 
{
	/**
	 * 订单标题控件
	 */
	TextView titleView;
	/**
	 * 订单商品图片控件
	 */
	ImageView imageView;
	/**
	 * 订单商家名称控件
	 */
	TextView shopNameView;
	/**
	 * 订单第一件商品文本控件
	 */
	TextView receiverView;
	/**
	 * 订单状态控件
	 */
	TextView statusView;
	/**
	 * 商品数量文本控件
	 */
	TextView countView;
	/**
	 * 第一个Action文本控件
	 */
	TextView firstActionView;
	/**
	 * 第二个Action文本控件
	 */
	TextView secondActionView;

	/**
	 * 构造器
	 * @param myOrderView
	 */
	OrderItemViewHolder(WeShopMyOrderView myOrderView)
	{
		
	}
}
