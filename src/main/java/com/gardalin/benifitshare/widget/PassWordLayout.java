/*
 * Draws six bordered boxes itself and takes input by declaring itself a text editor, so the soft
 * keyboard connects to this layout and its key presses reach onKeyDown. The typed digits live only
 * in mPwd. After each change, changed() redraws the boxes as dots from its length and then informs
 * the listener. Clicking the layout focuses it and raises the keyboard.
 */
package com.gardalin.benifitshare.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for the payment password, fed by the soft keyboard: a digit fills the next box with a
 * dot, delete clears the last one; the sixth digit or the keyboard's done key finishes the entry.
 */
public class PassWordLayout extends LinearLayout {
    private static final int LENGTH = 6;
    private final StringBuilder mPwd = new StringBuilder();
    /**
     * May stay null: input is still recorded and drawn, but ENTER then goes to the default
     * handling instead of being consumed.
     */
    private pwdChangeListener mListener;

    public interface pwdChangeListener {
        void onChange(String passString);

        void onNull();

        void onFinished(String passString);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // requestFocus in showKey can only succeed from touch on a view that is focusable in touch
        // mode.
        setFocusableInTouchMode(true);
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF222222);
            GradientDrawable border = new GradientDrawable();
            // The stroke is one dp truncated to whole pixels, so at density 1.5 it is 1 px.
            border.setStroke((int) d, 0xFF888888);
            box.setBackground(border);
            // Width 0 with weight 1 splits the row evenly among the six boxes; each box is 44 dp
            // high.
            addView(box, new LayoutParams(0, (int) (44 * d), 1));
        }
        setOnClickListener(v -> showKey());
    }

    public void setPwdChangeListener(pwdChangeListener listener) {
        mListener = listener;
    }

    public String getPassString() {
        return mPwd.toString();
    }

    public void removeAllPwd() {
        mPwd.setLength(0);
        changed();
    }

    public void showKey() {
        requestFocus();
        imm().showSoftInput(this, 0);
    }

    public void noKey() {
        imm().hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the keyboard for numeric, password-style input with a done action.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // no editor behind it: typed text and the done action arrive here as key events
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Digits after the sixth are swallowed: the key is still consumed, but nothing is
            // stored.
            if (mPwd.length() < LENGTH) {
                // The key-code offset gives the digit: KEYCODE_7 minus KEYCODE_0 is 7, which
                // append(int) adds as the character '7'.
                mPwd.append(keyCode - KeyEvent.KEYCODE_0);
                changed();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (mPwd.length() > 0) {
                mPwd.setLength(mPwd.length() - 1);
                changed();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER && mListener != null) {
            mListener.onFinished(getPassString());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void changed() {
        for (int i = 0; i < LENGTH; i++) {
            ((TextView) getChildAt(i)).setText(i < mPwd.length() ? "●" : "");
        }
        if (mListener == null) {
            return;
        }
        // Each change fires exactly one of onNull or onChange. onFinished follows onChange only
        // when the length has just reached six, so deleting from six back to five calls only
        // onChange.
        if (mPwd.length() == 0) {
            mListener.onNull();
        } else {
            mListener.onChange(getPassString());
            if (mPwd.length() == LENGTH) {
                mListener.onFinished(getPassString());
            }
        }
    }
}
