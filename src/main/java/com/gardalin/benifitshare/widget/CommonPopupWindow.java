package com.gardalin.benifitshare.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow holding one layout; subclasses fill its views in initView() and wire them in
 * initEvent(). showBashOfAnchor places it beside an anchor view by LayoutGravity's flags.
 */
public abstract class CommonPopupWindow {
    private final View mContentView;
    private final PopupWindow mPopupWindow;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        mContentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        mPopupWindow = new PopupWindow(mContentView, width, height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    public View getContentView() {
        return mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /** Shows the window where gravity puts it against anchor, then moved by xOff and yOff. */
    public void showBashOfAnchor(View anchor, LayoutGravity gravity, int xOff, int yOff) {
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = mContentView.getMeasuredWidth(), h = mContentView.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight(), g = gravity.layoutGravity;
        // offsets from the anchor's bottom-left corner, where showAsDropDown starts
        int x = (g & 2) != 0 ? aw - w : (g & 4) != 0 ? -w : (g & 8) != 0 ? aw : (g & 16) != 0 ? (aw - w) / 2 : 0;
        int y = (g & 32) != 0 ? -ah : (g & 64) != 0 ? -h : (g & 128) != 0 ? -ah - h
                : (g & 512) != 0 ? -(ah + h) / 2 : 0;
        mPopupWindow.showAsDropDown(anchor, x + xOff, y + yOff);
    }

    /**
     * Position flags. Horizontal: 1 left edges aligned, 2 right edges aligned, 4 left of the
     * anchor, 8 right of it, 16 centred. Vertical: 32 tops aligned, 64 bottoms aligned, 128 above
     * the anchor, 256 below it, 512 centred.
     */
    public static class LayoutGravity {
        private int layoutGravity;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        public void setHoriGravity(int gravity) {
            layoutGravity = layoutGravity & ~0x1f | gravity;
        }

        public void setVertGravity(int gravity) {
            layoutGravity = layoutGravity & ~0x3e0 | gravity;
        }
    }
}
