/*
 * A count input: a centered number-only EditText, at least three ems wide, inside a LinearLayout.
 * RangeTextWatcher is given this view and reads the input, the upper bound and the change listener
 * through the static getters, so values set here take effect on the next text change.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.RangeTextWatcher;

/**
 * A count input kept within 0..max (typed text is capped by RangeTextWatcher); each count typed or
 * set is told to the change listener.
 */
public class MyRange extends LinearLayout {
    /** Told each count the input takes. */
    public interface OnChangeListener {
        void onValueChanged(int value);
    }

    private final EditText input;
    /**
     * Upper bound for the count unless setMax changes it.
     */
    private int max = 99999;
    /**
     * May be null until setOnChange is called.
     */
    private OnChangeListener listener;

    public MyRange(Context context) {
        this(context, null);
    }

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        input.setMinEms(3);
        // The watcher is added before any text is set, so counts set through setCount pass through
        // it as well.
        input.addTextChangedListener(new RangeTextWatcher(this));
        addView(input, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCount(int count) {
        // Setting the text fires the text watcher, so a count set here reaches the listener the
        // same way typed text does.
        input.setText(String.valueOf(count));
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOnChange(OnChangeListener listener) {
        this.listener = listener;
    }

    public static OnChangeListener getListener(MyRange range) {
        return range.listener;
    }

    public static EditText getInput(MyRange range) {
        return range.input;
    }

    public static int getMax(MyRange range) {
        return range.max;
    }
}
