/*
 * Base RecyclerView adapter for table-style lists whose rows hold a horizontally scrollable part,
 * an optional expandable section and an optional footer row. Subclasses supply layout ids,
 * bindData and onItemClick. The shared offset mFixX is applied to each scrollable part when its
 * holder is created and each time it is attached, and every such part is kept in mMoveViewList so
 * outside code can scroll them together. openedItem holds the single expanded position.
 * getItemCount sets mShowBottomLayout, which getItemViewType then reads.
 */
package com.zenbenia.ui.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.OrderData;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;

public abstract class EsFormCommonAdapter<T> extends  RecyclerView.Adapter<EsFormCommonViewHolder> implements EsSortView.EsSortViewListener{

    /**
     * Every body holder created adds its scrollable view here. The shown code never removes them,
     * so the list grows with the number of holders created.
     */
    private final ArrayList<View> mMoveViewList = new ArrayList<>();

    protected EsFormCommonViewHolder.onItemCommonClickListener mCommonClickListener;
    protected List<View> mSortViewList = new ArrayList<>();
    /**
     * -1 means no row is expanded.
     */
    protected int openedItem = -1;
    private final List<T> mDataList;
    private final LayoutInflater mLayoutInflater;
    private final int mLayoutId;
    /**
     * Horizontal scroll offset shared by all rows' scrollable parts.
     */
    private int mFixX;

    private final int BODY_ITEM_TYPE = 0;
    private final int BOTTOM_ITEM_TYPE = 1;
    private boolean mShowBottomLayout = false;

    protected boolean isSorted;

    public EsFormCommonAdapter(Context context, List<T> list,int layoutResId) {
        mLayoutInflater = LayoutInflater.from(context);
        mDataList = list;
        mLayoutId = layoutResId;

        // Runs during construction, so a subclass override runs before the subclass's own fields
        // are initialised.
        initListener();
    }

    public List<T> getDataList() {
        return mDataList;
    }


    public boolean isSorted() {
        return isSorted;
    }

    @Override
    public int getItemViewType(int position) {
        // The flag comes from the latest getItemCount call. With 3 data rows and a footer the
        // count is 4, so position 3 is the footer.
        if (mShowBottomLayout && position == getItemCount() - 1) { // 定制底部条目
            return BOTTOM_ITEM_TYPE;
        }
        return BODY_ITEM_TYPE;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public EsFormCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EsFormCommonViewHolder holder;

        if (viewType == BOTTOM_ITEM_TYPE) {
            // Footer holders use the two-argument constructor, so they have no scrollable part;
            // only their bottom child forwards clicks.
            View view = mLayoutInflater.inflate(getBottomLayout(), parent, false);
            holder = new EsFormCommonViewHolder(view, getBottomChildId());
        } else {
            View view = mLayoutInflater.inflate(mLayoutId, parent, false);

            holder = new EsFormCommonViewHolder(view, getItemLayoutId(), getMoveLayoutId());

            // The item layout must contain a FlingLinearLayout under getMoveLayoutId, or this cast
            // fails.
            FlingLinearLayout moveView = (FlingLinearLayout) holder.getMoveView();
            // New rows start at the current shared offset so they line up with existing rows.
            moveView.scrollTo(mFixX, 0);
            mMoveViewList.add(moveView);

            holder.setExpandLayoutId(getExpandLayoutId());
            holder.setChildLayoutId(getChildLayoutId());

        }

        return holder;

    }

    @Override
    public void onBindViewHolder(EsFormCommonViewHolder holder, int position) {
        if (getItemViewType(position) == BOTTOM_ITEM_TYPE) {

            if (getItemCount() <= 1)
                holder.setViewVisibility(getBottomLayout(), View.GONE);
            else
                holder.setCommonClickListener(mCommonClickListener);

            return;
        }

        // Shows the expand section only on the row whose position equals openedItem.
        holder.bindView(openedItem, position);
        this.bindData(holder, mDataList.get(position));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull EsFormCommonViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FlingLinearLayout moveView = (FlingLinearLayout) holder.getMoveView();
        // The shared offset is applied again on every attach, so a recycled row lines up with the
        // rows already on screen.
        if (moveView != null) moveView.scrollTo(mFixX, 0);
    }

    @Override
    public int getItemCount() {
        // Reset on each call so the footer flag always matches the current data.
        mShowBottomLayout = false;

        if (mDataList == null)
            return 0;

        int count = mDataList.size();

        // A footer is added only for more than one data row and a non-zero footer layout: 1 row
        // gives 1, 2 rows give 3.
        if (count > 1) {
            if (getBottomLayout() != 0) {
                mShowBottomLayout = true;
                count += 1;
            }
        }
        return count;
    }

    public List<View> getMoveViewList() {
        return mMoveViewList;
    }


    public void setFixX(int fixX) {
        mFixX = fixX;
    }

    public void addSortView(View sortView){
        mSortViewList.add(sortView);
    }

    public List<View> getSortViewList() {
        return mSortViewList;
    }

    /**
     * 数据绑定
     * @param holder 控件
     * @param data 数据
     */
    public abstract void bindData(EsFormCommonViewHolder holder, T data);

    /**
     * 点击事件
     * @param view 被点击的view
     * @param position 被点击的item
     */
    public abstract void onItemClick(View view, int position);


    /**
     * 底布局
     * @return 布局ID
     */
    public int getBottomLayout() {
        // 0 means no footer.
        return 0;
    }

    /**
     * 底布局控件ID
     * @return 控件ID
     */
    protected int getBottomChildId() {
        return 0;
    }


    protected int getExpandLayoutId() {
        return 0;
    }
    protected int[] getChildLayoutId(){
        return null;
    }


    /**
     * item布局
     */
    protected abstract int getItemLayoutId();

    /**
     * 可以移动的布局
     */
    protected abstract int getMoveLayoutId();


    protected void initListener() {
        mCommonClickListener = new EsFormCommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {

                // 再次点击已展开的条目则收起，否则展开新条目并刷新旧条目
                if (openedItem == position){
                    openedItem = -1;
                }else {
                    // Example: with row 2 open, clicking row 5 sets openedItem to 5 and rebinds
                    // rows 2 and 5; clicking row 5 again sets it to -1 and rebinds only row 5.
                    int oldOpenedItem = openedItem;
                    openedItem = position;
                    notifyItemChanged(oldOpenedItem);
                }
                // Rebinding the clicked row lets bindView show or hide its expand section.
                notifyItemChanged(position);
                onItemClick(view, position);
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        };
    }

    /**
     * Converts the contract's display name to pinyin, with a space between syllables, then
     * upper-cases it.
     */
    protected String getPinyin(OrderData orderData) {
        return Pinyin.toPinyin(
                EsDataApi.getContractName(orderData.getContractNo()), " ").toUpperCase();
    }
}
