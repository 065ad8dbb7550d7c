/*
 * Builds the shop log-in form and leaves the work to listener classes: sending the SMS code,
 * logging in and the two call buttons. Those classes read the inputs, the send-code button, the
 * activity, the input method manager and a main-thread handler through the static accessors. They
 * report errors with showAlert.
 */
package cn.ralrotra.client91940.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.DisplayUtil;
import unnamed.EmptyDialogClickListener;
import unnamed.LoginClickListener;
import unnamed.PhoneCodeClickListener;
import unnamed.PrimaryPhoneCallListener;
import unnamed.SecondaryPhoneCallListener;

/**
 * The shop log-in page: the phone number, the SMS code with its send button, the log-in button
 * and the two merchant call buttons.
 */
public class WeShopLoginView extends LinearLayout {
    private final BaseActivity activity;
    private final EditText phoneInput;
    private final EditText codeInput;
    private final Button sendCodeButton;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public WeShopLoginView(Context context) {
        super(context);
        // The context must be a BaseActivity, or the cast throws.
        activity = (BaseActivity) context;
        setOrientation(VERTICAL);
        // 16 dip converted to pixels for this screen's density, used on all four sides.
        int padding = DisplayUtil.dipToPx(context, 16);
        setPadding(padding, padding, padding, padding);
        phoneInput = new EditText(context);
        phoneInput.setHint(R.string.weshop_phone_hint);
        // The phone and number input types bring up matching keyboards.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(phoneInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout codeRow = new LinearLayout(context);
        codeInput = new EditText(context);
        codeInput.setHint(R.string.weshop_code_hint);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeRow.addView(codeInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendCodeButton = new Button(context);
        sendCodeButton.setText(R.string.weshop_validate_code_send);
        sendCodeButton.setOnClickListener(new PhoneCodeClickListener(this));
        codeRow.addView(sendCodeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(codeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Each added button goes full width at the end of the column, so these stack in this order
        // below the code row.
        addButton(R.string.weshop_login_button).setOnClickListener(new LoginClickListener(this));
        addButton(R.string.weshop_call_primary).setOnClickListener(new PrimaryPhoneCallListener(this));
        addButton(R.string.weshop_call_secondary).setOnClickListener(new SecondaryPhoneCallListener(this));
    }

    private Button addButton(int text) {
        Button button = new Button(getContext());
        button.setText(text);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public static BaseActivity getActivity(WeShopLoginView view) {
        return view.activity;
    }

    public static EditText getPhoneInput(WeShopLoginView view) {
        return view.phoneInput;
    }

    public static EditText getCodeInput(WeShopLoginView view) {
        return view.codeInput;
    }

    /**
     * Returned as a TextView, which is enough for changing its text.
     */
    public static TextView getSendCodeButton(WeShopLoginView view) {
        return view.sendCodeButton;
    }

    public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
        // Looked up from the activity on every call.
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static Handler getUiHandler(WeShopLoginView view) {
        // Bound to the main looper, so Runnables posted from a worker thread run on the UI thread.
        return view.uiHandler;
    }

    public static void showAlert(WeShopLoginView view, BaseActivity activity, String message) {
        // Shows the message with one OK button whose listener gets this view.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_ok, new EmptyDialogClickListener(view)).show();
    }
}
