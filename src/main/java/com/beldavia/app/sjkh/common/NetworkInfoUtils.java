package com.beldavia.app.sjkh.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前网络的类型与状态
 */
public class NetworkInfoUtils {

    public static Map<String, String> getNetInfo(Context context) {
        // Every value is a String, with booleans and the state enum turned into text.
        Map<String, String> map = new HashMap<String, String>();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both fall through to the same fixed values.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            // -1 marks the absent network. State is DISCONNECTED and both flags are false.
            map.put("type", "-1");
            map.put("typeName", "");
            map.put("state", "DISCONNECTED");
            map.put("isConnectedOrConnecting", "false");
            map.put("isAvailable", "false");
        } else {
            map.put("type", String.valueOf(info.getType()));
            map.put("typeName", info.getTypeName());
            map.put("state", String.valueOf(info.getState()));
            map.put("isConnectedOrConnecting", String.valueOf(info.isConnectedOrConnecting()));
            map.put("isAvailable", String.valueOf(info.isAvailable()));
        }
        return map;
    }
}
