/*
 * Shows a bottom popup with up to three linked wheels for picking from a hierarchy: an entry from
 * the config's commodity data list, a child from that entry's list, and a grandchild from the
 * child's list. The CustomConfig set beforehand supplies the data, the wheel count, the button
 * texts and colors, and the wheel styling. showCityPicker rebuilds everything through initView,
 * which wires the buttons and wheels and then calls setUpData; setUpData cascades into
 * updateCities and updateAreas. Scrolling a wheel goes through onChanged, which notifies the
 * config's change listener and refreshes the wheels below it. Confirm reports the current picks to
 * the click listener, and cancel reports onCancel; both then hide the popup.
 */
package com.zenbenia.ui.view.pickerview.style.citycustome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;
import com.zenbenia.ui.R;
import com.zenbenia.ui.view.pickerview.Interface.OnCustomCityPickerItemClickListener;
import com.zenbenia.ui.view.pickerview.bean.CustomOptionData;
import com.zenbenia.ui.view.pickerview.citywheel.CityConfig;
import com.zenbenia.ui.view.pickerview.citywheel.CustomConfig;
import com.zenbenia.ui.view.pickerview.style.citypickerview.widget.CanShow;
import com.zenbenia.ui.view.pickerview.style.citypickerview.widget.wheel.OnWheelChangedListener;
import com.zenbenia.ui.view.pickerview.style.citypickerview.widget.wheel.WheelView;
import com.zenbenia.ui.view.pickerview.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.zenbenia.ui.view.pickerview.utils.utils;

import java.util.List;

/**
 * Acts as CanShow so callers can query and hide the popup, and as OnWheelChangedListener so it
 * receives changes from all three of its own wheels.
 */
public class CustomOptionPicker implements CanShow, OnWheelChangedListener {
    private RelativeLayout mRelativeTitleBg;
    private TextView mTvOK;
    private TextView mTvCancel;
    private View popview;
    private PopupWindow popwindow;
    private Context mContext;
    private CustomConfig config;
    private OnCustomCityPickerItemClickListener listener = null;
    private WheelView mViewExchange;
    private WheelView mViewCommodiy;
    private WheelView mViewSeries;

    /**
     * Used until initView replaces it with the config's wheel type; setUpData, updateCities and
     * the confirm handler all branch on it.
     */
    private CustomConfig.WheelType type = CustomConfig.WheelType.PRO_COMMODITY_SERIES;

    /**
     * Preselected index for each wheel, top to bottom. The public setters write them before
     * showing, onChanged overwrites them as the user scrolls, and updateCities/updateAreas clamp
     * the lower two to the length of the current list.
     */
    private int mProvinceDefault = 0;
    private int mCityDefault = 0;
    private int mDistDefault = 0;

    public CustomOptionPicker(Context context) {
        mContext = context;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    public void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    /**
     * With no config it returns before building anything. Otherwise it inflates a new view and
     * popup on every call, so the state of a previous showing is discarded.
     */
    private void initView() {
        if (config == null) {
            return;
        }
        popview = LayoutInflater.from(mContext).inflate(R.layout.es_pop_optionpicker, null);


        mViewExchange = (WheelView) popview.findViewById(R.id.id_exchange);
        mViewCommodiy = (WheelView) popview.findViewById(R.id.id_commodity);
        mViewSeries = (WheelView) popview.findViewById(R.id.id_series);
        mRelativeTitleBg = (RelativeLayout) popview.findViewById(R.id.rl_title);
        mTvOK = (TextView) popview.findViewById(R.id.tv_confirm);
        mTvCancel = (TextView) popview.findViewById(R.id.tv_cancel);

        popwindow = new PopupWindow(popview,
                WindowManager.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.y600));
        popwindow.setAnimationStyle(R.style.AnimBottom);
        popwindow.setBackgroundDrawable(new ColorDrawable());
        popwindow.setTouchable(true);
        popwindow.setOutsideTouchable(false);
        popwindow.setFocusable(true);
        // Undoes the 0.5 dimming applied at the end of initView, but only when the config asks for
        // a dimmed background.
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (config.isShowBackground()) {
                    utils.setBackgroundAlpha(mContext, 1.0f);
                }
            }
        });


        // Must be read before setWheelShowLevel and setUpData, since both decide how many levels
        // to fill from it.
        type = config.getWheelType();

        setWheelShowLevel(type);


        if (!TextUtils.isEmpty(config.getConfirmText())) {
            mTvOK.setText(config.getConfirmText());
        }
        if (config.getConfirmTextSize() > 0) {
            mTvOK.setTextSize(config.getConfirmTextSize());
        }

        if (!TextUtils.isEmpty(config.getCancelTextColorStr())) {
            // Accepts colors with or without a leading '#': for example "ff0000" is parsed as
            // "#ff0000".
            if (config.getCancelTextColorStr().startsWith("#")) {
                mTvCancel.setTextColor(Color.parseColor(config.getCancelTextColorStr()));
            } else {
                mTvCancel.setTextColor(Color.parseColor("#" + config.getCancelTextColorStr()));
            }

        }

        if (!TextUtils.isEmpty(config.getCancelText())) {
            mTvCancel.setText(config.getCancelText());
        }

        if (config.getCancelTextSize() > 0) {
            mTvCancel.setTextSize(config.getCancelTextSize());
        }

        // All three wheels report to onChanged, which tells them apart by reference.
        mViewExchange.addChangingListener(this);
        mViewCommodiy.addChangingListener(this);
        mViewSeries.addChangingListener(this);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                hide();
            }
        });


        mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In one-level mode only the top entry is real; the lower two are passed as fresh
                // empty CustomOptionData objects rather than null.
                if (type == CustomConfig.WheelType.PRO) {
                    int exchange_index = mViewExchange.getCurrentItem();
                    CustomOptionData exchange = config.getCommodityDataList().get(exchange_index);
                    CustomOptionData commodity = new CustomOptionData();
                    CustomOptionData series = new CustomOptionData();
                    listener.onSelected(exchange, commodity, series);
                } else if (type == CustomConfig.WheelType.PRO_COMMODITY) {
                    int exchange_index = mViewExchange.getCurrentItem();
                    CustomOptionData exchange = config.getCommodityDataList().get(exchange_index);
                    int commodity_index = mViewCommodiy.getCurrentItem();
                    List<CustomOptionData> commoditys = exchange.getList();
                    // With no commodity list, or an index past its end, the popup stays open and
                    // onSelected is not called.
                    if (commoditys == null || commodity_index >= commoditys.size()) return;
                    CustomOptionData commodity = commoditys.get(commodity_index);
                    CustomOptionData series = new CustomOptionData();
                    listener.onSelected(exchange, commodity, series);
                } else if (type == CustomConfig.WheelType.PRO_COMMODITY_SERIES) {
                    int exchange_index = mViewExchange.getCurrentItem();
                    CustomOptionData exchange = config.getCommodityDataList().get(exchange_index);
                    int commodity_index = mViewCommodiy.getCurrentItem();
                    List<CustomOptionData> commoditys = exchange.getList();
                    // In three-level mode, a missing or too short child list still reports the top
                    // entry, with null for both lower levels. The return skips hide(), so the
                    // popup stays open.
                    if (commoditys == null || commodity_index >= commoditys.size()) {
                        listener.onSelected(exchange, null, null);
                        return;
                    } else {
                        CustomOptionData commodity = commoditys.get(commodity_index);
                        int series_index = mViewSeries.getCurrentItem();
                        List<CustomOptionData> seriess = commodity.getList();
                        CustomOptionData series = null;
                        // For example, with a series list of size 2 and a wheel index of 2, the
                        // commodity is still reported, but with a null series.
                        if (seriess != null && series_index < seriess.size()) {
                            series = seriess.get(series_index);
                            listener.onSelected(exchange, commodity, series);
                        } else {
                            listener.onSelected(exchange, commodity, null);
                        }

                    }

                }
                // Reached for one-level, for two-level when a commodity exists, and for
                // three-level when a commodity exists.
                hide();
            }
        });
        // Dims the host window to half opacity while the popup is up; the dismiss listener
        // restores it.
        if (config != null && config.isShowBackground()) {
            utils.setBackgroundAlpha(mContext, 0.5f);
        }
        // Runs after type and wheel visibility are set, because it uses type to decide how far to
        // cascade.
        setUpData();
    }

    /**
     * PRO shows only the top wheel and PRO_COMMODITY shows two. Any other type, including the
     * default, shows all three.
     */
    private void setWheelShowLevel(CustomConfig.WheelType type) {
        if (type == CustomConfig.WheelType.PRO) {
            mViewExchange.setVisibility(View.VISIBLE);
            mViewCommodiy.setVisibility(View.GONE);
            mViewSeries.setVisibility(View.GONE);
        } else if (type == CustomConfig.WheelType.PRO_COMMODITY) {
            mViewExchange.setVisibility(View.VISIBLE);
            mViewCommodiy.setVisibility(View.VISIBLE);
            mViewSeries.setVisibility(View.GONE);
        } else {
            mViewExchange.setVisibility(View.VISIBLE);
            mViewCommodiy.setVisibility(View.VISIBLE);
            mViewSeries.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect the next time showCityPicker builds the wheels. This top index is passed to
     * setCurrentItem as given, while the two lower indices are clamped later.
     */
    public void setExchangeIndex(int index) {
        mProvinceDefault = index;
    }

    public void setCommodityIndex(int index) {
        mCityDefault = index;
    }

    public void setSeriesIndex(int index) {
        mDistDefault = index;
    }

    /**
     * Fills the top wheel and applies the shared styling to all three wheels. With a null data
     * list it returns before any wheel gets an adapter or styling. The default item layout is used
     * unless both a custom layout and a custom text view id are configured.
     */
    private void setUpData() {
        List<CustomOptionData> cond = config.getCommodityDataList();
        if (cond == null) return;
        ArrayWheelAdapter<CustomOptionData> cityAdapter = new ArrayWheelAdapter<>(mContext, cond);
        if (config.getCustomItemLayout() == CityConfig.NONE || config.getCustomItemTextViewId() == CityConfig.NONE) {
            cityAdapter.setItemResource(R.layout.es_default_item_city);
            cityAdapter.setItemTextResource(R.id.default_item_city_name_tv);
        } else {
            cityAdapter.setItemResource(config.getCustomItemLayout());
            cityAdapter.setItemTextResource(config.getCustomItemTextViewId());
        }
        mViewExchange.setViewAdapter(cityAdapter);
        mViewExchange.setCurrentItem(this.mProvinceDefault);
        mViewExchange.setVisibleItems(config.getVisibleItems());
        mViewCommodiy.setVisibleItems(config.getVisibleItems());
        mViewSeries.setVisibleItems(config.getVisibleItems());
        // The province, city and district flags map to the top, middle and bottom wheels.
        mViewExchange.setCyclic(config.isProvinceCyclic());
        mViewCommodiy.setCyclic(config.isCityCyclic());
        mViewSeries.setCyclic(config.isDistrictCyclic());
        mViewExchange.setDrawShadows(config.isDrawShadows());
        mViewCommodiy.setDrawShadows(config.isDrawShadows());
        mViewSeries.setDrawShadows(config.isDrawShadows());
        mViewExchange.setLineColorStr(config.getLineColor());
        mViewExchange.setLineWidth(config.getLineHeigh());
        mViewCommodiy.setLineColorStr(config.getLineColor());
        mViewCommodiy.setLineWidth(config.getLineHeigh());
        mViewSeries.setLineColorStr(config.getLineColor());
        mViewSeries.setLineWidth(config.getLineHeigh());
        // Only multi-level types fill the middle wheel, and updateCities goes on to the bottom
        // wheel in three-level mode.
        if (type == CustomConfig.WheelType.PRO_COMMODITY || type == CustomConfig.WheelType.PRO_COMMODITY_SERIES) updateCities();
    }

    /**
     * Rebuilds the middle wheel from the list of the entry selected in the top wheel. It stops
     * early if the top list is empty or the selected entry has no child list, which leaves the
     * previous middle adapter in place.
     */
    private void updateCities() {
        int pCurrent = mViewExchange.getCurrentItem();
        List<CustomOptionData> cond = config.getCommodityDataList();
        if (cond == null || cond.size() == 0) return;
        CustomOptionData pro = cond.get(pCurrent);

        List<CustomOptionData> commodity = pro.getList();
        if (commodity == null) return;
        // Clamps to the last index: mCityDefault 5 with 3 children becomes 2. With 0 children it
        // becomes -1, which the check below turns into a selection of 0.
        mCityDefault = mCityDefault < commodity.size() ? mCityDefault : commodity.size() - 1;
        int index = mCityDefault;

        ArrayWheelAdapter<CustomOptionData> cityAdapter = new ArrayWheelAdapter<>(mContext, commodity);
        if (config.getCustomItemLayout() == CityConfig.NONE || config.getCustomItemTextViewId().equals(CityConfig.NONE)) {
            cityAdapter.setItemResource(R.layout.es_default_item_city);
            cityAdapter.setItemTextResource(R.id.default_item_city_name_tv);
        } else {
            cityAdapter.setItemResource(config.getCustomItemLayout());
            cityAdapter.setItemTextResource(config.getCustomItemTextViewId());
        }
        mViewCommodiy.setViewAdapter(cityAdapter);

        // an empty list leaves the index at -1
        if (-1 != index) {
            mViewCommodiy.setCurrentItem(index);
        } else {
            mViewCommodiy.setCurrentItem(0);
        }
        mViewCommodiy.setViewAdapter(cityAdapter);
        // Chains to the bottom wheel only in three-level mode, so that it follows the new middle
        // selection.
        if (type == CustomConfig.WheelType.PRO_COMMODITY_SERIES) updateAreas();


    }

    /**
     * Rebuilds the bottom wheel from the children of the entry selected in the middle wheel. It
     * returns without changes if the middle index lies past the end of the list or the child has
     * no list.
     */
    private void updateAreas() {

        int pCurrent = mViewExchange.getCurrentItem();
        int cCurrent = mViewCommodiy.getCurrentItem();
        List<CustomOptionData> cond = config.getCommodityDataList();
        CustomOptionData pro = cond.get(pCurrent);
        List<CustomOptionData> commodity = pro.getList();
        if (commodity == null || commodity.size() <= cCurrent) return;
        CustomOptionData city = commodity.get(cCurrent);

        List<CustomOptionData> series = city.getList();
        if (series == null) return;
        // For example, mDistDefault 4 with 4 series becomes 3. With 0 series the field becomes -1,
        // while the local index used for selection is raised to 0.
        mDistDefault = mDistDefault < series.size() ? mDistDefault : series.size() - 1;
        int index = mDistDefault < 0 ? 0 : mDistDefault;
        ArrayWheelAdapter<CustomOptionData> cityAdapter = new ArrayWheelAdapter<>(mContext, series);
        if (config.getCustomItemLayout().equals(CityConfig.NONE) || config.getCustomItemTextViewId().equals(CityConfig.NONE)) {
            cityAdapter.setItemResource(R.layout.es_default_item_city);
            cityAdapter.setItemTextResource(R.id.default_item_city_name_tv);

        } else {
            cityAdapter.setItemResource(config.getCustomItemLayout());
            cityAdapter.setItemTextResource(config.getCustomItemTextViewId());

        }
        mViewSeries.setViewAdapter(cityAdapter);
        mViewSeries.setCurrentItem(index);
    }

    /**
     * The setters and config changes take effect here, because initView builds a new popup each
     * time. The isShow check then sees a freshly created window.
     */
    public void showCityPicker() {
        initView();
        if (!isShow()) {
            popwindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void hide() {
        // Dismisses only a showing popup, so repeated calls are harmless. Dismissal triggers the
        // dismiss listener, which restores the window alpha.
        if (isShow()) {
            popwindow.dismiss();
        }
    }

    @Override
    public boolean isShow() {

        return popwindow.isShowing();
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // When the top wheel changes, the task records the new top index and clamps mCityDefault
        // to the new entry's child list. The refresh of the middle wheel is deferred to
        // onFinished. If the new entry has no child list, run returns before the change listener
        // is called.
        if (wheel == mViewExchange) {
            // notify the change listener off the UI thread, then refresh the commodity wheel
            TaskManager.getInstance().execute(new SimpleRunnable() {
                @Override
                public void run() {
                    mProvinceDefault = mViewExchange.getCurrentItem();
                    int pCurrent = mViewExchange.getCurrentItem();
                    List<CustomOptionData> cond = config.getCommodityDataList();
                    CustomOptionData pro = cond.get(pCurrent);
                    List<CustomOptionData> commodity = pro.getList();
                    if (commodity == null) return;

                    // For example, mCityDefault 4 with a new list of size 2 becomes 1, so the
                    // listener and the later updateCities get an index inside the list.
                    if (mCityDefault < 0) {
                        mCityDefault = 0;
                    } else if (mCityDefault >= commodity.size()) {
                        mCityDefault = commodity.size() - 1;
                    }

                    // Calls to config.mChangeListener are serialized on a lock shared by every
                    // picker instance.
                    synchronized (CustomOptionPicker.class) {
                        config.mChangeListener.exchangeChange(mViewExchange.getCurrentItem(), mCityDefault);
                    }
                }
            }, new TaskManager.TaskAsyncHandler() {
                @Override
                public void onFinished() {
                    updateCities();
                }
            });
        } else if (wheel == mViewCommodiy) {
            // Recorded at once, so a later top-wheel change tries to keep the same middle
            // position; updateAreas itself reads the wheel directly.
            mCityDefault = mViewCommodiy.getCurrentItem();
            TaskManager.getInstance().execute(new SimpleRunnable() {
                @Override
                public void run() {
                    synchronized (CustomOptionPicker.class) {
                        config.mChangeListener.commodityChange(mViewExchange.getCurrentItem(), mViewCommodiy.getCurrentItem());
                    }
                }
            }, new TaskManager.TaskAsyncHandler() {
                @Override
                public void onFinished() {
                    updateAreas();
                }
            });

        } else if (wheel == mViewSeries) {
            // A bottom-wheel change is only remembered for later rebuilds: no listener is called
            // and nothing below it is refreshed.
            mDistDefault = mViewSeries.getCurrentItem();
        }
    }

}
