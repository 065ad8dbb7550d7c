/*
 * A row view inflated from the check-box item layout that exposes its check box as a public field.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.ActionView;

/** 带CheckBox的ListItem样式 */
public final class CheckBoxItemView extends LinearLayout {
	public CheckBox checkBox;

	public CheckBoxItemView(ActionView view, Context context) {
		super(context);
		// 从布局模板中获取布局，并添加到对应View中
		inflate(context, R.layout.action_checkboxitem, this);
		// The lookup works only after inflate has attached the layout.
		checkBox = (CheckBox) findViewById(R.id.action_select_checkbox);
	}
}
