/*
 * Row holder that caches child views by id and forwards clicks on registered views to one
 * listener, along with the row's current adapter position. The three-argument constructor serves
 * body rows, with click and long click on the item view and a scrollable part. The two-argument
 * constructor serves footers, with click only. bindView toggles the expand section by comparing
 * positions, and the setters return this so calls can be chained.
 */
package com.zenbenia.ui.view.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EsFormCommonViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {

    private final SparseArray<View> viewSparseArray;
    private int moveLayoutId;
    /**
     * 0 means the row has no expand section, and bindView then does nothing.
     */
    private int expandLayoutId;

    private onItemCommonClickListener commonClickListener;

    public EsFormCommonViewHolder(View itemView, int ItemId, int moveLayoutId) {
        super(itemView);
        this.moveLayoutId = moveLayoutId;
        viewSparseArray = new SparseArray<>();
        //事件监听
        getView(ItemId).setOnClickListener(this);
        // Long clicks are registered only on body rows; footers get click handling alone.
        getView(ItemId).setOnLongClickListener(this);
    }

    public EsFormCommonViewHolder(View itemView, int ItemId) {
        super(itemView);
        viewSparseArray = new SparseArray<>();
        //事件监听
        getView(ItemId).setOnClickListener(this);
    }

    public void setExpandLayoutId(int expandLayoutId) {
        this.expandLayoutId = expandLayoutId;
    }

    /**
     * Clicks on each listed child also go to the listener, which receives the clicked child view
     * so it can tell which one was hit.
     */
    public void setChildLayoutId(int[] childLayoutId) {
        if (childLayoutId == null)
            return;
        for (int id : childLayoutId) {
            getView(id).setOnClickListener(this);
        }
    }

    public <T extends View> T getMoveView() {
        return getView(moveLayoutId);

    }

    public <T extends View> T getView(int viewId) {
        // The first lookup of an id uses findViewById and caches the result. A missing view is
        // stored as null, so it is looked up again on the next call.
        View view = viewSparseArray.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewSparseArray.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (T) view;
    }

    public void bindView(int openedPosition, int currentPosition) {
        if (expandLayoutId == 0) {
            return;
        }

        if (openedPosition == currentPosition) {
            getView(expandLayoutId).setVisibility(View.VISIBLE);
        } else {
            getView(expandLayoutId).setVisibility(View.GONE);
        }
    }

    public EsFormCommonViewHolder setText(int viewId, CharSequence CharSequence) {
        ((TextView) getView(viewId)).setText(CharSequence);
        return this;
    }

    /**
     * TextView.setTextColor takes a resolved color value, so the argument is used as a color, not
     * looked up as a resource.
     */
    public EsFormCommonViewHolder setTextColor(int viewId, int colorId) {
        ((TextView) getView(viewId)).setTextColor(colorId);
        return this;
    }

    public EsFormCommonViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public EsFormCommonViewHolder setImageResource(int viewId, int drawableId) {
        ((ImageView) getView(viewId)).setImageResource(drawableId);
        return this;
    }

    public void setCommonClickListener(onItemCommonClickListener commonClickListener) {
        this.commonClickListener = commonClickListener;
    }

    @Override
    public void onClick(View v) {
        if (commonClickListener != null) {
            // The position is read at click time, so it follows the current adapter order. During
            // layout changes it can be RecyclerView.NO_POSITION.
            commonClickListener.onItemClickListener(v, this.getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (commonClickListener != null) {
            commonClickListener.onItemLongClickListener(this.getAdapterPosition());
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public interface onItemCommonClickListener {
        void onItemClickListener(View v, int position);

        void onItemLongClickListener(int position);
    }
}
