/*
 * Keeps an edit row's text to at most 140 characters and shows the current length in its counter,
 * turning the counter red when the limit is exceeded.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.ActionView;

public final class CharLimitTextWatcher implements TextWatcher {
	private ActionView view;
	
	private EditItemView itemView;
	
	public CharLimitTextWatcher(ActionView view, EditItemView itemView) {
		this.view = view;
		this.itemView = itemView;
	}

	public final void afterTextChanged(Editable s) {
		if (itemView.editText.getText().length() > 140) {
			itemView.editText.getText().subSequence(0, 140);
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		itemView.countView.setText(itemView.editText.getText().length()
						+ this.view.getResources().getString(
								R.string.action_editchar));
		// Example: pasting up to 150 characters makes setText re-enter this method, which writes
		// 140 and the normal colour; the outer call then sets red, so the counter ends as 140 in
		// red.
		if (itemView.editText.getText().length() > 140) {
			itemView.editText.setText(itemView.editText.getText().subSequence(0, 140));
			itemView.countView.setTextColor(Color.RED);
		} else {
			itemView.countView.setTextColor(this.view.getResources().getColor(
					R.color.color_text_textsub));
		}
	}
}
