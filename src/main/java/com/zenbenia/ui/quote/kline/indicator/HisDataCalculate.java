/*
 * Runs indicator calculations over a list of history bars and writes the results into a parallel
 * array of chart entities. The two-argument calculateData asks the EsKLineData singleton for the
 * main, volume and sub-chart indicator names, then runs each one in turn on the same array. The
 * three-argument form maps a name to an ICategory and wraps it in a fresh Indicators object. It
 * then fetches that name's parameter list from the same singleton and logs the status code it gets
 * back.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;

import java.util.List;

/**
 * K线数据指标计算
 */

public class HisDataCalculate {
    private static final String TAG = "HisDataCalculate";

    /**
     * All three keys are read first, and each run then updates the same kLine array in place.
     */
    public static void calculateData(List<HisQuoteData> list, KLineEntity[] kLine) {
        String mainParamsKey = EsKLineData.getInstance().getMainParamsKey();
        String volumeParamsKey = EsKLineData.getInstance().getVolumeParamsKey();
        String childParamsKey = EsKLineData.getInstance().getChildParamsKey();
        calculateData(list, kLine, mainParamsKey);
        /**** 成交量的k线运算 *****/
        calculateData(list, kLine, volumeParamsKey);
        /**** 副图的K线运算 *****/
        calculateData(list, kLine, childParamsKey);
    }

    /**
     * Status codes from the categories are only logged, never returned, for example 0 on success
     * or -2 for a wrong parameter count.
     */
    public static void calculateData(List<HisQuoteData> list, KLineEntity[] kLine, String key) {
        int ret = 0;
        // Returns without calculating when there are no bars or when the entity array length
        // differs from the bar count. The categories pair entity i with bar i by index.
        if (list == null || list.size() == 0 || kLine == null || list.size() != kLine.length) {
            return;
        }
        // A new Indicators object per call means no category choice carries over between calls.
        Indicators indicators = new Indicators();
        // Matching is exact and case-sensitive. A null key makes the String switch throw
        // NullPointerException. An unknown key falls through to default, leaving ret at 0 with
        // nothing computed.
        switch (key) {
            // Every case creates a fresh category instance and looks up parameters under the same
            // name it matched.
            case "MA":
                indicators.setICategory(new MACategory());
                // This case passes key itself, which equals "MA" here, while the other cases pass
                // the literal name.
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey(key));
                break;
            case "EMA":
                indicators.setICategory(new EMACategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("EMA"));
                break;
            // EMA2 is a separate indicator from EMA, with its own category and parameter list.
            case "EMA2":
                indicators.setICategory(new EMA2Category());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("EMA2"));
                break;
            case "SMA":
                indicators.setICategory(new SMACategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("SMA"));
                break;
            case "BOLL":
                indicators.setICategory(new BOLLCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("BOLL"));
                break;
            // HCL needs exactly one parameter; otherwise its category returns -2.
            case "HCL":
                indicators.setICategory(new HCLCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("HCL"));
                break;
            case "MIKE":
                indicators.setICategory(new MIKECategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("MIKE"));
                break;
            case "SAR":
                indicators.setICategory(new SARCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("SAR"));
                break;
            case "BBI":
                indicators.setICategory(new BBICategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("BBI"));
                break;
            case "DKX":
                indicators.setICategory(new DKXCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("DKX"));
                break;
            case "BBIBOLL":
                indicators.setICategory(new BBIBOLLCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("BBIBOLL"));
                break;
            case "CCI":
                indicators.setICategory(new CCICategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("CCI"));
                break;
            case "MV":
                indicators.setICategory(new MVCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("MV"));
                break;
            case "MACD":
                indicators.setICategory(new MACDCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("MACD"));
                break;
            case "RSI":
                indicators.setICategory(new RSICategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("RSI"));
                break;
            // KDJ seeds its smoothing at 100 while KD seeds at 50, so the two give different early
            // values for the same parameters.
            case "KDJ":
                indicators.setICategory(new KDJCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("KDJ"));
                break;
            // KD and KDJ expect three parameters and return -3 if either smoothing period is zero.
            case "KD":
                indicators.setICategory(new KDCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("KD"));
                break;
            case "SLOWKD":
                indicators.setICategory(new SLOWKDCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("SLOWKD"));
                break;
            case "WR":
                indicators.setICategory(new WRCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("WR"));
                break;
            case "BIAS":
                indicators.setICategory(new BIASCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("BIAS"));
                break;
            case "TRIX":
                indicators.setICategory(new TRIXCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("TRIX"));
                break;
            case"MTM":
                indicators.setICategory(new MTMCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("MTM"));
                break;
            case "PSY":
                indicators.setICategory(new PSYCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("PSY"));
                break;
            // DMI expects exactly two parameters: the DI period, then the averaging period.
            case "DMI":
                indicators.setICategory(new DMICategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("DMI"));
                break;
            case "PUBU":
                indicators.setICategory(new PUBUCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("PUBU"));
                break;
            case "CDP":
                indicators.setICategory(new CDPCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("CDP"));
                break;
            case "DDI":
                indicators.setICategory(new DDICategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("DDI"));
                break;
            case "ARBR":
                indicators.setICategory(new ARBRCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("ARBR"));
                break;
            case "OBV":
                indicators.setICategory(new OBVCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("OBV"));
                break;
            case "CR":
                indicators.setICategory(new CRCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("CR"));
                break;
            case "ATR":
                indicators.setICategory(new ATRCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("ATR"));
                break;
            case "ROC":
                indicators.setICategory(new ROCCategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("ROC"));
                break;
            case "DMA":
                indicators.setICategory(new DMACategory());
                ret = indicators.calIndicator(list, kLine, EsKLineData.getInstance().getParamsOfKey("DMA"));
                break;
            default:
        }
        // This line is logged for every call that gets past the input check, including unknown
        // keys with ret 0.
        EsLog.d(TAG, "data size = " + list.size()
                + ", key = " + key + ", ret = " + ret);
    }
}
