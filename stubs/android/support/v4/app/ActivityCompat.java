// Stand-in for the support library's ActivityCompat (called by ARouter), handed on to androidx.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the old support library's ActivityCompat, which ARouter's navigation to an activity
 * calls and which the build does not have (it has androidx): the two members ARouter calls, handed
 * on to androidx's ActivityCompat.
 */
public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.app.ActivityCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
