package com.zenbenia.ui.view.pickerview.style.citypickerview.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel adapter whose rows show one text each: the row is the item layout when one is set (its
 * text view found by the item text id) or a plain centred TextView; subclasses give the text.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** No item layout: rows are plain TextViews. */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * As a text resource, 0 means the row itself is the text view. As an item resource, it means a
     * plain TextView.
     */
    protected static final int NO_RESOURCE = 0;

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * TEXT_VIEW_ITEM_RESOURCE or NO_RESOURCE gives a new TextView; any other id is inflated.
     */
    protected int itemResourceId;
    protected int itemTextResourceId;

    private final List<DataSetObserver> datasetObservers = new LinkedList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * The text of the row at index, or null when there is none.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public boolean getIsShowMainNotice(String str) {
        return false;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out of range gives null; WheelView then asks for an empty row instead.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text shows as an empty row.
            textView.setText(text == null ? "" : text);
            // The default style applies only to TEXT_VIEW_ITEM_RESOURCE rows. An inflated layout,
            // or NO_RESOURCE, keeps its own look.
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                textView.setTextColor(DEFAULT_TEXT_COLOR);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(DEFAULT_TEXT_SIZE);
                // One line, so the rows keep one height; WheelView measures only its first row.
                textView.setLines(1);
            }
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            // Same layout as a real row, so the empty row is just as high.
            textView.setText("");
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        datasetObservers.remove(observer);
    }

    /**
     * Tells the wheels shown with this adapter that its items changed.
     */
    protected void notifyDataChangedEvent() {
        // Each observing WheelView lays out its rows again.
        for (DataSetObserver observer : datasetObservers) {
            observer.onChanged();
        }
    }

    private TextView getTextView(View view, int textResource) {
        // A row that is itself a TextView is used when no text id is set. Otherwise the id is
        // looked up, falling back to the row. Null leaves the row without text.
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        }
        if (textResource != NO_RESOURCE) {
            View text = view.findViewById(textResource);
            if (text instanceof TextView) {
                return (TextView) text;
            }
        }
        return view instanceof TextView ? (TextView) view : null;
    }

    private View getView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE || resource == NO_RESOURCE) {
            return new TextView(context);
        }
        // Not attached here: WheelView adds the row with its own LayoutParams.
        return inflater.inflate(resource, parent, false);
    }
}
