package com.zenbenia.data.util;

import android.content.Context;

import com.zenbenia.data.R;

/**
 * Turns the trade protocol's one-letter codes into the words shown to the user.
 */
public class EstarTransformation {

    /**
     * 'B' buy, 'S' sell; any other code gives an empty text.
     */
    public static String Direct2BuySellString(Context context, char direct) {
        // The codes are case-sensitive: 'b' or 's' give empty text.
        switch (direct) {
            case 'B':
                return context.getString(R.string.es_util_direct_buy);
            case 'S':
                return context.getString(R.string.es_util_direct_sell);
            default:
                return "";
        }
    }

    /**
     * 'O' open, 'C' cover, 'T' cover today, 'N' none; any other code gives an empty text.
     */
    public static String Offset2String(Context context, char offset) {
        // 'C' and 'T' give different texts. An unknown code gives empty text rather than failing.
        switch (offset) {
            case 'O':
                return context.getString(R.string.es_util_offset_open);
            case 'C':
                return context.getString(R.string.es_util_offset_cover);
            case 'T':
                return context.getString(R.string.es_util_offset_cover_today);
            case 'N':
                return context.getString(R.string.es_util_offset_none);
            default:
                return "";
        }
    }
}
