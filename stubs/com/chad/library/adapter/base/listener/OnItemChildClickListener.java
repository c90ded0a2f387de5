package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Stand-in for the BaseRecyclerViewAdapterHelper v2 child-click listener that this app calls,
 * written from the app's calls: a tap on a row's child view recorded by
 * {@link BaseViewHolder#addOnClickListener} reports that view and the row's position, and the row
 * itself gets no click.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    private float mDownX;
    private float mDownY;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            return false;
        }
        if (e.getActionMasked() != MotionEvent.ACTION_UP) {
            return false;
        }
        int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null || Math.abs(e.getX() - mDownX) > slop || Math.abs(e.getY() - mDownY) > slop) {
            return false;
        }
        BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(row);
        int position = holder.getAdapterPosition();
        Rect rect = new Rect();
        for (int id : holder.getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child == null || !child.isShown() || position == RecyclerView.NO_POSITION) {
                continue;
            }
            child.getDrawingRect(rect);
            rv.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                onSimpleItemChildClick((BaseQuickAdapter) rv.getAdapter(), child, position);
                // Taking the rest of the gesture cancels the row's own click.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
