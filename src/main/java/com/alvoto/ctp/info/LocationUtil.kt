/*
 * Reads the device's position as a "longitude,latitude" text, or returns an empty string when
 * permission, a provider or a fix is missing. It first stores the last known fix. It then starts a
 * thread that prepares a Looper and registers a listener for updates, and blocks the caller for
 * two seconds so a fresh fix can replace the stored one. The calling thread and the looper thread
 * share the listener's location field and the task's looper field; after the wait, the caller
 * unregisters the listener and quits that looper.
 */
package com.alvoto.ctp.info

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import java.text.DecimalFormat

object LocationUtil {

    /**
     * Picks the first enabled provider in the order network, GPS, passive, and returns null when
     * none of these three is enabled.
     */
    private fun getEnabledProvider(manager: LocationManager): String? {
        var enabledProviders = manager.getProviders(true)
        if (enabledProviders == null) return null
        if (enabledProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER
        } else if (enabledProviders.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER
        } else if (enabledProviders.contains(LocationManager.PASSIVE_PROVIDER)) {
            return LocationManager.PASSIVE_PROVIDER
        }
        return null
    }

    @SuppressLint("MissingPermission")
    private fun findLastKnownLocation(context: Context): Location? {
        // Tries network, then GPS, then passive, and stops at the first provider that yields a
        // non-null last-known fix.
        var locationManager = context.getSystemService(Context.LOCATION_SERVICE) ?: return null
        var params = locationManager as LocationManager
        var location: Location? = null
        var isProviderExist = params.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (isProviderExist) {
            location = params.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
        if (location == null) {
            isProviderExist = params.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (isProviderExist) {
                location = try { params.getLastKnownLocation(LocationManager.GPS_PROVIDER) } catch (e: SecurityException) { null }
            }
            if (location == null) {
                isProviderExist = params.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)
                if (isProviderExist) {
                    location = try { params.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) } catch (e: SecurityException) { null }
                }
            }
        }
        return location
    }

    fun getLocationText(context: Context): String? {
        if (Build.VERSION.SDK_INT >= 23) {
            // The method returns early only when both checks fail, so either fine or coarse
            // permission is enough; below API 23 no runtime check is made.
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Logger.log("LocationUtil", "Can not get location,does not have required permission.")
                // Every failure path returns "" rather than null, even though the return type
                // allows null.
                return ""
            }
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) ?: return ""
        val manager = locationManager as LocationManager
        val iprovider = getEnabledProvider(manager)
        Logger.log("LocationUtil", "Get the enable provider:" + iprovider)
        if (iprovider == null || iprovider.isEmpty()) {
            Logger.log("LocationUtil", "Can not get location causes :No provider enabled.")
            return ""
        }
        val capture = LocationCapture()
        // Storing the last known fix first means a result exists even if no update arrives during
        // the wait.
        capture.location = findLastKnownLocation(context)
        Logger.log("LocationUtil", "getLastKnownLocation:" + capture.location)
        val providerLooperTask = ProviderLooperTask(manager, iprovider, capture)
        Thread(providerLooperTask).start()
        // Give the listener two seconds to receive a fresh location.
        try {
            // This blocks the calling thread for two seconds while callbacks arrive on the task's
            // own thread.
            Thread.sleep(2 * 1000.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
            // If the sleep is interrupted, the interrupt flag is cleared and the method goes on
            // with whatever fix it holds.
            Thread.interrupted()
        }
        manager.removeUpdates(capture)
        // Quitting the looper ends Looper.loop() in the task thread; this is skipped if the thread
        // has not yet stored its looper.
        if (providerLooperTask.looper != null) providerLooperTask.looper!!.quit()
        if (capture.location == null) {
            return ""
        } else {
            // With "#.000", longitude 121.47373 and latitude 31.2304 give "121.474,31.230", and
            // 0.5 formats as ".500" with no leading zero.
            val decimalFormat = DecimalFormat("#.000")
            return StringBuilder()
                    .append(decimalFormat.format(capture.location!!.longitude))
                    .append(',')
                    .append(decimalFormat.format(capture.location!!.latitude))
                    .toString()
        }
    }

    /**
     * Each non-null update overwrites the stored fix; a null update leaves the previous value in
     * place. The other callbacks only log.
     */
    class LocationCapture : LocationListener {
        var location: Location? = null

        override fun onLocationChanged(location: Location?) {
            if (location != null) {
                Logger.log("LocationUtil", "onLocationChanged->" + location)
                this.location = location
            } else {
                Logger.log("LocationUtil", "onLocationChanged->the new location is null.")
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(s: String?) {
            if (s != null) {
                Logger.log("LocationUtil", "onProviderEnabled->" + s)
            }
        }

        override fun onProviderDisabled(s: String?) {
            if (s != null) {
                Logger.log("LocationUtil", "onProviderDisabled->" + s)
            }
        }

    }

    /**
     * Runs on its own thread and requests updates every 1000 ms with no minimum distance,
     * delivered through this thread's looper.
     */
    class ProviderLooperTask(private val manager: LocationManager,
                             private val provider: String,
                             private val capture: LocationCapture) : Runnable {
        /**
         * Written by the task thread and read by the caller after its sleep.
         */
        var looper: Looper? = null

        override fun run() {
            if (Looper.myLooper() == null) {
                // A new Thread has no looper, so one must be prepared before it can be passed to
                // requestLocationUpdates.
                Looper.prepare()
            }
            looper = Looper.myLooper()
            try {
                manager.requestLocationUpdates(provider, 1000.toLong(), 0F, capture, Looper.myLooper())
            } catch (e: Exception) {
                // A failed request is only printed; the loop still runs until the caller quits it.
                e.printStackTrace()
            }
            Looper.loop()
        }

    }
}
