package com.zenbenia.data.util.error;

import android.content.Context;

/**
 * 错误信息入口: picks the error table of an API type and looks the code up in it. Dipper trade
 * APIs read the daystarDipper table, HS trade APIs the hs table, every other API (the quote and
 * the own trade API) the estar table. An unknown code gives an empty string.
 */
public final class ErrorMessageUtil {

    private ErrorMessageUtil() {
    }

    public static String getErrorMessage(Context context, String apiType, int errorCode) {
        // A null context gives empty text before any table is read.
        if (context == null) {
            return "";
        }
        String type = apiType == null ? "" : apiType;
        // "Dipper" is matched case-sensitively anywhere in the type and tested first, so it wins
        // over an "Hs" prefix.
        if (type.contains("Dipper")) {
            return ErrorMessageResolver.getErrorMessage(context, errorCode);
        }
        // Only a type starting with "hs" in any case matches. A null type becomes empty and falls
        // to the estar table.
        if (type.regionMatches(true, 0, "Hs", 0, 2)) {
            return ErrorMessageLookup.getErrorMessage(context, errorCode);
        }
        return ErrorMessages.getErrorMessage(context, errorCode);
    }
}
