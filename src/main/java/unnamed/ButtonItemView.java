/*
 * A row view inflated from the button item layout. It exposes its left and right containers, its
 * icon and its button as public fields for the caller to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.ActionView;

/** 带Button的ListItem样式 */
public final class ButtonItemView extends LinearLayout {
	public RelativeLayout leftLayout;
	public RelativeLayout rightLayout;
	public ImageView iconView;
	public Button actionButton;

	public ButtonItemView(ActionView view, Context context) {
		super(context);
		// 从布局模板中获取布局，并添加到对应View中
		inflate(context, R.layout.action_buttonitem, this);
		// These lookups must follow inflate, because the children exist only once the layout is
		// attached to this view.
		leftLayout = (RelativeLayout) findViewById(R.id.action_button_layoutleft);
		rightLayout = (RelativeLayout) findViewById(R.id.action_button_layoutright);
		iconView = (ImageView) findViewById(R.id.action_button_icon);
		actionButton = (Button) findViewById(R.id.action_button_button);
	}

}
