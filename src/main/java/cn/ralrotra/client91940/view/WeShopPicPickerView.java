/*
 * Lists the device photos whose album (bucket) name equals the "CoverInfo" extra in a four-column
 * grid, and keeps a selection that taps toggle by media id. The selection starts as the type 1
 * entries of the incoming "SelectedPics" list, so earlier picks stay ticked if they are still in
 * the grid. Each redraw tints a cell green when its id is in the selection, so every toggle ends
 * with notifyDataSetChanged. The header's done button closes the activity with the selection as
 * its result.
 */
package cn.ralrotra.client91940.view;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.PicItem;

import java.util.ArrayList;

/**
 * The picture picker: the device's photos of the album CoverInfo names, tapped to tick; done
 * returns 50000 with SelectedPics, the ticked photos (those picked before keep their state) and
 * the add button last.
 */
public class WeShopPicPickerView extends GridView implements AdapterView.OnItemClickListener, View.OnClickListener {
    private final BaseActivity activity;
    private final ArrayList<Long> photos = new ArrayList<Long>();
    private final ArrayList<PicItem> selected = new ArrayList<PicItem>();

    public WeShopPicPickerView(BaseActivity context) {
        super(context);
        activity = context;
        setNumColumns(4);
        // Only type 1 entries are kept; entries of any other type in the incoming list are
        // dropped. A missing extra leaves the selection empty.
        ArrayList<PicItem> picked = context.getIntent().getParcelableArrayListExtra("SelectedPics");
        for (int i = 0; picked != null && i < picked.size(); i++)
            if (picked.get(i).type == 1)
                selected.add(picked.get(i));
        // Asks for all external images with just their id and album name; the album filter is
        // applied row by row below, not in the query.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
        while (cursor != null && cursor.moveToNext())
            if (String.valueOf(cursor.getString(1)).equals(context.getIntent().getSerializableExtra("CoverInfo")))
                photos.add(cursor.getLong(0));
        if (cursor != null)
            cursor.close();
        setAdapter(new BaseAdapter() {
            public int getCount() {
                return photos.size();
            }

            public Object getItem(int position) {
                return photos.get(position);
            }

            public long getItemId(int position) {
                return photos.get(position);
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView thumb = convertView != null ? (ImageView) convertView : new ImageView(activity);
                // The height is a quarter of the screen width, so with four columns each cell is
                // about square; params are set again on recycled views too.
                thumb.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.screenWidth / 4));
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumb.setPadding(6, 6, 6, 6);
                // The 6-pixel padding lets this background show as a green frame around a selected
                // thumbnail.
                thumb.setBackgroundColor(indexOf(photos.get(position)) >= 0 ? 0xff33aa33 : 0);
                activity.imageLoader.loadImage(activity, "" + photos.get(position), thumb, activity.defaultImage, 0, 0, null, 5);
                return thumb;
            }
        });
        setOnItemClickListener(this);
        Button done = new Button(context);
        done.setText(R.string.error_finish);
        done.setOnClickListener(this);
        context.setHeaderTitle(context.getString(R.string.evaluation_add_pic), done);
    }

    /**
     * Linear search by media id; returns -1 when the id is not selected.
     */
    private int indexOf(long id) {
        for (int i = 0; i < selected.size(); i++)
            if (selected.get(i).id == id)
                return i;
        return -1;
    }

    /**
     * The adapter's getItemId returns the media id, so id here is the photo's id: a second tap on
     * the same photo removes it.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (indexOf(id) >= 0)
            selected.remove(indexOf(id));
        else
            selected.add(new PicItem(1, id));
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void onClick(View view) {
        // Appends a type 3 entry with id 0 after the photos, so the returned list always ends with
        // it, even when nothing is ticked.
        selected.add(new PicItem(3, 0));
        activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", selected));
        activity.finish();
    }
}
