/*
 * Shows a dialog that cannot be dismissed by cancelling. Its message is the Status extra and its
 * only button is labelled with the ActionItem's title. The button listener and the key listener
 * are given this activity and read finishOnClick, finishType and action through the static
 * accessors. A missing UIControl reads as 0, which makes finishOnClick false.
 */
package cn.ralrotra.client91940.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.DialogResultListener;
import unnamed.KeyBackDismissListener;

/**
 * Shows a result's message with its follow-up action. UIControl above 0 is the finish type that
 * the button returns (1, 2, 6) or acts on (7, 8); 0 runs the action and leaves this open.
 */
public class AlertDialogActivity extends Activity {
    private boolean finishOnClick;
    private int finishType;
    private ActionItem action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ActionItem extra is required, because its title labels the button below.
        action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        finishType = getIntent().getIntExtra("UIControl", 0);
        // For example, UIControl 7 gives finishType 7 and finishOnClick true. An absent or zero
        // value gives 0 and false.
        finishOnClick = finishType > 0;
        // setCancelable(false) stops the back key and outside touches from dismissing the dialog.
        // Key presses go to KeyBackDismissListener instead.
        new AlertDialog.Builder(this).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
                .setMessage(getIntent().getStringExtra("Status"))
                .setPositiveButton(action.title, new DialogResultListener(this))
                .setOnKeyListener(new KeyBackDismissListener(this))
                .setCancelable(false).show();
    }

    public static boolean isFinishOnClick(AlertDialogActivity activity) {
        return activity.finishOnClick;
    }

    public static int getFinishType(AlertDialogActivity activity) {
        return activity.finishType;
    }

    public static ActionItem getAction(AlertDialogActivity activity) {
        return activity.action;
    }
}
