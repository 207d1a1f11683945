package org.linphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import unnamed.DragListener;
import unnamed.DropListener;
import welsanor.com.root.R;

/**
 * A ListView whose rows can be dragged by their handle (the row's ImageView01) and dropped on
 * another row; the listeners are told where the drag started and where it ended.
 */
public class DragNDropListView extends ListView {
    private DropListener dropListener;
    private DragListener dragListener;
    private int dragFrom = INVALID_POSITION;
    private View dragView;

    public DragNDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    /** A touch that starts on a row's handle belongs to the list, even when the row is clickable. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getAction() == MotionEvent.ACTION_DOWN && startDrag((int) ev.getX(), (int) ev.getY())
                || super.onInterceptTouchEvent(ev);
    }

    private boolean startDrag(int x, int y) {
        int position = pointToPosition(x, y);
        View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(R.id.ImageView01);
        if (handle == null || handle.getVisibility() != VISIBLE || x < handle.getLeft() || x >= handle.getRight()) {
            return false;
        }
        dragFrom = position;
        dragView = row;
        if (dragListener != null) dragListener.onStartDrag(row);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN && dragFrom == INVALID_POSITION && startDrag(x, y)) {
            return true;
        } else if (action != MotionEvent.ACTION_DOWN && dragFrom != INVALID_POSITION) {
            if (action == MotionEvent.ACTION_MOVE) {
                if (dragListener != null) dragListener.onDrag(x, y, this);
                return true;
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // the dragged row is hidden while it moves, so dropping on it finds no row
                int to = pointToPosition(x, y);
                if (dragListener != null) dragListener.onStopDrag(dragView);
                if (dropListener != null && action == MotionEvent.ACTION_UP) {
                    dropListener.onDrop(dragFrom, to == INVALID_POSITION ? dragFrom : to);
                }
                dragFrom = INVALID_POSITION;
                dragView = null;
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
