/*
 * Makes each row a single TextView with 10 dip padding and an icon on the left; the icon is a
 * folder or a file, chosen by checking the path on disk as the row is bound.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client91940.FileListActivity;
import cn.ralrotra.client91940.R;

/**
 * The entries of a file list: the directory itself by its path first, then each entry by its
 * name, with a folder or file icon.
 */
public final class FileListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> paths;

    /**
     * The activity argument is not kept.
     */
    public FileListAdapter(FileListActivity activity, Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int position) {
        return paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused; any other view type is replaced by a new one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DisplayUtil.dipToPx(context, 10);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(padding);
        File file = new File(paths.get(position));
        // Row 0 shows the full path; every other row shows only the last name, for example "b.txt"
        // for a path ending in /b.txt.
        row.setText(position == 0 ? file.getPath() : file.getName());
        // A path that no longer exists is not a directory, so it gets the file icon.
        row.setCompoundDrawablesWithIntrinsicBounds(file.isDirectory() ? R.drawable.file_folder : R.drawable.file_item, 0, 0, 0);
        return row;
    }
}
