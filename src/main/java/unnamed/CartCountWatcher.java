/*
 * Copies the text of a shop row's note input into the view's seller notes after every edit, so a
 * note always holds the input's full current text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a shop row's seller note: what is typed goes into the note whose count is the row's.
 */
final class CartCountWatcher implements TextWatcher {
    private final OrderCartAdapter adapter;
    private final CartItem item;

    CartCountWatcher(OrderCartAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Notes are matched by count alone, so every note with the row's count takes the text, and
        // no note changes when none matches.
        for (CartNote note : adapter.cartView.notes)
            if (note.count == item.count)
                note.remark = s.toString();
    }
}
