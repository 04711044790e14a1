/*
 * Turns an indicator key into the matching drawer object and applies the skin colours and text
 * size to it. The key is matched exactly against a fixed set of names. Some drawers receive the
 * Context in their constructor and the rest take no arguments. An unrecognised key produces null,
 * which is returned without styling. Every drawer that is created gets the same eight colours and
 * text size from setDrawStyle before it is handed back.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.content.Context;

import com.zenbenia.ui.R;

import skin.support.content.res.SkinCompatResources;

public class DrawFactory {

    /**
     * The key must not be null, because a Java switch on a null String throws
     * NullPointerException. Matching is case-sensitive, so "ma" returns null rather than an MA
     * drawer.
     */
    public static IKLineDraw createDraw(Context context, String param) {

        IKLineDraw draw = null;

        // A key with no case leaves draw null, since there is no default branch.
        switch (param) {
            case "MA":
                draw = new MADraw();
                break;
            case "EMA":
                draw = new EMADraw();
                break;
            case "EMA2":
                draw = new EMA2Draw();
                break;
            case "SMA":
                draw = new SMADraw();
                break;
            case "PUBU":
                draw = new PUBUDraw();
                break;
            case "BOLL":
                draw = new BOLLDraw();
                break;
            case "HCL":
                draw = new HCLDraw();
                break;
            case "MIKE":
                draw = new MIKEDraw();
                break;
            case "SAR":
                // SAR, CJL, MV, MACD and DDI get the Context in their constructor; the other cases
                // are built without it.
                draw = new SARDraw(context);
                break;
            case "BBI":
                draw = new BBIDraw();
                break;
            case "DKX":
                draw = new DKXDraw();
                break;
            case "BBIBOLL":
                draw = new BBIBOLLDraw();
                break;
            case "CJL":
                draw = new CJLDraw(context);
                break;
            case "MV":
                draw = new MVDraw(context);
                break;
            case "CCL":
                draw = new CCLDraw();
                break;
            case "OBV":
                draw = new OBVDraw();
                break;
            case "CR":
                draw = new CRDraw();
                break;
            case "ATR":
                draw = new ATRDraw();
                break;
            case "ROC":
                draw = new ROCDraw();
                break;
            case "DMA":
                draw = new DMADraw();
                break;
            case "CCI":
                draw = new CCIDraw();
                break;
            case "MACD":
                draw = new MACDDraw(context);
                break;
            case "RSI":
                draw = new RSIDraw();
                break;
            case "KDJ":
                draw = new KDJDraw();
                break;
            case "KD":
                draw = new KDDraw();
                break;
            case "SLOWKD":
                draw = new SLOWKDDraw();
                break;
            case "WR":
                draw = new WRDraw();
                break;
            case "BIAS":
                draw = new BIASDraw();
                break;
            case "TRIX":
                draw = new TRIXDraw();
                break;
            case "MTM":
                draw = new MTMDraw();
                break;
            case "PSY":
                draw = new PSYDraw();
                break;
            case "DMI":
                draw = new DMIDraw();
                break;
            case "CDP":
                draw = new CDPDraw();
                break;
            case "DDI":
                draw = new DDIDraw(context);
                break;
            case "SP":
                draw = new SPDraw();
                break;
            case "ARBR":
                draw = new ARBRDraw();
                break;
        }

        // Styling is applied only to a drawer that was created; the null result for an unknown key
        // is returned as is.
        if (draw != null) {
            setDrawStyle(context, draw);
        }

        return draw;
    }

    /**
     * The colours are read once here as int values, so a drawer keeps the colours of the skin that
     * was active when it was created. All eight slots are set even for drawers that use fewer
     * lines; DMI, for example, uses four.
     */
    private static void setDrawStyle(Context context, IKLineDraw draw) {

        draw.setMinColor(SkinCompatResources.getColor(context, R.color.es_klineMaMin));
        draw.setMidColor(SkinCompatResources.getColor(context, R.color.es_klineMaSecond));
        draw.setMaxColor(SkinCompatResources.getColor(context, R.color.es_klineMaMax));
        draw.setFourthColor(SkinCompatResources.getColor(context, R.color.es_klineMaFourth));
        draw.setFifthColor(SkinCompatResources.getColor(context, R.color.es_klineMaFifth));
        draw.setSixthColor(SkinCompatResources.getColor(context, R.color.es_klineMaSixth));
        draw.setSeventhColor(SkinCompatResources.getColor(context, R.color.es_klineMaSeventh));
        draw.setEighthColor(SkinCompatResources.getColor(context, R.color.es_klineMaEighth));
        // getDimension returns the dimension converted to pixels as a float, and this value is
        // used as the text size.
        draw.setTextSize(context.getResources().getDimension(R.dimen.x34));
    }
}
