/*
 * Shows a directory listing in a FileListView placed in the BaseActivity layout. showDirectory
 * fills the list with the directory itself followed by the paths of the given files.
 */
package cn.ralrotra.client91940;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity {
	public ListView listView;
	private ArrayList pathList = null;
	
	/**
	 * Example: "/sdcard" holding a.txt gives ["/sdcard", "/sdcard/a.txt"], so position 0 is the
	 * directory. A null files array throws inside the try, and the exception message is shown as a
	 * toast, with the title already changed. Each call replaces pathList.
	 */
	public static void showDirectory(FileListActivity ac, String directory, File[] files)
    {
        try
        {
            ac.titleText.setText(directory);
            ac.pathList = new ArrayList();
            ac.pathList.add(directory);

            for(File f:files)
            {
                ac.pathList.add(f.getPath());
            }

           
            ac.listView.setAdapter(new FileListAdapter(ac, ac, ac.pathList));
        }
        catch(Exception ex)
        {
           Toast.makeText(ac, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainLayout.removeAllViews();
		mainLayout.addView(new FileListView(this, this));
	}
	
	public static ArrayList getPathList(FileListActivity activity){
		return activity.pathList;
	}

}
