/*
 * Returns the device's last cached position without asking for a new fix: it checks location
 * permission, then tries each enabled provider in turn and keeps the first non-null result, or
 * returns null.
 */
package com.zenbenia.ui.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class EsGetLocation {
    public static Location getLongitudeAndLatitude(Context context) {
        Location location = null;
        // Either fine or coarse permission is enough; it gives up only when both are missing.
        if (ActivityCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return location;
        }
        LocationManager mLocationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) {
            return location;
        }
        // Passing true limits the list to enabled providers, tried in the order LocationManager
        // returns them.
        List<String> providers = mLocationManager.getProviders(true);
        for (String provider : providers) {
            location = mLocationManager.getLastKnownLocation(provider);
            if (location != null)
                break;
        }
        return location;
    }
}
