/*
 * Reads the host app's package name, label and touchscreen support from PackageManager once, at
 * construction, and offers getters that turn null into "". A static helper adds up the bytes this
 * app's uid has sent and received. The class also keeps the endpoint URL strings for the library's
 * hosts.
 */
package com.am.adlib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

public class AppInfo {
    public String packageName;
    public String appLabel;
    public boolean touchscreen;
    private static String sdkVersion = "1.2.2";

    public AppInfo() {
    }

    /**
     * All steps share one try: if getApplicationInfo throws, packageName is already set but
     * touchscreen stays false and appLabel stays null.
     */
    public AppInfo(Context context) {
        try {
            final PackageManager pm = context.getPackageManager();
            this.packageName = context.getPackageName();
            final ApplicationInfo ai = pm.getApplicationInfo(this.packageName, 0);
            this.touchscreen = pm.hasSystemFeature("android.hardware.touchscreen");
            // A label that is not a String makes the cast throw; the catch then leaves appLabel
            // null.
            this.appLabel = (String) pm.getApplicationLabel(ai);
        } catch (final Exception e) {
        }
    }

    /**
     * Null becomes "" so callers can use the result directly even when the constructor failed
     * early.
     */
    public String getPackageName() {
        return this.packageName != null ? this.packageName : "";
    }

    public String getAppLabel() {
        return this.appLabel != null ? this.appLabel : "";
    }

    public boolean getTouchscreen() {
        return this.touchscreen;
    }

    /**
     * Received plus sent bytes for this app's uid; when per-uid stats are not supported each
     * TrafficStats call returns -1, so the sum is -2, and any exception gives 0.
     */
    public static long getTrafficBytes(Context context) {
        try {
            int uid = context.getApplicationInfo().uid;
            long bytes = TrafficStats.getUidRxBytes(uid);
            return TrafficStats.getUidTxBytes(uid) + bytes;
        } catch (Exception e) {

            return 0;
        }
    }

    private static final String baseUrl = "https://api-host.example";
    private static final String altBaseUrl = "http://static-host.example";
    private static final String netBaseUrl = "https://events-host.example";
    /**
     * Request and params paths hang off baseUrl, the four event paths off netBaseUrl, and the
     * script path off altBaseUrl, the only plain-HTTP host.
     */
    private static String handlerUrl = baseUrl + "/handler/1/1/get";
    private static String paramsUrl = baseUrl + "/params.php";
    private static String impUrl = netBaseUrl + "/imp";  // ad impression events
    private static String reqUrl = netBaseUrl + "/req";  // ad request events
    private static String clickUrl = netBaseUrl + "/click";  // ad click events
    private static String usageUrl = netBaseUrl + "/usage";  // app usage events
    private static String cbScriptUrl = altBaseUrl + "/static/js/cb.js";
}
