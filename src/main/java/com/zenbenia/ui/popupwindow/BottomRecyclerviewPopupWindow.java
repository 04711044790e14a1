/*
 * Builds a bottom-anchored, full-width popup that lists strings in a two-column RecyclerView grid
 * and reports taps and dismissal through the onItemClick interface. The outer class is a fluent
 * wrapper: each setter forwards to one BottomRecyclerviewPopupWindowInner and returns itself, so
 * calls chain as create, setTitle, setData, setChooseIndex, setCallback, show. The inner window
 * inflates its layout, dims the host activity and builds the adapter in its constructor, so later
 * setters only push new values into views and an adapter that already exist.
 */
package com.zenbenia.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.champion.EsBottomRvAdapter;
import com.zenbenia.ui.util.DensityUtils;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.ArrayList;
import java.util.List;

public class BottomRecyclerviewPopupWindow {
    private BottomRecyclerviewPopupWindowInner mPopupWindow;

    /**
     * Takes an Activity rather than a plain Context because the inner window reads and changes the
     * activity's window attributes.
     */
    public static BottomRecyclerviewPopupWindow create(Activity context) {
        return new BottomRecyclerviewPopupWindow(context);
    }

    private BottomRecyclerviewPopupWindow(Activity context) {
        mPopupWindow = new BottomRecyclerviewPopupWindowInner(context);
    }

    public BottomRecyclerviewPopupWindow setTitle(String title) {
        mPopupWindow.setTitle(title);
        return this;
    }

    public BottomRecyclerviewPopupWindow setData(List<String> list) {
        mPopupWindow.setData(list);
        return this;
    }

    public BottomRecyclerviewPopupWindow setChooseIndex(int index) {
        mPopupWindow.setChooseIndex(index);
        return this;
    }

    public BottomRecyclerviewPopupWindow setCallback(onItemClick callback) {
        mPopupWindow.setCallback(callback);
        return this;
    }

    public BottomRecyclerviewPopupWindow show(View view) {
        mPopupWindow.show(view);
        return this;
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    static class BottomRecyclerviewPopupWindowInner extends PopupWindow implements View.OnClickListener {

        private View contentView;
        private final Activity context;
        private String titleStr;
        private RecyclerView rvChooser;
        private List<String> data = new ArrayList<>();
        private EsBottomRvAdapter adapter;

        private TextView tvTitle;
        /**
         * Starts at -1 and reaches the adapter in initRv before any setChooseIndex call.
         */
        private int mSelected = -1;

        /**
         * Order matters: the layout must be inflated before bindView can look up views, and
         * bindView must run before initTitle and initRv touch tvTitle and rvChooser.
         */
        public BottomRecyclerviewPopupWindowInner(Activity context) {
            super(context);
            this.context = context;
            initPopupWindow();
            bindView();
            initTitle();
            initRv();
        }

        private void initTitle() {
            tvTitle.setText(titleStr);
        }

        /**
         * Stores the caller's list reference and hands it to the adapter; show later calls
         * notifyDataSetChanged so the grid reflects it.
         */
        public void setData(List<String> data) {
            this.data = data;
            adapter.setData(data);
        }

        public void setTitle(String title) {
            this.titleStr = title;
            tvTitle.setText(title);
        }

        private void initPopupWindow() {
            contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.es_bottom_recyclerview_popup_window, null);
            setContentView(contentView);
            setAnimationStyle(R.style.es_mypopwindow_anim_style);
            initWindow();
            initParams();
        }

        private void initParams() {
            setWidth(DensityUtils.getDisplayWidth(context));
            setHeight(context.getResources().getDimensionPixelSize(R.dimen.x640));
            setFocusable(true);
            setOutsideTouchable(true);
        }

        /**
         * Dimming happens here, during construction, not in show: the activity window's alpha
         * drops to 0.8 when EsSPHelper.getTheme returns true and to 0.4 otherwise, and it stays
         * there until the dismiss listener restores 1.
         */
        private void initWindow() {
            setBackgroundDrawable(context.getDrawable(R.drawable.es_activity_benefit_bg_day));
            WindowManager.LayoutParams params = context.getWindow().getAttributes();

            if (EsSPHelper.getTheme(context)) {
                params.alpha = 0.8f;
            } else {
                params.alpha = 0.4f;
            }
            context.getWindow().setAttributes(params);
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = context.getWindow().getAttributes();
                    params.alpha = 1f;
                    context.getWindow().setAttributes(params);
                    // Runs on every dismissal, including outside touches, so a callback must have
                    // been set through setCallback before the window can close.
                    onItemClick.popupWindowDismiss();
                }
            });
        }

        private void bindView() {
            rvChooser = (RecyclerView)contentView.findViewById(R.id.es_bottom_rv_chooser);
            tvTitle = (TextView) contentView.findViewById(R.id.es_bottom_tv_title);
        }

        private void initRv() {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            adapter = new EsBottomRvAdapter();
            adapter.setData(data);
            // onItemClick is still null at this point in construction; setCallback passes the real
            // callback to the adapter later.
            adapter.setItemClick(this, onItemClick);
            adapter.setSelectedIndex(mSelected);
            rvChooser.setLayoutManager(gridLayoutManager);
            rvChooser.setAdapter(adapter);
        }

        public void setCallback(onItemClick callback) {
            this.onItemClick = callback;
            adapter.setItemClick(this, callback);
        }

        public void setChooseIndex(int index) {
            this.mSelected = index;
            adapter.setSelectedIndex(mSelected);
        }

        /**
         * Refreshes the adapter first so data or selection changes made since construction appear,
         * then pins the popup to the bottom edge of the parent's window.
         */
        public void show(View parent) {
            adapter.notifyDataSetChanged();
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void onClick(View v) {

        }

        public onItemClick onItemClick;
    }

    public interface onItemClick {
        void onClickItem(int position);
        void popupWindowDismiss();
    }
}
