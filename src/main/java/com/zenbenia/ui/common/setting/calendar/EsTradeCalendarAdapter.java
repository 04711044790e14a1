/*
 * Displays a flat list of trade-calendar entries in a RecyclerView, giving each row a colored side
 * strip, a contract-and-content line and an exchange title. The title appears only on the first
 * row of each exchange. To decide that, every bind rescans all earlier entries and collects their
 * exchange names in a shared set. The exchange name comes from the contract number's prefix and is
 * read from string resources.
 */
package com.zenbenia.ui.common.setting.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.news.CalendarExchangeData;
import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import skin.support.content.res.SkinCompatResources;

public class EsTradeCalendarAdapter extends RecyclerView.Adapter<EsTradeCalendarAdapter.ViewHolder> {
    /**
     * refreshCalendarData swaps this reference for the caller's list without copying it. Later
     * changes the caller makes to that list therefore show up here.
     */
    private List<CalendarExchangeData> mCalendarDataList = new ArrayList<>();
    /**
     * This holds the exchanges of the entries above the row being bound. The set is rebuilt
     * on each bind and is also emptied by refreshCalendarData.
     */
    private final Set<String> mExchangeSet = new HashSet<>();
    private final Context mContext;

    public EsTradeCalendarAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns null for a position past the end of the list instead of throwing. Callers must check
     * for null.
     */
    private CalendarExchangeData getItem(int position) {
        return position < mCalendarDataList.size() ? mCalendarDataList.get(position) : null;
    }

    /**
     * Only replaces the data and resets the set; it sends no change notification. The caller has
     * to notify the adapter afterwards for the rows to redraw.
     */
    public void refreshCalendarData(List<CalendarExchangeData> dataList) {
        mExchangeSet.clear();
        mCalendarDataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views to the parent itself.
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_activity_trade_calendar_item, parent, false);

        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < this.getItemCount()) {
            CalendarExchangeData data = getItem(position);
            if (data != null) {
                // The strip color depends on the entry type; see getSideColor for how each type
                // maps to a color.
                holder.side.setBackgroundColor(SkinCompatResources.getColor(mContext, getSideColor(data.getType())));

                String exchange = getExchange(data.getContractNo());

                // The title shows only when no earlier entry has the same exchange, whatever
                // the bind order.
                mExchangeSet.clear();
                // Collects the exchange of every row above this one. The cost grows with the
                // position, but the result does not depend on which rows were bound before. For
                // exchanges ZCE, ZCE, DCE, row 0 and row 2 show a title and row 1 hides it.
                for (int i = 0; i < position; i++) {
                    CalendarExchangeData prev = getItem(i);
                    if (prev != null) {
                        mExchangeSet.add(getExchange(prev.getContractNo()));
                    }
                }
                if (mExchangeSet.contains(exchange)) {
                    holder.title.setVisibility(View.GONE);
                } else {
                    mExchangeSet.add(exchange);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(exchange);
                }

                // The content line is the contract number, a single space, then the entry text.
                holder.content.setText(String.format("%s %s", data.getContractNo(), data.getContent()));
            }
        }
    }

    /**
     * Maps type 1 to green, type 2 to yellow and types 3 to 5 to red. Any other type returns 0
     * instead of a color resource id.
     */
    private int getSideColor(int type) {
        switch (type) {
            case 1:
                return R.color.es_trade_calendar_green_point;
            case 2:
                return R.color.es_trade_calendar_yellow_point;
            case 3:
            case 4:
            case 5:
                return R.color.es_trade_calendar_red_point;
            default:
                return 0;
        }
    }

    /**
     * Checks prefixes in order, so the first match wins. A contract number that matches none
     * returns "", which makes all such rows one group whose first row shows an empty title.
     * contractNo must be non-null, since startsWith is called on it directly.
     */
    private String getExchange(String contractNo) {
        if (contractNo.startsWith("ZCE")) {
            return mContext.getString(R.string.es_activity_trade_calendar_exchange_zce);
        } else if (contractNo.startsWith("DCE")) {
            return mContext.getString(R.string.es_activity_trade_calendar_exchange_dce);
        } else if (contractNo.startsWith("SHFE")) {
            return mContext.getString(R.string.es_activity_trade_calendar_exchange_shfe);
        } else if (contractNo.startsWith("INE")) {
            return mContext.getString(R.string.es_activity_trade_calendar_exchange_ine);
        } else if (contractNo.startsWith("CFFE")) {
            return mContext.getString(R.string.es_activity_trade_calendar_exchange_cffex);
        }

        return "";
    }

    @Override
    public int getItemCount() {
        return mCalendarDataList.size();
    }

    /**
     * Caches the three text views of a row so that binding does not have to call findViewById
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public TextView side;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.es_activity_trade_calendar_item_title);
            content = view.findViewById(R.id.es_activity_trade_calendar_item_content);
            side = view.findViewById(R.id.es_activity_trade_calendar_item_side);
        }
    }

}
