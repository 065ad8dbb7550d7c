/*
 * Opens one content item's action on click. It chooses the first action flagged selected, or the
 * first action when none is, and launches it with the product list launcher. When the item has
 * more than one action, a result item wrapping the item is passed along as well. An item with no
 * actions does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.component.ModulePageLayout;

/**
 * 打开内容项的 View.OnClickListener 实现类
 * ModuleOpenClickListener.java
 *
 */

public final class ModuleOpenClickListener implements View.OnClickListener
{
    private ChoiceGroup item;
    private ModulePageLayout layout;
    
    public ModuleOpenClickListener(ModulePageLayout pageLayout, ChoiceGroup z) {
        layout = pageLayout;
        item = z;
    }

    public final void onClick(View view) {
    	
    	if(item.actions == null || item.actions.size() <= 0)
            return;
    	
        ActionItem actionItem = (ActionItem)item.actions.get(0);
        
        for(int j = 0; j < item.actions.size(); j++) {
            if(((ActionItem)item.actions.get(j)).selected) {
                actionItem = (ActionItem)item.actions.get(j);
                break;
            }
        }
        
        // Example: three actions with none selected launch the first one together with the wrapped
        // item.
        if(item.actions.size() > 1) {
            InnerItem resultItem = new InnerItem(true, null, item);
            ProductListLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, resultItem);
        	
            return;
        }
        
        if(item.actions.size() == 1 && actionItem != null) {
            ProductListLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, null);
        }
    }
}
