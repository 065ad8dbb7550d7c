package unnamed;

import android.view.View;

/**
 * Opens a grid cell's list item: its first action.
 */
final class ImageClickListener implements View.OnClickListener {
    private ImageGridAdapter adapter;
    private ListItem item;

    ImageClickListener(ImageGridAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        if (item.items.size() > 0)
            ProductListLauncher.launch(adapter.activity, item.items.get(0), null);
    }
}
