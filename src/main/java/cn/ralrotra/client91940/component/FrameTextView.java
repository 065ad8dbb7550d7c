/*
 * bind() draws a rounded frame behind the text, with a 2-pixel stroke and a 6-pixel corner radius.
 * Its stroke and fill depend on the state.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ModuleConfig;

/**
 * A text cell drawn in a frame; state 1 is the selected cell, 2 a normal one.
 */
public class FrameTextView extends TextView {

    public FrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ModuleConfig config, int state, int frameColor) {
        GradientDrawable frame = new GradientDrawable();
        // Only state 1 uses config.selectedTextColor and the tinted fill. Every other state, not
        // just 2, gets frameColor and an opaque white fill.
        frame.setStroke(2, state == 1 ? config.selectedTextColor : frameColor);
        frame.setColor(state == 1 ? 0xFFFFEBEE : 0xFFFFFFFF);
        frame.setCornerRadius(6);
        // A new drawable is made on each call, so cells never share or mutate one background.
        setBackgroundDrawable(frame);
    }
}
