/*
 * Drives a vertical price ladder in a RecyclerView. Each row stands for an integer tick count, and
 * its price is that count times the tick price from the EsTradePointData singleton.
 * updateLastPrice, setData, addHeaderData and addLastData build the row list in descending tick
 * order. onBindViewHolder fills five cells per row from the singleton, tags each cell with the row
 * price and makes the adapter the touch listener of every cell. A press that starts and ends on
 * one cell reports that price and a column code to OnItemClickListener.
 */
package com.zenbenia.ui.trade.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.data.trade.EsTradePointData;
import com.zenbenia.ui.trade.point.EsTradeClickPriceView;
import com.zenbenia.ui.util.EsCalculateUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class EsClickOrderAdapter extends RecyclerView.Adapter<EsClickOrderAdapter.ItemViewHolder> implements
        View.OnTouchListener {

    /**
     * Half-width of the list built by updateLastPrice: rows run from the last-price tick count
     * plus this value down to minus it, which is 200001 rows when none are cut off.
     */
    private static final int NUM_INIT_COUNT = 100000;

    /**
     * Column codes passed as clickType to OnItemClickListener; onTouch derives them from the
     * touched cell's id, and setViewColor uses them to pick the background to restore.
     */
    public static final int TRADE_CLICK_COLUMN_TYPE_CANCEL_BUY = 0;
    public static final int TRADE_CLICK_COLUMN_TYPE_BID_QTY = 1;
    public static final int TRADE_CLICK_COLUMN_TYPE_LAST_PRICE = 2;
    public static final int TRADE_CLICK_COLUMN_TYPE_ASK_QTY = 3;
    public static final int TRADE_CLICK_COLUMN_TYPE_CANCEL_SELL = 4;

    /**
     * Y of the ACTION_DOWN in the pressed cell's coordinates, compared on release to tell a tap
     * from a drag.
     */
    private float mClickY;
    private int mFirstPosition;
    private int mLastPosition;
    /**
     * Tick count of the last price, set by updateLastPrice; only getLastPricePosition and the
     * last-price flag in onBindViewHolder read it.
     */
    private int mPosition;
    private Context mContext;

    /**
     * Tick counts, one per row, highest first.
     */
    private List<Integer> mPositionList;
    /**
     * Price and view of the pending press; a non-null mClickPrice means a press is in progress.
     */
    private Double mClickPrice;
    private View mClickView;

    private OnItemClickListener mItemClickListener;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int motionAction = motionEvent.getAction();
        // Only one cell is tracked at a time. While a press is pending, events from other cells
        // are ignored. Only UP or CANCEL on the same cell view that received ACTION_DOWN ends it.
        if ((mClickPrice == null) || ((mClickView == view) &&
                ((motionAction == MotionEvent.ACTION_UP) || (motionAction == MotionEvent.ACTION_CANCEL)))) {
            if ((motionAction == MotionEvent.ACTION_UP) ||
                    (motionAction == MotionEvent.ACTION_CANCEL) ||
                    (motionAction == MotionEvent.ACTION_DOWN)) {
                if (motionAction == MotionEvent.ACTION_DOWN) {
                    mClickView = view;
                    // The tag is the boxed row price set in onBindViewHolder.
                    mClickPrice = (Double) view.getTag();
                    // Every column gets the same pressed colour; setViewColor puts back the
                    // column's own colour on release.
                    mClickView.setBackgroundResource(R.color.es_trade_click_order_cell_bg_bid_qty_click);
                    mClickY = motionEvent.getY();
                    return true;
                }

                // Vertical travel since ACTION_DOWN, e.g. down at 40 and up at 170 gives 130,
                // which is 100 or more, so no callback is made.
                float deltaY = Math.abs(mClickY - motionEvent.getY());

                if ((mItemClickListener != null) && (mClickPrice != null) && (mClickView != null)) {
                    int clickType = -1;
                    int viewId = view.getId();
                    if (viewId == R.id.es_click_order_view_buy) {
                        clickType = TRADE_CLICK_COLUMN_TYPE_CANCEL_BUY;
                    } else if (viewId == R.id.es_click_order_view_buy_qty) {
                        clickType = TRADE_CLICK_COLUMN_TYPE_BID_QTY;
                    } else if (viewId == R.id.es_click_order_view_last) {
                        clickType = TRADE_CLICK_COLUMN_TYPE_LAST_PRICE;
                    } else if (viewId == R.id.es_click_order_view_sell_qty) {
                        clickType = TRADE_CLICK_COLUMN_TYPE_ASK_QTY;
                    } else if (viewId == R.id.es_click_order_view_sell) {
                        clickType = TRADE_CLICK_COLUMN_TYPE_CANCEL_SELL;
                    }
                    setViewColor(clickType);

                    if (deltaY < 100) {
                        mItemClickListener.onItemClick(mClickPrice, clickType);
                    }
                    // Clearing both ends the press whether or not the listener ran, so the next
                    // ACTION_DOWN on any cell is accepted.
                    mClickView = null;
                    mClickPrice = null;
                }
            }
        }
        // Returning true for every event, even ignored ones, keeps the cell's own onTouchEvent
        // from running.
        return true;
    }


    /**
     * Needs mClickView to be non-null; the last-price column and -1 fall to default, so their
     * background is not changed here.
     */
    private void setViewColor(int clickType) { //点击后，恢复单元格原本的背景色
        switch (clickType) {
            case TRADE_CLICK_COLUMN_TYPE_CANCEL_BUY:
            case TRADE_CLICK_COLUMN_TYPE_CANCEL_SELL:
                mClickView.setBackgroundResource(R.color.es_viewBkColor);
                break;
            case TRADE_CLICK_COLUMN_TYPE_BID_QTY:
                mClickView.setBackgroundResource(R.color.es_trade_click_order_cell_bg_bid_qty_normal);
                break;
            case TRADE_CLICK_COLUMN_TYPE_ASK_QTY:
                mClickView.setBackgroundResource(R.color.es_trade_click_order_cell_bg_ask_qty_normal);
                break;
            default:
                break;
        }
    }

    public EsClickOrderAdapter(Context indexContext) {
        mContext = indexContext;
        mPositionList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.es_click_order_view_item, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Row price is tick price times the row's tick count, e.g. tick 0.5 and entry 21 give
        // 10.5; every cell text is looked up by that price.
        double price = EsTradePointData.getInstance().getTickPrice() * mPositionList.get(position);
        BigInteger askPos = EsTradePointData.getInstance().getPositionByPrice(price, 'B');
        BigInteger bidPos = EsTradePointData.getInstance().getPositionByPrice(price, 'S');
        // The flag is true only on the row at the last index holding mPosition.
        holder.mLastPrice.setPrice(price, askPos, bidPos, mPositionList.lastIndexOf(mPosition)
                == position);
        holder.mBuyPrice.setText(EsTradePointData.getInstance().getParOrderQty(price, 'B'));
        holder.mBuyQty.setText(EsTradePointData.getInstance().getQuoteQty(price, 'B'));
        holder.mSellQty.setText(EsTradePointData.getInstance().getQuoteQty(price, 'S'));
        holder.mSellPrice.setText(EsTradePointData.getInstance().getParOrderQty(price, 'S'));
        // 设置Tag 用于处理点击事件
        holder.mBuyPrice.setTag(price);
        holder.mBuyQty.setTag(price);
        holder.mLastPrice.setTag(price);
        holder.mSellQty.setTag(price);
        holder.mSellPrice.setTag(price);

        holder.mBuyPrice.setOnTouchListener(this);
        holder.mBuyQty.setOnTouchListener(this);
        holder.mLastPrice.setOnTouchListener(this);
        holder.mSellQty.setOnTouchListener(this);
        holder.mSellPrice.setOnTouchListener(this);
    }

    @Override
    public int getItemCount() {
        return mPositionList.size();
    }

    public void setData(List<Integer> data) {
        // Keeps the caller's list itself, so the later clear and add calls in updateLastPrice,
        // addHeaderData and addLastData change that same list.
        mPositionList = data;
    }

    public void setFirstAndLastPosition(int firstPosition, int lastPosition) {
        mFirstPosition = firstPosition;
        mLastPosition = lastPosition;
    }

    public void addHeaderData() {
        // Prepends one tick above the top and keeps the descending order, e.g. [21, 20] becomes
        // [22, 21, 20]; an empty list makes get(0) throw.
        int firstDataPosition = mPositionList.get(0);
        // The copy is needed because clear empties the rows before they are added back.
        List<Integer> cloneDataList = new ArrayList<>(mPositionList);
        mPositionList.clear();
        mPositionList.add(firstDataPosition + 1);
        mPositionList.addAll(cloneDataList);
        notifyDataSetChanged();
    }

    public void addLastData() {
        // Appends one tick below the bottom, e.g. [21, 20] becomes [21, 20, 19]; throws on an
        // empty list.
        int lastDataPosition = mPositionList.get(getItemCount() - 1);
        mPositionList.add(lastDataPosition - 1);
        notifyDataSetChanged();
    }

    public void updateLastPrice() {
        // Truncates toward zero, e.g. last 10.74 with tick 0.5 gives 21.
        mPosition = EsCalculateUtil.ticksOf(EsTradePointData.getInstance().getLastPrice(), EsTradePointData
                .getInstance().getTickPrice());

        // The list is rebuilt only when the last price is to be centred. Unless negatives are
        // shown, the loop stops after adding 0, so a last tick of 21 gives 100021 down to 0,
        // 100022 rows. This method makes no notify call.
        if (EsTradePointData.getInstance().isLastPriceCentered()) {
            mPositionList.clear();
            for (int i = mPosition + NUM_INIT_COUNT; i >= mPosition - NUM_INIT_COUNT; i--) {
                mPositionList.add(i);
                if (i <= 0 && !EsTradePointData.getInstance().isShowNegative()) {
                    break;
                }
            }
        }
    }

    public int getLastPricePosition() {
        // This is -1 when mPosition is not in the list.
        int lastIndexOf = mPositionList.lastIndexOf(mPosition);
        int centerOfRecyclerViewPosition = (mLastPosition + mFirstPosition) / 2;
        // The subtraction is integer division, so ceil gets an already truncated value: first 10
        // and last 25 give 7. With first 10 and last 30, the center is 20 and the offset 10, so a
        // last-price index of 50 returns 60 and an index of 5 returns -5.
        int offset = (int)Math.ceil((mLastPosition - mFirstPosition)/2);
        if(offset == 0){
            // Reached when last minus first is 0 or 1; a fixed shift of 5 rows is used then.
            return lastIndexOf - 5;
        }
        if (lastIndexOf < centerOfRecyclerViewPosition) {
            return lastIndexOf - offset;
        } else {
            return lastIndexOf + offset;
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Holds a row's five cells; their ids are the ones onTouch maps to column codes.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mBuyPrice;
        TextView mBuyQty;
        EsTradeClickPriceView mLastPrice;
        TextView mSellQty;
        TextView mSellPrice;

        ItemViewHolder(View itemView) {
            super(itemView);
            mBuyPrice = itemView.findViewById(R.id.es_click_order_view_buy);
            mBuyQty = itemView.findViewById(R.id.es_click_order_view_buy_qty);
            mLastPrice = itemView.findViewById(R.id.es_click_order_view_last);
            mSellQty = itemView.findViewById(R.id.es_click_order_view_sell_qty);
            mSellPrice = itemView.findViewById(R.id.es_click_order_view_sell);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(double price, int clickType);
    }
}
