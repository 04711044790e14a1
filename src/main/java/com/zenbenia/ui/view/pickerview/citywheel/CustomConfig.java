package com.zenbenia.ui.view.pickerview.citywheel;

import com.zenbenia.ui.view.pickerview.bean.CustomOptionData;

import java.util.List;

/**
 * Settings of the option picker (CustomOptionPicker), made with its Builder: the data of the
 * wheels, how many wheels show, rows visible, cycling, item layout, button texts and the listener
 * told when the exchange or the commodity changes.
 */
public class CustomConfig {

    /**
     * How many wheels the picker shows; the builder defaults to PRO_COMMODITY_SERIES.
     */
    public enum WheelType {
        PRO, PRO_COMMODITY, PRO_COMMODITY_SERIES
    }

    /**
     * Told, off the UI thread, when the exchange or the commodity wheel moves, so the next wheel's
     * entries can be filled before it is shown.
     */
    public interface IChangeListener {
        void exchangeChange(int exchangeIndex, int commodityIndex);

        void commodityChange(int exchangeIndex, int commodityIndex);
    }

    private String title;
    private int visibleItems;
    private List<CustomOptionData> commodityDataList;
    /**
     * These flags back exchangeCyclic, commodityCyclic and seriesCyclic, in that order.
     */
    private boolean isProvinceCyclic;
    private boolean isCityCyclic;
    private boolean isDistrictCyclic;
    private boolean drawShadows;
    private boolean showBackground;
    private WheelType wheelType;
    private Integer customItemLayout;
    private Integer customItemTextViewId;
    private String confirmText;
    private int confirmTextSize;
    private String cancelText;
    private int cancelTextSize;
    private String cancelTextColorStr;
    private String lineColor;
    private int lineHeigh;
    /**
     * Public and read directly; null when the builder was given no listener.
     */
    public IChangeListener mChangeListener;

    private CustomConfig(Builder builder) {
        title = builder.title;
        visibleItems = builder.visibleItems;
        // The option list is shared, not copied, so changing it after build changes what the
        // picker shows.
        commodityDataList = builder.commodityDataList;
        isProvinceCyclic = builder.isProvinceCyclic;
        isCityCyclic = builder.isCityCyclic;
        isDistrictCyclic = builder.isDistrictCyclic;
        drawShadows = builder.drawShadows;
        showBackground = builder.showBackground;
        wheelType = builder.wheelType;
        customItemLayout = builder.customItemLayout;
        customItemTextViewId = builder.customItemTextViewId;
        confirmText = builder.confirmText;
        confirmTextSize = builder.confirmTextSize;
        cancelText = builder.cancelText;
        cancelTextSize = builder.cancelTextSize;
        cancelTextColorStr = builder.cancelTextColorStr;
        lineColor = builder.lineColor;
        lineHeigh = builder.lineHeigh;
        mChangeListener = builder.changeListener;
    }

    public String getTitle() {
        return title;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public List<CustomOptionData> getCommodityDataList() {
        return commodityDataList;
    }

    public boolean isProvinceCyclic() {
        return isProvinceCyclic;
    }

    public boolean isCityCyclic() {
        return isCityCyclic;
    }

    public boolean isDistrictCyclic() {
        return isDistrictCyclic;
    }

    public boolean isDrawShadows() {
        return drawShadows;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public Integer getCustomItemLayout() {
        return customItemLayout;
    }

    public Integer getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public String getCancelTextColorStr() {
        return cancelTextColorStr;
    }

    public String getLineColor() {
        return lineColor;
    }

    public int getLineHeigh() {
        return lineHeigh;
    }

    public static class Builder {
        private String title = "";
        /**
         * Five rows show unless visibleItemsCount says otherwise.
         */
        private int visibleItems = 5;
        private List<CustomOptionData> commodityDataList;
        /**
         * All three wheels wrap around by default.
         */
        private boolean isProvinceCyclic = true;
        private boolean isCityCyclic = true;
        private boolean isDistrictCyclic = true;
        private boolean drawShadows = true;
        private boolean showBackground = true;
        private WheelType wheelType = WheelType.PRO_COMMODITY_SERIES;
        /**
         * CityConfig.NONE means no custom item layout or text view id is set; both are Integer so
         * that value can be stored.
         */
        private Integer customItemLayout = CityConfig.NONE;
        private Integer customItemTextViewId = CityConfig.NONE;
        private String confirmText;
        private int confirmTextSize;
        private String cancelText;
        private int cancelTextSize;
        private String cancelTextColorStr;
        /**
         * The divider colour is kept as a colour string, with a height of 3 by default.
         */
        private String lineColor = "#C7C7C7";
        private int lineHeigh = 3;
        private IChangeListener changeListener;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        /**
         * The list is kept by reference, not copied.
         */
        public Builder setOptionData(List<CustomOptionData> data) {
            this.commodityDataList = data;
            return this;
        }

        public Builder exchangeCyclic(boolean cyclic) {
            this.isProvinceCyclic = cyclic;
            return this;
        }

        public Builder commodityCyclic(boolean cyclic) {
            this.isCityCyclic = cyclic;
            return this;
        }

        public Builder seriesCyclic(boolean cyclic) {
            this.isDistrictCyclic = cyclic;
            return this;
        }

        /**
         * Despite its name, this sets the one listener for both exchange and commodity changes.
         */
        public Builder exchangeListener(IChangeListener listener) {
            this.changeListener = listener;
            return this;
        }

        public Builder setCustomItemLayout(Integer layout) {
            this.customItemLayout = layout;
            return this;
        }

        public Builder setCustomItemTextViewId(Integer id) {
            this.customItemTextViewId = id;
            return this;
        }

        public Builder drawShadows(boolean drawShadows) {
            this.drawShadows = drawShadows;
            return this;
        }

        public Builder setOptionWheelType(WheelType type) {
            this.wheelType = type;
            return this;
        }

        /**
         * Builds from the builder's values at this moment; later builder calls do not change the
         * config.
         */
        public CustomConfig build() {
            return new CustomConfig(this);
        }
    }
}
