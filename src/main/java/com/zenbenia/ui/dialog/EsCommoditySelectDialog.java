/*
 * Lists commodity numbers in a three-column vertical grid inside a dialog and reports the one
 * tapped. Callers create it, chain setData and setCancelListener, then show it. onCreate finds the
 * views, hands the list and item callback to the adapter, wires the close icon and finally sizes
 * the window.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsIconTextView;
import com.zenbenia.ui.view.adapter.EsCommodityChooseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品选择列表弹窗
 */

public class EsCommoditySelectDialog extends Dialog implements View.OnClickListener {

    private RecyclerView mRv;
    private EsCommodityChooseAdapter mAdatper = new EsCommodityChooseAdapter();
    private List<String> mData = new ArrayList<>();
    private EsIconTextView mItvClose;
    private CommoditySelectDialogListener mCancelListener;
    private Context mContxt;
    private final int columnCount = 3;

    public static EsCommoditySelectDialog create(Context context) {
        return new EsCommoditySelectDialog(context);
    }

    public EsCommoditySelectDialog(@NonNull Context context) {
        super(context);
        this.mContxt = context;
    }

    public EsCommoditySelectDialog setCancelListener(CommoditySelectDialogListener listener) {
        this.mCancelListener = listener;
        return this;
    }

    /**
     * The list reaches the adapter only in initViewValue during onCreate, so the data set before
     * the first show is what the grid displays.
     */
    public EsCommoditySelectDialog setData(List<String> data) {
        this.mData = data;
        mAdatper.notifyDataSetChanged();
        return this;
    }

    public interface CommoditySelectDialogListener {

        void chooseCommodity(String commodityNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_commodity_choose_dialog);
        bindView();
        initViewValue();
        bindOnClick();
        initDialogLayoutParams();
    }

    private void initDialogLayoutParams() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (EsSPHelper.getTheme(getContext())) {  // 如果是主题一，则不变暗
                layoutParams.dimAmount = 0.2f;
            } else {
                layoutParams.dimAmount = 0.6f;
            }
            // The height comes from a dimension resource in pixels; the width keeps the window
            // default.
            int h = mContxt.getResources().getDimensionPixelSize(R.dimen.y1162);

            layoutParams.height = h;
            window.setAttributes(layoutParams);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 添加透明背景
        }
    }

    private void initViewValue() {

        GridLayoutManager manager = new GridLayoutManager(getContext(), columnCount);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        mRv.setHasFixedSize(true);
        mAdatper.setData(mData);
        // Tapping an item passes its number to the listener and closes the dialog. The listener is
        // used without a null check, so setCancelListener must be called before an item can be
        // tapped.
        mAdatper.setListener(commodityNo -> {
            mCancelListener.chooseCommodity(commodityNo);
            dismiss();
        });

        mRv.setAdapter(mAdatper);
    }

    private void bindOnClick() {
        mItvClose.setOnClickListener(this);
    }

    private void bindView() {
        mRv = findViewById(R.id.es_commodity_choose_rv);
        mItvClose = findViewById(R.id.es_commodity_choose_close);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so this check matches that view
        // alone.
        if (v.getId() == mItvClose.getId()) {
            dismiss();
        }
    }
}
