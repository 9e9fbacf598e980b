package com.am.adlib.info;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.DisplayMetrics;

import com.am.adlib.ConfigListener;

/**
 * The screen's size in pixels, kept once the SDK starts, and the device's last known coarse
 * location, which a config's placeholders may carry.
 */
public class LocationInfo {
    /**
     * Static and zero until initScreenMetrics runs, so any size read before then is 0.
     */
    private static int screenWidth;
    private static int screenHeight;

    private Context context;
    private ConfigListener listener;
    private Location location;

    public LocationInfo(Context context, ConfigListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static void initScreenMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Using the short side keeps banner size the same in portrait and landscape.
     */
    public static int getShortSide() {
        return Math.min(screenWidth, screenHeight);
    }

    // A banner keeps the 320:50 ratio across the short side.
    public static int getBannerHeight() {
        // Multiplying before dividing loses less to integer division: a short side of 480 gives
        // 75, and 720 gives 112.
        return 50 * getShortSide() / 320;
    }

    /**
     * Takes the last known network location where the permission allows; the listener is called
     * whether or not a location was found.
     */
    public void requestLocation() {
        try {
            // Without the permission, or if the lookup throws, location keeps its previous value,
            // which may be null, and the coordinates read as "".
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // Takes the last known location only; no fix is requested, so it may be null or
                // old.
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {
        }
        // Called in every case, so config work never waits on a location.
        listener.onConfigReady();
    }

    public String getLatitude() {
        return location != null ? String.valueOf(location.getLatitude()) : "";
    }

    public String getLongitude() {
        return location != null ? String.valueOf(location.getLongitude()) : "";
    }
}
