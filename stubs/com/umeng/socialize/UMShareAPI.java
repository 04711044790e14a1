/*
 * Stand-in for umeng share's UMShareAPI (com.umeng.socialize). No share screen of another app is
 * ever started here (see ShareAction), so there is no activity result to pass on.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * This does nothing, unlike umeng's, which passes the result on to the share platform's
     * callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
