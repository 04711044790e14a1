/*
 * Stand-in for skin-support's SkinCompatResources (skin.support.content.res), which the registry
 * does not serve. No skin package is ever loaded here, so every lookup answers from the app's own
 * resources, as the library does when the default skin is in use.
 */
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class SkinCompatResources {

    private SkinCompatResources() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    /**
     * Accepts drawable and colour ids alike; a colour id (a plain colour or a colour selector)
     * gives a ColorDrawable of the colour for the default state.
     */
    public static Drawable getDrawable(Context context, int resId) {
        if ("color".equals(context.getResources().getResourceTypeName(resId))) {
            return new ColorDrawable(getColor(context, resId));
        }
        return ContextCompat.getDrawable(context, resId);
    }
}
