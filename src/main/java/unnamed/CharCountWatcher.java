/*
 * Keeps the remaining-character counter of the evaluation input current as the user types; only
 * afterTextChanged does work, the other two TextWatcher callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopEvaluationView;

public final class CharCountWatcher
        implements
        TextWatcher {
    private WeShopEvaluationView view;

    public CharCountWatcher(WeShopEvaluationView paramWeShopEvaluationView) {
        this.view = paramWeShopEvaluationView;
    }

    public final void afterTextChanged(Editable paramEditable) {
        // Remaining count is 140 minus the current length, e.g. 25 characters typed leaves 115; it
        // turns negative once the text is longer than 140.
        int i = 140 - paramEditable.length();
        // String.replace swaps every # in the format string for the count.
        WeShopEvaluationView.getCountText(view).setText(WeShopEvaluationView.getActivity(view).getString(R.string.evaluation_input_char_count_format).replace("#", String.valueOf(i)));
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence paramCharSequence, int start, int before, int count) {
    }
}
