/*
 * Applies a freight response to the cart through the handler. For each shop group it finds the
 * freight items whose shop id equals the code of the group's first entry, a CartSummary, and
 * rewrites that summary's title and subtitle. It then refreshes the adapter, resets the total to
 * the goods total, adds each qualifying freight amount, and shows the total with two decimals. A
 * failed status only shows its message.
 */
package unnamed;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * 运费计算结果更新到UI线程
 *
 */
final class FreightResultUpdater implements Runnable
{
	private FreightCalcTask calcTask;
	private FreightResponse result;
	
	FreightResultUpdater(FreightCalcTask calcTask, FreightResponse result)
	{
		this.calcTask = calcTask;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		if (this.result.status.success)
		{
			for (int i = 0; i < this.calcTask.listener.cartView.groups.size(); i++)
			{
				CartSummary summary = (CartSummary)((ArrayList)this.calcTask.listener.cartView.groups.get(i)).get(0);
				for (int j = 0; j < this.result.items.size(); j++)
				{
					if (summary.code == ((FreightItem)this.result.items.get(j)).shopId)
					{
						// Codes -1 and 0 show the ghcarfren string with the freight message below
						// it. Code 1 shows the message as title and the fee text as subtitle. Any
						// other code leaves the summary unchanged.
						switch (((FreightItem)this.result.items.get(j)).freight.code)
						{
						case -1:
						case 0:
							summary.title = WeShopOrderCartView.getActivity(this.calcTask.listener.cartView).getResources().getString(R.string.ghcarfren);
							summary.subtitle = ((FreightItem)this.result.items.get(j)).freight.message;
							break;
						
						case 1:
							summary.title = ((FreightItem)this.result.items.get(j)).freight.message;
							summary.subtitle = ((FreightItem)this.result.items.get(j)).freight.fee.getText();
							break;
						}
					}
				}
			}
			
			this.calcTask.listener.callback.notifyDataSetChanged();
			
			WeShopOrderCartView.setTotal(this.calcTask.listener.cartView, WeShopOrderCartView.getGoodsTotal(this.calcTask.listener.cartView));
			
			//获取运费，并设置参数
			for (int i = 0; i < this.result.items.size(); i++)
			{
				FreightInfo freightInfo = ((FreightItem)this.result.items.get(i)).freight;
				// Only codes above 0 with a non-null, non-empty amount count; for example, amounts
				// "5" and "3.5" for two shops pass 5.0 and 3.5 to addFreight.
				if (freightInfo.code > 0)
				{
					if (freightInfo.fee != null)
					{
						if (freightInfo.fee.amount != null)
						{
							if (!freightInfo.fee.amount.equals(""))
							{
								WeShopOrderCartView.addFreight(this.calcTask.listener.cartView, 
										Double.parseDouble(freightInfo.fee.amount));
							}
						}
					}
				}
			}
			
			// For example, a total of 12.5 is shown as the label followed by "12.50".
			WeShopOrderCartView.getTotalView(this.calcTask.listener.cartView).setText(
					WeShopOrderCartView.getTotalLabel(this.calcTask.listener.cartView) + 
					String.format("%.2f", WeShopOrderCartView.getTotal(this.calcTask.listener.cartView)));
		}
		else
		{
			WeShopOrderCartView.showMessage(this.calcTask.listener.cartView, 
					WeShopOrderCartView.getActivity(this.calcTask.listener.cartView), this.result.status.message);
		}
	}
}
