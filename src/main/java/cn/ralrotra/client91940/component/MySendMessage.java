/*
 * The send bar: an EditText that takes all width the button leaves, and a send button.
 * SendClickListener is given this view and reaches the send listener, input method manager and
 * input view through the static getters to send the text and hide the keyboard.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.R;
import unnamed.DisplayUtil;
import unnamed.MessageHistoryLoader;
import unnamed.SendClickListener;

/**
 * The send bar under a chat: a text box and a send button that hands the text to the chat's send
 * listener and hides the keyboard.
 */
public class MySendMessage extends LinearLayout {
    private final EditText input;
    public final Button sendButton;
    private final InputMethodManager inputManager;
    /**
     * Stays null until setSendListener is called.
     */
    private MessageHistoryLoader sendListener;

    public MySendMessage(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // 6 dp padding on all sides.
        int padding = DisplayUtil.dipToPx(context, 6);
        setPadding(padding, padding, padding, padding);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        input = new EditText(context);
        input.setHint(R.string.message_input_hint);
        // Width 0 with weight 1 gives the input all the row's width the button leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText(R.string.message_send);
        sendButton.setOnClickListener(new SendClickListener(this));
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getMessage() {
        // Returns the current text, an empty string when nothing is typed.
        return input.getText().toString();
    }

    public void setMessage(String message) {
        input.setText(message);
    }

    public void setSendListener(MessageHistoryLoader listener) {
        sendListener = listener;
    }

    public static MessageHistoryLoader getSendListener(MySendMessage view) {
        return view.sendListener;
    }

    public static InputMethodManager getInputManager(MySendMessage view) {
        return view.inputManager;
    }

    /**
     * Exposed as a plain View, e.g. for the keyboard to be hidden from it.
     */
    public static View getInputView(MySendMessage view) {
        return view.input;
    }
}
