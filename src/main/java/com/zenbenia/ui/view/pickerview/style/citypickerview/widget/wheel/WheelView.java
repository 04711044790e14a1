package com.zenbenia.ui.view.pickerview.style.citypickerview.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenbenia.ui.view.pickerview.style.citypickerview.widget.wheel.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel of rows from a WheelViewAdapter: visibleItems rows show, the middle one is the
 * current item, between two lines. Dragging moves the rows; on release the wheel settles on the
 * nearest row and tells its OnWheelChangedListeners. A cyclic wheel wraps around its ends.
 */
public class WheelView extends LinearLayout {

    /**
     * Keep this odd. rebuildItems lays out 2 * (visibleItems / 2) + 1 rows, so an even count gets
     * one row more, e.g. 4 gives 5.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private boolean drawShadows = true;
    private int itemHeight = 0;
    /**
     * Pixels the rows are drawn shifted by a drag. It is reset to 0 on release and when the
     * current item changes.
     */
    private float scrollOffset = 0;
    private float lastTouchY;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();

    /**
     * Any change of the adapter's data lays the rows out again. setViewAdapter moves this observer
     * from the old adapter to the new one.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#C7C7C7"));
        linePaint.setStrokeWidth(3);
        shadowPaint.setColor(0x33FFFFFF);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregistered so the old adapter no longer rebuilds this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item; a cyclic wheel takes any index modulo its count, another wheel ignores an
     * index outside its items.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps into 0..count-1. With count 10, -3 gives 7 and 12 gives 2.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Cleared so the new rows are not drawn shifted by a drag.
            scrollOffset = 0;
            // Rows are rebuilt before the listeners run, so they already see the new item.
            rebuildItems();
            notifyChangingListeners(old, currentItem);
        }
    }

    public void setVisibleItems(int count) {
        // Zero or a negative count falls back to 5.
        visibleItems = count > 0 ? count : DEFAULT_VISIBLE_ITEMS;
        rebuildItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        rebuildItems();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setLineColorStr(String color) {
        if (color == null || color.isEmpty()) {
            return;
        }
        // Takes the colour with or without a leading '#'. Color.parseColor throws
        // IllegalArgumentException on text it cannot read.
        linePaint.setColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
        invalidate();
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Lays out the rows around the current item, empty rows past the ends of a non-cyclic wheel.
     */
    private void rebuildItems() {
        // Every row is made again: the adapter gets a null convertView each time.
        removeAllViews();
        int count = getItemsCount();
        if (viewAdapter == null) {
            return;
        }
        // Clamps the current item when the adapter shrank, to 0 when it is empty. The listeners
        // are not told.
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        int half = visibleItems / 2;
        // With 5 visible rows and current item 0, i runs -2..2. On a non-cyclic wheel, -2 and -1
        // become empty rows.
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item = null;
            if (count > 0) {
                int index = i;
                if (isCyclic) {
                    index = ((i % count) + count) % count;
                }
                if (index >= 0 && index < count) {
                    item = viewAdapter.getItem(index, null, this);
                }
            }
            // The empty row keeps the row count, so the current item stays in the middle.
            if (item == null) {
                item = viewAdapter.getEmptyItem(null, this);
            }
            if (item != null) {
                addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // The first row's height stands for all rows. It places the lines and turns a drag
            // into whole rows.
            itemHeight = getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Only the rows move. The lines and shadows are drawn after restore, so they stay fixed.
        canvas.translate(0, scrollOffset);
        super.dispatchDraw(canvas);
        canvas.restore();
        if (itemHeight > 0) {
            float center = getHeight() / 2f;
            float top = center - itemHeight / 2f;
            float bottom = center + itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
            if (drawShadows) {
                canvas.drawRect(0, 0, getWidth(), top, shadowPaint);
                canvas.drawRect(0, bottom, getWidth(), getHeight(), shadowPaint);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch goes to onTouchEvent; the rows never get one.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Still consumed while disabled or empty, so the touch does not pass on.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With itemHeight 40, a drag of 70 px upwards gives round(1.75) = 2 rows forward.
                // A downward drag moves to earlier items.
                int rows = itemHeight > 0 ? Math.round(-scrollOffset / itemHeight) : 0;
                scrollOffset = 0;
                int target = currentItem + rows;
                if (!isCyclic) {
                    // A non-cyclic wheel stops at its ends. A cyclic target is wrapped by
                    // setCurrentItem.
                    target = Math.max(0, Math.min(getItemsCount() - 1, target));
                }
                if (target == currentItem) {
                    // Same item: only redraw, so the rows snap back now that the offset is 0.
                    invalidate();
                } else {
                    setCurrentItem(target);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
