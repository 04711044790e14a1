/*
 * Stand-in for zxing's barcode scanner screen, com.google.zxing.client.android.CaptureActivity (the
 * Android app, which the registry does not serve; zxing core is served). Scanning needs a camera
 * preview, which there is none of here, so the screen closes at once with RESULT_CANCELED and no
 * "result" extra, as when the user backs out of the scan.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
