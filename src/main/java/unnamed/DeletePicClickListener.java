/*
 * Deletes one picture from the grid's list and asks the grid to redraw.
 */
package unnamed;

import android.view.View;

/**
 * Removes one picture from the evaluation's grid.
 */
final class DeletePicClickListener implements View.OnClickListener {
    private final PicGridAdapter adapter;
    private final int index;

    DeletePicClickListener(PicGridAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    public void onClick(View view) {
        // The index is fixed when the listener is made, so it must still point at the same picture
        // when the tap comes.
        adapter.getItems().remove(index);
        // Without this notify the grid would keep showing the removed picture.
        adapter.notifyDataSetChanged();
    }
}
