/*
 * On a click, opens the action of one content item. It picks the first action marked selected, or
 * the first action if none is, and hands it to the product list launcher. With several actions, a
 * result item wrapping the whole group goes along too. With no actions, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.component.ModulePageLayout;

/**
 * 内容项点击事件监听器
 * ModuleEntryClickListener.java
 *
 */

public final class ModuleEntryClickListener implements android.view.View.OnClickListener
{
	private ModulePageLayout layout;
    private ChoiceGroup item;

    public ModuleEntryClickListener(ModulePageLayout layout, ChoiceGroup z) {
        super();
        this.layout = layout;
        item = z;
    }

	// 点击事件 executor
	@Override
    public final void onClick(View view) {
    	
		if(item.actions == null || item.actions.size() <= 0)
            return;
		
        // The first action is the fallback; the loop below replaces it with the first selected
        // one.
        ActionItem actionItem = (ActionItem)item.actions.get(0);  // 取第一个数据项
        
		// 查询是否存在已经选中的数据项
        for(int j = 0; j < item.actions.size(); j++) {
            if(((ActionItem)item.actions.get(j)).selected) {
                actionItem = (ActionItem)item.actions.get(j);
                break;
            }
        }
        
		// 如果其中包含多于一条的内容
        if(item.actions.size() > 1) {
            // Example: actions [A, B(selected)] launch B with the group attached, while a single
            // action A launches A alone.
            InnerItem resultItem = new InnerItem(true, null, item);

            ProductListLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, resultItem);
            return;
        }
        
        if(item.actions.size() == 1 && actionItem != null) {
            ProductListLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, null);
        }
    }
}
