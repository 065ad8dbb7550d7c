/*
 * Opens the action of the tapped item in an adapter view of content items. Among the item's
 * actions it takes the first one marked selected, falling back to the first, and launches it
 * through the product list launcher. A group with more than one action also sends a result item
 * wrapping the group. An item without actions ignores the tap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client91940.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * 内容项点击事件监听器
 * ModuleItemClickListener.java
 *
 */

public final class ModuleItemClickListener implements AdapterView.OnItemClickListener
{
    private ArrayList items;  // 内容的数据项的列表
    private ModulePageLayout layout;
    
	public ModuleItemClickListener(ModulePageLayout pageLayout, ArrayList arraylist) {
        layout = pageLayout;
        items = arraylist;
	}
	
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	
    	// Position indexes items directly, so the adapter view must show this same list in the
    	// same order.
    	if(((ChoiceGroup)items.get(position)).actions == null || ((ChoiceGroup)items.get(position)).actions.size() <= 0)
            return;
    	
    	ChoiceGroup choiceGroup = (ChoiceGroup)items.get(position);
    	ActionItem actionItem = (ActionItem)choiceGroup.actions.get(0);
    	
    	for(int i = 0; i < choiceGroup.actions.size(); i++) {
    		if(((ActionItem)choiceGroup.actions.get(i)).selected) {
    			actionItem = (ActionItem)choiceGroup.actions.get(i);
    			break;
    		}
    	}
    	
    	// With two or more actions the group goes along; with exactly one, the chosen action
    	// launches alone.
    	if(choiceGroup.actions.size() > 1) {
            InnerItem resultItem = new InnerItem(true, null, choiceGroup);
            ProductListLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, resultItem);
            return;
    	}
    	
    	if(choiceGroup.actions.size() == 1 && actionItem != null)
    		ProductListLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, null);
    	
    }
}
