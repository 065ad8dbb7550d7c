/*
 * Builds the order evaluation form: a text box with a remaining-character counter, a bar with
 * add-picture and submit buttons, and a pictures area that holds either a hint or the grid of
 * picked pictures. The listener and callback classes do the work and reach this view's state
 * through the static accessors. Picked pictures live in selectedPics and picAdapter, finished
 * uploads in uploadedPics, and getCoverPics and resolvePath look up device albums and files.
 * Activity results go to PicResultHandler, which replaces the activity's earlier callback.
 */
package cn.ralrotra.client91940.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.CharCountWatcher;
import unnamed.DismissDialogListener;
import unnamed.EvalRefreshCallback;
import unnamed.PicGridAdapter;
import unnamed.PicItem;
import unnamed.PicResultHandler;
import unnamed.PickPicsClickListener;
import unnamed.SubmitClickListener;
import unnamed.UploadResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluating an order (the action's actionParam names it, OID=&itemid=): a comment of up to 140
 * characters and pictures picked from the device, each uploaded at once; submit finishes the order.
 */
public class WeShopEvaluationView extends RelativeLayout {
    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EditText inputEdit;
    private final TextView countText;
    private final GridView picGrid;
    private final View emptyView;
    private final View picsContainer;
    private final ArrayList<UploadResult> uploadedPics = new ArrayList<UploadResult>();
    private ArrayList<PicItem> selectedPics;
    private PicGridAdapter picAdapter;

    public WeShopEvaluationView(BaseActivity context) {
        super(context);
        activity = context;
        inputEdit = new EditText(context);
        // Generated ids let the RelativeLayout rules below place views under this one.
        inputEdit.setId(View.generateViewId());
        inputEdit.setHint(R.string.evaluation_input_hint);
        inputEdit.setGravity(Gravity.TOP);
        inputEdit.setMinLines(4);
        inputEdit.addTextChangedListener(new CharCountWatcher(this));
        addView(inputEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        countText = new TextView(context);
        countText.setId(View.generateViewId());
        // The counter starts at the full 140 before anything is typed; each # in the format is
        // replaced.
        countText.setText(context.getString(R.string.evaluation_input_char_count_format).replace("#", "140"));
        LayoutParams count = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        count.addRule(BELOW, inputEdit.getId());
        count.addRule(ALIGN_PARENT_RIGHT);
        addView(countText, count);
        LinearLayout bar = new LinearLayout(context);
        bar.setId(R.id.bottom_bar);
        Button pick = new Button(context);
        pick.setText(R.string.evaluation_add_pic);
        pick.setOnClickListener(new PickPicsClickListener(this));
        bar.addView(pick);
        Button submit = new Button(context);
        submit.setText(R.string.passport_submit);
        // The submit listener gets the activity's action item, the same one whose actionParam
        // getQueryParams returns.
        submit.setOnClickListener(new SubmitClickListener(this, context.actionItem));
        bar.addView(submit);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(BELOW, countText.getId());
        addView(bar, barParams);
        FrameLayout pics = new FrameLayout(context);
        TextView empty = new TextView(context);
        empty.setText(R.string.hint_add_pic);
        pics.addView(empty);
        emptyView = empty;
        picGrid = new GridView(context);
        picGrid.setNumColumns(4);
        // The hint and the grid share one FrameLayout; the grid starts hidden, so the hint shows
        // until pictures are picked.
        picGrid.setVisibility(GONE);
        pics.addView(picGrid);
        picsContainer = pics;
        addView(pics, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Run once at construction, so the pictures area starts in whatever state that callback
        // sets.
        new EvalRefreshCallback(this).onDataChanged();
        context.setActivityResultCallback(new PicResultHandler(this));
    }

    public static BaseActivity getActivity(WeShopEvaluationView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopEvaluationView view) {
        return view.handler;
    }

    public static EditText getInputEdit(WeShopEvaluationView view) {
        return view.inputEdit;
    }

    public static TextView getCountText(WeShopEvaluationView view) {
        return view.countText;
    }

    public static InputMethodManager getInputMethodManager(WeShopEvaluationView view) {
        // Looked up from the activity on every call.
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** The device's photo albums (their names), in the order of their photos. */
    public static List<String> getCoverPics(WeShopEvaluationView view) {
        ArrayList<String> albums = new ArrayList<String>();
        Cursor cursor = view.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
        // A null cursor yields an empty list. Each name is kept once, at its first row: rows
        // Camera, Screenshots, Camera give [Camera, Screenshots]. Each row scans the list built so
        // far.
        while (cursor != null && cursor.moveToNext())
            if (!albums.contains(cursor.getString(0)))
                albums.add(cursor.getString(0));
        if (cursor != null)
            cursor.close();
        return albums;
    }

    public static ArrayList<PicItem> getSelectedPics(WeShopEvaluationView view) {
        return view.selectedPics;
    }

    public static void setSelectedPics(WeShopEvaluationView view, ArrayList<PicItem> pics) {
        view.selectedPics = pics;
    }

    /** The add button alone. */
    public static ArrayList<PicItem> getDefaultPics(WeShopEvaluationView view) {
        // A new list on every call, so one caller can add to it without affecting another's.
        ArrayList<PicItem> pics = new ArrayList<PicItem>();
        pics.add(new PicItem(3, 0));
        return pics;
    }

    public static PicGridAdapter getPicAdapter(WeShopEvaluationView view) {
        return view.picAdapter;
    }

    public static void setPicAdapter(WeShopEvaluationView view, PicGridAdapter adapter) {
        view.picAdapter = adapter;
    }

    public static GridView getPicGrid(WeShopEvaluationView view) {
        return view.picGrid;
    }

    public static View getEmptyView(WeShopEvaluationView view) {
        return view.emptyView;
    }

    public static View getPicsContainer(WeShopEvaluationView view) {
        return view.picsContainer;
    }

    public static ArrayList<UploadResult> getUploadedPics(WeShopEvaluationView view) {
        return view.uploadedPics;
    }

    /** Whether a picture has been uploaded. */
    public static boolean hasPics(WeShopEvaluationView view) {
        // Counts only finished uploads; pictures that are picked but not yet uploaded do not
        // count.
        return !view.uploadedPics.isEmpty();
    }

    public static String getQueryParams(WeShopEvaluationView view) {
        // Read from the activity on each call, so it follows whatever action item the activity
        // holds.
        return view.activity.actionItem.actionParam;
    }

    /** The file of the device photo with this MediaStore id, or null. */
    public static String resolvePath(WeShopEvaluationView view, long id) {
        Cursor cursor = view.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, MediaStore.Images.Media._ID + "=?", new String[] {String.valueOf(id)}, null);
        // No matching row, or a null cursor, gives null; the cursor is closed whenever one was
        // returned.
        String path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        if (cursor != null)
            cursor.close();
        return path;
    }

    public static void showError(WeShopEvaluationView view, BaseActivity activity, String message) {
        // Shows the message with one OK button whose listener gets this view.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_ok, new DismissDialogListener(view)).show();
    }
}
