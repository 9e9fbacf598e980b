/*
 * Holds the settings for one banner: a BannerConfig, a BannerSource text type, a timeout, a cache
 * lifetime, a base URL, name, company, text, weight, id, szf and a viewport flag, each exposed
 * through getters and setters. Static helpers ask ConnectivityManager for the active network and
 * classify it as connected, Wi-Fi, mobile or fast. NetworkRequest calls isConnected to decide
 * whether to send now or wait and try again.
 */
package com.am.adlib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.am.adlib.ads.banner.BannerConfig;
import com.am.adlib.ads.banner.BannerSource;

public class AdSettings {
    private BannerConfig config;
    /**
     * The config constructor defaults this to Data; setTextType maps integer codes onto it.
     */
    private BannerSource textType;
    private int timeout;
    private int cacheSeconds;
    private String baseUrl;
    private String name;
    private String company;
    private String text;
    private double weight;
    private int id;
    private double szf;
    private boolean usesViewport;

    /**
     * Leaves every object field null and every number zero, so getters such as getText or
     * getBaseUrl can return null after this constructor.
     */
    public AdSettings() {
    }

    /**
     * Fills defaults so the string getters return "" rather than null; weight, id, szf and
     * usesViewport stay at zero or false.
     */
    public AdSettings(BannerConfig config) {
        this.config = config;
        this.textType = BannerSource.Data;
        this.timeout = 5;
        // 2 * 60 * 60 = 7200 seconds, which is two hours.
        this.cacheSeconds = 2 * 60 * 60;
        this.baseUrl = "";
        this.name = "";
        this.company = "";
        this.text = "";
    }

    /**
     * True only for a connected active network of mobile type; Wi-Fi or no active network gives
     * false.
     */
    private static boolean isMobileConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null || !networkInfo.isConnected() || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        return true;
    }

    /**
     * True for connected Wi-Fi as well as connected mobile on a listed subtype, because
     * isUsableNetwork accepts Wi-Fi; false when no active network is connected.
     */
    private static boolean isFastMobile(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        int type = networkInfo.getType();
        int subType = networkInfo.getSubtype();
        return isUsableNetwork(type, subType);
    }

    // Wi-Fi is always usable; on mobile only the faster subtypes are.
    private static boolean isUsableNetwork(int type, int subType) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        // Any subtype not listed, for example GPRS, EDGE or CDMA, falls to the default and returns
        // false.
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            default:
                return false;
        }
    }

    /**
     * Any connected active network counts, whatever its type.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * ConnectivityManager returns null when no network is active, so every caller here checks for
     * null before use.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * Wi-Fi counterpart of isMobileConnected: false unless the active network is connected Wi-Fi.
     */
    private static boolean isWifiConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null || !networkInfo.isConnected() || networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            return false;
        }
        return true;
    }

    public void setUsesViewport(boolean usesViewport) {
        this.usesViewport = usesViewport;
    }

    public boolean getUsesViewport() {
        return this.usesViewport;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Code 0 maps to Url and 2 to DataUrl; every other value, including 1 and negatives, gives
     * Data. Example: setTextType(2) stores DataUrl.
     */
    public void setTextType(int value) {
        switch (value) {
            case 0:
                this.textType = BannerSource.Url;
                return;
            case 2:
                this.textType = BannerSource.DataUrl;
                return;
            default:
                this.textType = BannerSource.Data;
                return;
        }
    }

    public void setSzf(double szf) {
        this.szf = szf;
    }

    public BannerConfig getConfig() {
        return this.config;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * In seconds; 7200 after the config constructor, 0 after the no-arg one.
     */
    public int getCacheSeconds() {
        return this.cacheSeconds;
    }

    public void setCacheSeconds(int cacheSeconds) {
        this.cacheSeconds = cacheSeconds;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public double getWeight() {
        return this.weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getSzf() {
        return this.szf;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BannerSource getTextType() {
        return this.textType;
    }

    /**
     * Returned as stored: 5 after the config constructor, 0 after the no-arg one.
     */
    public int getTimeout() {
        return this.timeout;
    }
}
