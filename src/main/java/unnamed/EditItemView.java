/*
 * A row view inflated from the edit item layout, exposing its icon, button, text field and
 * character counter as public fields; CharLimitTextWatcher updates the counter from the field.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.ActionView;

public final class EditItemView extends LinearLayout {
	public ImageView icon;
	public Button button;
	public EditText editText;
	public TextView countView;

	public EditItemView(ActionView view, Context context) {
		super(context);
		// 从布局模板中获取布局，并添加到对应View中
		inflate(context, R.layout.action_edititem, this);
		// 获取模板中的基本组件
		icon = (ImageView) findViewById(R.id.action_edit_icon);
		// All lookups come after inflate, because the children exist only once the layout is
		// attached.
		button = (Button) findViewById(R.id.action_edit_button);
		editText = (EditText) findViewById(R.id.action_edit_edit);
		countView = (TextView) findViewById(R.id.action_edit_charcount);
	}
}
