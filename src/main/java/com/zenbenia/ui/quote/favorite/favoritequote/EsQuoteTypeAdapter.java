/*
 * Renders the row of K-line period tabs, one for each KLinePeriod. Each tab is sized to an equal
 * share of the screen width. The selected tab shows its selected state and a visible underline.
 * setDatas stores the list and computes the tab width but does not notify. On a tap, the listener
 * first receives the period. Then the selection moves, the old and new tabs are redrawn, and the
 * shared FavoriteQuoteData is put in minute mode only when the tapped tab is at index 0.
 */
package com.zenbenia.ui.quote.favorite.favoritequote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.bean.KLinePeriod;

import java.util.List;

public class EsQuoteTypeAdapter extends RecyclerView.Adapter<EsQuoteTypeAdapter.ViewHolder> {

    private Context mContext;
    private List<KLinePeriod> mDatas;
    private OnItemClick mListener;
    /**
     * Both indices start at 0, so the first tab is selected until a tap or setSelectedIndex
     * changes it.
     */
    private int selectedIndex = 0;
    private int oldSelectedIndex = 0;
    private int width;

    public EsQuoteTypeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The width comes from integer division of the screen width. For example, 1080 px over 6
     * periods gives 180 px per tab, and any remainder is dropped. An empty list keeps the previous
     * width.
     */
    public void setDatas(List<KLinePeriod> mDatas) {
        this.mDatas = mDatas;
        if (this.mDatas.size() > 0) {
            int w = mContext.getResources().getDisplayMetrics().widthPixels;
            width = w / mDatas.size();
        }
    }

    public void setListener(OnItemClick listener) {
        this.mListener = listener;
    }

    /**
     * Redraws only the tab at oldSelectedIndex and the one at the new index, not the whole row.
     * oldSelectedIndex changes only in the tap handler, so direct callers rely on its last
     * recorded value.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (oldSelectedIndex >= 0) {
            notifyItemChanged(oldSelectedIndex);
        }

        if (this.selectedIndex >= 0) {
            notifyItemChanged(this.selectedIndex);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.es_item_quote_type, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        if (i < 0 || i >= getItemCount()) {
            return;
        }
        final KLinePeriod kLinePeriod = mDatas.get(i);
        if (selectedIndex == i) {
            viewHolder.tvKlineType.setSelected(true);
            viewHolder.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvKlineType.setSelected(false);
            viewHolder.line.setVisibility(View.INVISIBLE);
        }
        // Width stays 0 until setDatas sees a non-empty list; until then the layout's own width is
        // kept.
        if (width > 0) {
            ViewGroup.LayoutParams params= viewHolder.mRlContainer.getLayoutParams();
            params.width = width;
            viewHolder.mRlContainer.setLayoutParams(params);
        }
        viewHolder.tvKlineType.setText(getPeriodName(kLinePeriod));
        viewHolder.tvKlineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must have been called before any tap. The listener receives the new
                // period before the selection state changes.
                mListener.clickItem(kLinePeriod);
                oldSelectedIndex = selectedIndex;
                // getAdapterPosition gives the holder's current position rather than the bind-time
                // i. It is -1 when the holder is no longer bound, and setSelectedIndex then skips
                // redrawing that index.
                selectedIndex = viewHolder.getAdapterPosition();
                setSelectedIndex(selectedIndex);
                FavoriteQuoteData.getInstance().setIsMin(selectedIndex == 0);
            }
        });
    }

    /**
     * Code 0 maps to the minute-chart label and 1 to the day-line label. Code 2 always puts the
     * slice count before the type label, for example 5 plus the type text. Any other code drops
     * the count when the slice is 1, leaving the type label alone. A null period gives an empty
     * string.
     */
    private String getPeriodName(KLinePeriod kLinePeriod) {
        if (kLinePeriod == null) {
            return "";
        }
        int periodName = kLinePeriod.getPeriodName();
        if (periodName == 0) {
            return mContext.getString(R.string.es_kline_period_minute_chart);
        } else if (periodName == 1) {
            return mContext.getString(R.string.es_kline_period_day_line);
        } else if (periodName == 2) {
            return kLinePeriod.getKLineShowSlice() + EsUIApi.convertKLinePeriodType(mContext, kLinePeriod.getKLineShowType());
        } else {
            if (kLinePeriod.getKLineShowSlice() == 1) {
                return EsUIApi.convertKLinePeriodType(mContext, kLinePeriod.getKLineShowType());
            } else {
                return kLinePeriod.getKLineShowSlice() + EsUIApi.convertKLinePeriodType(mContext, kLinePeriod.getKLineShowType());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvKlineType;
        private View line;
        private RelativeLayout mRlContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvKlineType = itemView.findViewById(R.id.es_item_quote_tv_exchange);
            line = itemView.findViewById(R.id.es_item_quote_divide_line);
            mRlContainer = itemView.findViewById(R.id.es_item_quote_type_container);
        }
    }

    /**
     * Receives the period of the tapped tab.
     */
    public interface OnItemClick {
        void clickItem(KLinePeriod kLinePeriod);
    }
}
