/*
 * Inflates the search module layout into this container and exposes its text input and its label
 * as public fields.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.R;

/**
 * SearchBoxView.java
 *
 */

public final class SearchBoxView extends LinearLayout {
	
	public EditText input;
	public TextView label;

	public SearchBoxView(ModulePageLayout modulepagelayout, Context context) {
		super(context);
        inflate(context, R.layout.module_search, this);  // 将 XML 文件定义的布局实例化到 this 对象中

        // Both lookups rely on the inflate above having attached the layout first.
        input = (EditText)findViewById(R.id.module_search_input);
        label = (TextView)findViewById(R.id.module_search_label);
	}
	
}
