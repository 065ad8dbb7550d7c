/*
 * Builds a full-size list view, stores it in the activity's listView field and shows the starting
 * directory through the activity. Each tap looks up the tapped path in the activity's path list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.File;

import cn.ralrotra.client91940.FileListActivity;

/**
 * The file list: shows the directory in the Directory extra (the app's files directory when
 * there is none), and tapping a directory shows that one.
 */
public final class FileListView extends LinearLayout implements AdapterView.OnItemClickListener {
    private final FileListActivity activity;

    public FileListView(FileListActivity context, FileListActivity activity) {
        super(context);
        this.activity = activity;
        // Relative layout params make the list fill its parent.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.listView = new ListView(context);
        activity.listView.setOnItemClickListener(this);
        addView(activity.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        String directory = activity.getIntent().getStringExtra("Directory");
        // An empty extra falls back to the files directory just as a missing one does.
        if (directory == null || directory.length() == 0)
            directory = context.getFilesDir().getPath();
        FileListActivity.showDirectory(activity, directory, new File(directory).listFiles());
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's current path list, so that list must match what the
        // list view shows.
        File file = new File((String) FileListActivity.getPathList(activity).get(position));
        // Tapping something that is not a directory does nothing.
        if (file.isDirectory())
            FileListActivity.showDirectory(activity, file.getPath(), file.listFiles());
    }
}
