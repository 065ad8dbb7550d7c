/*
 * Handles taps in an adapter view by launching the tapped content item's action through the
 * product list launcher. The action used is the first one flagged selected, or else the first in
 * the list. Groups with several actions also pass a result item wrapping the group, and items with
 * no actions are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client91940.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * 内容的选项点击项事件监听器
 *
 */

public final class PageItemClickListener implements AdapterView.OnItemClickListener
{
	// 数据项集合
    private ArrayList items;
    private ModulePageLayout layout;

    public PageItemClickListener(ModulePageLayout pageLayout, ArrayList arraylist) {
        layout = pageLayout;
        items = arraylist;
    }

	// 点击事件（executor）
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Position must index items, the same list the adapter view was filled from.
    	if(((ChoiceGroup)items.get(position)).actions != null && ((ChoiceGroup)items.get(position)).actions.size() > 0) {
    		ChoiceGroup choiceGroup = (ChoiceGroup)items.get(position);
    		ActionItem actionItem = (ActionItem)choiceGroup.actions.get(0);
    		
    		for(int i = 0; i < choiceGroup.actions.size(); i++) {
    			if(((ActionItem)choiceGroup.actions.get(i)).selected) {
    				actionItem = (ActionItem)choiceGroup.actions.get(i);
    				break;
    			}
    		}
    		
    		// Example: actions [A, B] with neither selected launch A plus the group, while [A]
    		// alone launches A with no result item.
    		if(choiceGroup.actions.size() > 1) {
                InnerItem resultItem = new InnerItem(true, null, choiceGroup);
                ProductListLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, resultItem);
    		} else if(choiceGroup.actions.size() == 1 && actionItem != null) {
                ProductListLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, null);
    		}
    	}
    }
}
