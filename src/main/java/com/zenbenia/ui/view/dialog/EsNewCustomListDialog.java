/*
 * Shows a bottom-anchored dialog with a title and a RecyclerView list of strings, plus an optional
 * confirm button, a login button and a hide icon. The constructor and the option setters only
 * record settings. onCreate then sizes the window from the item count, binds the views, applies
 * the visibility flags and builds the adapter, in that order. Options that only set fields
 * therefore take effect only if they are set before the dialog is first shown. Item taps go to
 * LeaveMyDialogListener, and delete actions go to the optional DealItemListener.
 */
package com.zenbenia.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsIconTextView;
import com.zenbenia.ui.view.adapter.EsNewCustomListDialogAdapter;

import java.util.List;

/**
 * Description: 自定义列表对话框
 */
public class EsNewCustomListDialog extends Dialog implements View.OnClickListener{

    public String title;
    public String inputType;
    public Context mContext;

    private List<String> mData;
    private RecyclerView rv_list;
    private TextView     tv_title;
    private TextView     tv_confirm;
    private TextView     tv_login;
    private EsIconTextView itv_hide;

    /**
     * These constants hold dimension resource IDs, not pixels. initDialogLayoutParams converts
     * them with getDimensionPixelSize.
     */
    private final int LIST_ITEM_HEIGHT  = R.dimen.y123; // 列表单项高度
    private final int DIVIDE_LINE_HEIGHT = R.dimen.y1;  // 分割线高度
    private final int TITLE_HEIGHT       = R.dimen.y122; // 标题高度
    private final int MARGIN_BOTTOM      = R.dimen.y20;  // 底边距
    private boolean mIsShowPrice = false; //是否显示价格
    private boolean mNeedHideIcon = false;
    private boolean mIsNeedMultiLogin = false;
    private boolean mIsSwitchAccount = false;

    private LeaveMyDialogListener listener;
    private boolean mIsNeedConfirmBtn;
    private EsNewCustomListDialogAdapter newCustomListDialogAdapter;
    private DealItemListener dealItemListener;
    /**
     * Only stores its arguments; no view exists until onCreate runs.
     */
    public EsNewCustomListDialog(Context context, String title, List<String> mData, boolean mIsNeedConfirmBtn, LeaveMyDialogListener listener) {
        super(context);
        this.title = title;
        this.mContext = context;
        this.mData = mData;
        this.mIsNeedConfirmBtn = mIsNeedConfirmBtn;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_new_custom_list_dialog);
        // The window height is computed here from the item count at creation time.
        initDialogLayoutParams();
        bindView();
        bindViewValue();
        bindOnClick();
        bindRecyclerview();
    }

    private void bindRecyclerview() {
        // The adapter takes the mode flags as they stand when onCreate runs.
        newCustomListDialogAdapter = new EsNewCustomListDialogAdapter(mContext, mData);
        newCustomListDialogAdapter.setIsNeedConfirm(mIsNeedConfirmBtn);
        newCustomListDialogAdapter.setIsShowprice(mIsShowPrice);
        newCustomListDialogAdapter.setIsSwitchAccount(mIsSwitchAccount);

        newCustomListDialogAdapter.setOnItemListener(new EsNewCustomListDialogAdapter.OnItemListener() {

            @Override
            public void onClick(View view, int position, String value) {
                newCustomListDialogAdapter.setDefSelect(position);
                // The selected value is always reported, so listener must be non-null here.
                listener.useSelectValue(mData.get(position), position);
                // Without a confirm button, a tap both confirms and closes the dialog, and the
                // item view is passed as the clicked view.
                if(!mIsNeedConfirmBtn){
                    listener.onClick(view);
                    dismiss();
                }
            }

            @Override
            public void onDeleteItem(View view, int position) {
                // If no DealItemListener is set, delete taps do nothing. Otherwise the list is
                // redrawn after the handler runs, so changes it made to the data show.
                if(dealItemListener != null){
                    dealItemListener.onDealItem(view,position);
                    newCustomListDialogAdapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        new LinearLayoutManager(mContext);
        rv_list.setAdapter(newCustomListDialogAdapter);
        rv_list.setLayoutManager(manager);
    }

    private void bindOnClick() {
        tv_confirm.setOnClickListener(this);
        itv_hide.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    /**
     * The blocks run in order and later ones override earlier ones. So tv_login's final visibility
     * comes from mIsNeedMultiLogin and itv_hide's from mNeedHideIcon, whatever mIsNeedConfirmBtn
     * is.
     */
    private void bindViewValue() {
        // 设置标题
        tv_title.setText(title);
        if (mIsNeedConfirmBtn) {
            tv_confirm.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
        } else {
            tv_confirm.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
        }
        if (mIsNeedMultiLogin) {
            tv_login.setVisibility(View.VISIBLE);
            itv_hide.setVisibility(View.GONE);
        } else {
            tv_login.setVisibility(View.GONE);
            itv_hide.setVisibility(View.VISIBLE);
        }
        if (mNeedHideIcon) {
            itv_hide.setVisibility(View.VISIBLE);
        } else {
            itv_hide.setVisibility(View.GONE);
        }


    }

    /**
     * 获取控件
     */
    private void bindView() {
        rv_list = findViewById(R.id.es_new_custom_list_dialog_rv_list);
        tv_title = findViewById(R.id.es_new_custom_list_dialog_tv_title);
        tv_confirm = findViewById(R.id.es_new_custom_list_dialog_tv_confirm);
        itv_hide = findViewById(R.id.es_new_custom_list_dialog_etv_hide);
        tv_login = findViewById(R.id.es_new_custom_list_dialog_tv_loginall);
    }

    /**
     * 设置Dialog对齐方式、背景色、透明度、大小属性
     */
    private void initDialogLayoutParams() {
        // 获取对话框的窗口
        Window window = this.getWindow();
        // 获取窗口管理器
        WindowManager windowManager = window.getWindowManager();
        // 获取设置布局参数的对象
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 是否是高亮
        if (EsSPHelper.getTheme(mContext)) {
            // 设置透明度
            layoutParams.dimAmount = (float) 0.2;
        } else {
            // 设置透明度
            layoutParams.dimAmount = (float) 0.6;
        }
        // 获取显示信息
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        //  将资源ID转为其对应的值
        int listviewItemHeight = mContext.getResources().
                getDimensionPixelSize(LIST_ITEM_HEIGHT) +
                mContext.getResources().getDimensionPixelSize(DIVIDE_LINE_HEIGHT);
        int titleHeight = mContext.getResources().
                getDimensionPixelSize(TITLE_HEIGHT) +
                mContext.getResources().getDimensionPixelSize(DIVIDE_LINE_HEIGHT);

        // 设置对话框宽高(宽设置为屏幕宽度，高按列表项数计算)
        layoutParams.width = size.x;
        // 如果当前列表范围大于 4，则高度固定为 四个 item 对应型的高度
        layoutParams.height =
                (mData.size() > 4)? 4 * listviewItemHeight + titleHeight :
                        mData.size() * listviewItemHeight + titleHeight;
        // 加上底边距
        layoutParams.height +=
                mContext.getResources().getDimensionPixelSize(MARGIN_BOTTOM) * 1;
        // The computed attributes apply only after they are written back to the window.
        window.setAttributes(layoutParams);
        // 设置显示位置(底部居中)
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        // 设置背景色透明
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

    }

    public void setDealItemListener(DealItemListener listener){
        dealItemListener = listener;
    }

    /**
     * Also updates the login button directly if the views already exist. Its effect on the hide
     * icon is applied only in onCreate.
     */
    public void setIsNeedMultiLogin(boolean isNeedMultiLogin){
        this.mIsNeedMultiLogin = isNeedMultiLogin;
        if(tv_login != null){
            tv_login.setVisibility(isNeedMultiLogin == true ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Read when the adapter is built in onCreate, so it must be set before the first show.
     */
    public void setIsSwitchAccount(boolean isSwitch){
        this.mIsSwitchAccount = isSwitch;
    }

    /**
     * Applied only in bindViewValue, so it must be set before the first show.
     */
    public void setNeedHideIcon(boolean needHideIcon) {
        this.mNeedHideIcon = needHideIcon;
    }

    @Override
    public void onClick(View v) {
        // Each of the three buttons closes the dialog.
        int id = v.getId();
        if (id == R.id.es_new_custom_list_dialog_tv_confirm) {
            dismiss();
        } else if (id == R.id.es_new_custom_list_dialog_etv_hide) {
            dismiss();
        } else if (id == R.id.es_new_custom_list_dialog_tv_loginall) {
            dismiss();
        }
        // The listener is told about button clicks only in confirm-button or multi-login mode.
        if(listener != null && (mIsNeedConfirmBtn || mIsNeedMultiLogin)){
            listener.onClick(v);
        }
    }


    public interface LeaveMyDialogListener {
        void onClick(View view);
        void useSelectValue(String value, int mDefSelect);
    }

    public interface DealItemListener {
        void onDealItem(View view,int pos);
    }

    /**
     * Does nothing before onCreate has created the adapter.
     */
    public void setDefaultCheckIndex(int index){
        if(newCustomListDialogAdapter != null){
            newCustomListDialogAdapter.setDefSelect(index);
            rv_list.scrollToPosition(index);
        }
    }

    public void setData(List<String> data){
        // A null list is ignored. The window height stays as computed in onCreate from the earlier
        // size.
        if(data != null){
            this.mData = data;
            if(newCustomListDialogAdapter != null){
                newCustomListDialogAdapter.setDataList(data);
                newCustomListDialogAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setIsCheckSingleVisible(boolean isSingleVisible){
        // Passing false clears the selection by setting index -1. The adapter must already exist,
        // so this is valid only after onCreate.
        if(!isSingleVisible){
            newCustomListDialogAdapter.setDefSelect(-1);
        }
    }

    /**
     * Read when the adapter is built, so later calls do not change an already-created list.
     */
    public void setIsShowPrice(boolean isShowPrice){
        mIsShowPrice = isShowPrice;

    }

    @Override
    public void show() {
        super.show();
    }
}
