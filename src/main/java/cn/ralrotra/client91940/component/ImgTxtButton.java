/*
 * Stacks an icon above an 11sp label, centred, with small side padding. The whole layout is made
 * clickable and focusable, so presses and focus land on the button as a unit rather than on the
 * icon or the label.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.R;

/**
 * A button of an icon over a word. The word is tagged "mText", so the highlight listeners its
 * creator installs can recolour it.
 */
public class ImgTxtButton extends LinearLayout {

    public ImgTxtButton(Context context, int iconRes, String text) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(12, 2, 12, 2);
        // Clickable and focusable on the layout itself, so click and highlight listeners attached
        // to it receive the whole button's presses.
        setClickable(true);
        setFocusable(true);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        addView(icon);
        TextView label = new TextView(context);
        label.setTag("mText");
        label.setText(text);
        label.setTextSize(11);
        // This is only the starting colour; a highlight listener can change it later through the
        // tag.
        label.setTextColor(getResources().getColor(R.color.button_text));
        addView(label);
    }
}
