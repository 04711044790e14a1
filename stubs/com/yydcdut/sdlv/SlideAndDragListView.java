/*
 * Stand-in for sdlv's SlideAndDragListView (com.yydcdut.sdlv), which the registry does not serve:
 * a ListView whose rows can be dragged to another place. startDrag(position), called from a row's
 * touch handler, takes the touch gesture over; while the finger moves, each time it comes over
 * another row the listener is told to move the dragged row there (onDragDropViewMoved) and the
 * list is redrawn; lifting the finger ends the drag (onDragViewDown). The app's Menu has no
 * buttons, so rows are not slid open.
 */
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SlideAndDragListView extends ListView {

    /**
     * Told where a dragged row goes; positions are the adapter's.
     */
    public interface OnDragDropListener {
        void onDragViewStart(int beginPosition);

        void onDragDropViewMoved(int fromPosition, int toPosition);

        void onDragViewDown(int finalPosition);
    }

    private OnDragDropListener mOnDragDropListener;
    private Menu mMenu;
    private boolean mDragging;
    private int mDragPosition = INVALID_POSITION;

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(Menu menu) {
        mMenu = menu;
    }

    public void setOnDragDropListener(OnDragDropListener listener) {
        mOnDragDropListener = listener;
    }

    /**
     * Starts dragging the row at adapter position; the rest of the current touch gesture moves it.
     */
    public void startDrag(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount() - getHeaderViewsCount()
                - getFooterViewsCount()) {
            return;
        }
        mDragging = true;
        mDragPosition = position;
        if (mOnDragDropListener != null) {
            mOnDragDropListener.onDragViewStart(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                moveTo((int) ev.getX(), (int) ev.getY());
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void moveTo(int x, int y) {
        int listPosition = pointToPosition(x, y);
        if (listPosition == INVALID_POSITION) {
            return;
        }
        int position = listPosition - getHeaderViewsCount();
        int count = getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (position < 0 || position >= count || position == mDragPosition) {
            return;
        }
        int from = mDragPosition;
        mDragPosition = position;
        if (mOnDragDropListener != null) {
            mOnDragDropListener.onDragDropViewMoved(from, position);
        }
        ListAdapter adapter = getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    private void endDrag() {
        mDragging = false;
        int position = mDragPosition;
        mDragPosition = INVALID_POSITION;
        if (mOnDragDropListener != null) {
            mOnDragDropListener.onDragViewDown(position);
        }
    }
}
