/*
 * On click, picks one action from the choice group and opens it through ProductListLauncher. With
 * several actions it also passes an InnerItem built from the whole group; with exactly one it
 * passes none. A null or empty action list makes the click do nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.component.ModulePageLayout;

public final class ChoiceClickListener
  implements View.OnClickListener
{
  private ModulePageLayout layout;
  private ChoiceGroup choices;
  
  public ChoiceClickListener(ModulePageLayout paramModulePageLayout, ChoiceGroup paramChoiceGroup)
  {
    this.layout = paramModulePageLayout;
    this.choices = paramChoiceGroup;
  }
  
  public final void onClick(View paramView)
  {
    if ((this.choices.actions != null) && (this.choices.actions.size() > 0))
    {
      // first selected action, else the first one
      ActionItem localActionItem = (ActionItem)this.choices.actions.get(0);
      for (int i = 0; i < this.choices.actions.size(); i++) {
        if (((ActionItem)this.choices.actions.get(i)).selected)
        {
          localActionItem = (ActionItem)this.choices.actions.get(i);
          break;
        }
      }
      // Example: with three actions and the second one selected, the second is launched along with
      // the group; with none selected, the first is launched.
      if (this.choices.actions.size() > 1)
      {
        // The group goes into the InnerItem so the launched screen gets every choice, not just the
        // picked one.
        InnerItem localInnerItem = new InnerItem(true, null, this.choices);
        ProductListLauncher.launch(ModulePageLayout.getActivity(this.layout), localActionItem, localInnerItem);
        return;
      }
      if ((this.choices.actions.size() == 1) && (localActionItem != null)) {
        ProductListLauncher.launch(ModulePageLayout.getActivity(this.layout), localActionItem, null);
      }
    }
  }
}
