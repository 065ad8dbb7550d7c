/*
 * An action form from the server. setup builds a scroll view and fills it from the result's rows,
 * recording each text field and check box by name. A form action sends the action's parameters
 * plus the typed values on a background ActionRequestRunner; the runner works through the static
 * accessors, storing the reply with setResult and clearing the busy state with setFinished.
 * showContent then redraws the rows on the main thread and offers the reply's message and
 * follow-ups. Actions that are not forms go to ProductListLauncher instead.
 */
package cn.ralrotra.client91940.view;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionChoiceListener;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionRequestRunner;
import unnamed.ActionResult;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.ButtonItemView;
import unnamed.CharLimitTextWatcher;
import unnamed.CheckBoxItemView;
import unnamed.DisplayUtil;
import unnamed.EditItemView;
import unnamed.ImageItem;
import unnamed.ImageViewClickListener;
import unnamed.LoadingDialog;
import unnamed.ProductListLauncher;
import unnamed.StringPair;

/**
 * An action form from the server: its rows (buttons, check boxes, text fields, images and
 * key/value pairs) in a scrolling column. A row's form action sends the typed values, and the
 * reply replaces the rows and offers its follow-up actions, retry and finish.
 */
public class ActionView extends LinearLayout {
    /**
     * Row kinds matched against row.kind in showRows; rows of any other kind are skipped.
     */
    public static final int ROW_BUTTON = 1, ROW_CHECK_BOX = 2, ROW_EDIT = 3, ROW_IMAGE = 4, ROW_PAIR = 5;

    /**
     * Bound to the main looper, so showContent may be called from the request thread and still
     * update the views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private BaseActivity activity;
    private ActionItem actionItem;
    private ApiResult result;
    private LoadingDialog loadingDialog;
    /**
     * True while no form request is out; runAction sets it false when sending and ignores further
     * form actions until setFinished sets it back.
     */
    private volatile boolean finished = true;
    private LinearLayout formLayout;
    /** The form's inputs by field name, in row order. */
    private final Map<String, View> fields = new LinkedHashMap<String, View>();

    public ActionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows the form; shareType names the share a reply came from (0 for an action's form). */
    public void setup(BaseActivity activity, ActionItem item, ApiResult result, int shareType) {
        this.activity = activity;
        actionItem = item;
        this.result = result;
        loadingDialog = LoadingDialog.create(activity);
        ScrollView scroll = new ScrollView(activity);
        formLayout = new LinearLayout(activity);
        formLayout.setOrientation(VERTICAL);
        formLayout.setPadding(10, 10, 10, 10);
        scroll.addView(formLayout);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showRows();
    }

    private void showRows() {
        // The views and recorded inputs are cleared first so a new reply shows only its own rows
        // and sends only its own fields.
        formLayout.removeAllViews();
        fields.clear();
        for (ApiResult row : result.rows) {
            switch (row.kind) {
            case ROW_BUTTON:
                formLayout.addView(buttonRow(row));
                break;
            case ROW_CHECK_BOX: {
                CheckBoxItemView item = new CheckBoxItemView(this, activity);
                item.checkBox.setText(row.title);
                // Checked only when the value is exactly "1".
                item.checkBox.setChecked("1".equals(row.value));
                fields.put(row.name, item.checkBox);
                formLayout.addView(item);
                break;
            }
            case ROW_EDIT: {
                EditItemView item = new EditItemView(this, activity);
                item.icon.setVisibility(GONE);
                item.editText.setHint(row.title);
                // The watcher is added before the text is set, so the server's initial value
                // passes through it too.
                item.editText.addTextChangedListener(new CharLimitTextWatcher(this, item));
                item.editText.setText(row.value);
                if (row.actions.size() > 0) {
                    item.button.setText(row.actions.get(0).title);
                    // Only the first action's title is shown; the listener gets the whole row.
                    item.button.setOnClickListener(new ActionItemClickListener(this, row));
                } else {
                    item.button.setVisibility(GONE);
                }
                fields.put(row.name, item.editText);
                formLayout.addView(item);
                break;
            }
            case ROW_IMAGE: {
                ImageItem image = new ImageItem();
                image.sourceId = row.value;
                ImageView view = new ImageView(activity);
                view.setAdjustViewBounds(true);
                // Full screen width less 20 px, with no fixed height.
                int width = activity.screenWidth - 20;
                activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, image.sourceId, width), view,
                        activity.defaultImage, width, 0, null, 0);
                view.setOnClickListener(new ImageViewClickListener(this, image));
                formLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                break;
            }
            case ROW_PAIR: {
                LinearLayout line = new LinearLayout(activity);
                line.setPadding(0, 6, 0, 6);
                TextView key = new TextView(activity);
                // The key's title followed by a colon, in the secondary text color.
                key.setText(row.title + "：");
                key.setTextColor(getResources().getColor(R.color.color_text_textsub));
                TextView value = new TextView(activity);
                value.setText(row.value);
                line.addView(key);
                line.addView(value);
                formLayout.addView(line);
                break;
            }
            default:
                break;
            }
        }
    }

    private ButtonItemView buttonRow(ApiResult row) {
        ButtonItemView item = new ButtonItemView(this, activity);
        ActionItem action = row.actions.size() > 0 ? row.actions.get(0) : null;
        // Shows the row title when it has one, else the first action's title; with no action the
        // button keeps the row title and is disabled.
        item.actionButton.setText(row.title.length() > 0 || action == null ? row.title : action.title);
        if (action == null) {
            item.actionButton.setEnabled(false);
        } else {
            item.actionButton.setOnClickListener(new ActionItemClickListener(this, row));
        }
        // The 32 dp icon shows only for an action with a non-empty icon URL; otherwise the whole
        // left part is hidden.
        if (action != null && action.iconUrl.length() > 0) {
            int size = DisplayUtil.dipToPx(activity, 32);
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, action.iconUrl, size, size), item.iconView,
                    size, size, null, 0);
        } else {
            item.leftLayout.setVisibility(GONE);
        }
        return item;
    }

    /** The typed values: one name/value pair per text field and check box. */
    private ArrayList<StringPair> values() {
        ArrayList<StringPair> pairs = new ArrayList<StringPair>();
        for (Map.Entry<String, View> field : fields.entrySet()) {
            View input = field.getValue();
            // Check boxes give "1" or "0"; every other recorded input is an EditText, as showRows
            // records only those two kinds.
            String value = input instanceof CheckBox ? (((CheckBox) input).isChecked() ? "1" : "0")
                    : ((EditText) input).getText().toString();
            pairs.add(new StringPair(this, field.getKey(), value));
        }
        return pairs;
    }

    /**
     * Shows a reply's message with a list: its follow-up actions, retry unless hideRetry, then
     * finish.
     */
    public void showActionResult(ActionResult status) {
        // The list order is the reply's actions, then retry, then finish, which
        // ActionChoiceListener maps back by index: two actions without hideRetry give four
        // entries, finish at index 3.
        ArrayList<CharSequence> titles = new ArrayList<CharSequence>();
        for (ActionItem item : status.actionItems)
            titles.add(item.title);
        if (!status.hideRetry)
            titles.add(activity.getString(R.string.error_retry));
        titles.add(activity.getString(R.string.error_finish));
        CharSequence[] items = titles.toArray(new CharSequence[titles.size()]);
        new AlertDialog.Builder(activity)
                .setTitle(status.message.length() > 0 ? status.message : activity.getString(R.string.dialog_title))
                .setItems(items, new ActionChoiceListener(this, status, items)).show();
    }

    /**
     * Runs a row's action. A form action sends the form's extra and typed values with it and
     * shows the reply here; any other action goes to the router.
     */
    public static void runAction(ActionView view, Activity activity, ActionItem item, String extra) {
        // Non-form actions launch straight away, even while a form request is out.
        if (item.actionType != ProductListLauncher.ACTION_FORM) {
            ProductListLauncher.launch(activity, item, null);
            return;
        }
        if (!view.finished)
            return;
        StringBuilder param = new StringBuilder(item.actionParam);
        if (extra != null && extra.length() > 0)
            param.append('&').append(extra);
        for (StringPair pair : view.values())
            param.append('&').append(URLEncoder.encode(pair.first)).append('=').append(URLEncoder.encode(pair.second));
        // The request goes out in a copy, so the original item's actionParam never grows with the
        // values and repeated sends start from the same parameters.
        ActionItem post = new ActionItem();
        post.zid = item.zid;
        post.actionId = item.actionId;
        post.sourceId = item.sourceId;
        post.actionType = item.actionType;
        post.title = item.title;
        post.actionParam = param.toString();
        // The request runner reads the action to send through getActionItem, so this must be
        // stored before the thread starts.
        view.actionItem = post;
        view.finished = false;
        view.loadingDialog.show();
        new Thread(getLoadRunnable(view)).start();
    }

    /** Shows the stored result's rows, and its message and follow-ups when it has them. */
    public static void showContent(final ActionView view) {
        view.handler.post(new Runnable() {
            public void run() {
                // Rows are rebuilt from the result stored by setResult before this was called.
                view.showRows();
                ActionResult status = view.result.status;
                // The dialog appears only when the reply has a message or at least one follow-up
                // action.
                if (status.message.length() > 0 || status.actionItems.size() > 0)
                    view.showActionResult(status);
            }
        });
    }

    public static BaseActivity getActivity(ActionView view) {
        return view.activity;
    }

    public static LoadingDialog getLoadingDialog(ActionView view) {
        return view.loadingDialog;
    }

    public static Runnable getLoadRunnable(ActionView view) {
        // Returns a new ActionRequestRunner on every call.
        return new ActionRequestRunner(view);
    }

    public static ActionItem getActionItem(ActionView view) {
        return view.actionItem;
    }

    public static ApiResult getResult(ActionView view) {
        return view.result;
    }

    public static void setResult(ActionView view, ApiResult result) {
        view.result = result;
    }

    public static void setFinished(ActionView view, boolean finished) {
        view.finished = finished;
    }
}
