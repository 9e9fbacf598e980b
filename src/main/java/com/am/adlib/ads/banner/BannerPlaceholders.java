package com.am.adlib.ads.banner;

import com.am.adlib.AppInfo;
import com.am.adlib.DeviceInfo;
import com.am.adlib.info.LocationInfo;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills a banner's placeholder tokens with the device's, the app's and the location's values.
 */
public final class BannerPlaceholders {

    private BannerPlaceholders() {
    }

    /**
     * Plain text substitution in map order: every occurrence of each token is replaced anywhere in
     * the text.
     */
    public static String fillPlaceholders(String text, DeviceInfo device, LocationInfo location, AppInfo app, boolean urlEncode) {
        String androidId = DeviceInfo.getAndroidId(device.context, 0);
        // A null id becomes "", so the id tokens and their hashes are still replaced.
        androidId = androidId != null ? androidId : "";
        // Tokens that begin with another token stand before it.
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        values.put("LOC_LANG", DeviceInfo.getLocaleTag());
        values.put("LOC_LAT", location.getLatitude());
        values.put("LOC_LON", location.getLongitude());
        values.put("LOC_TZ_OFFSET", device.getTimeZoneOffset());
        values.put("LOC_TZ", device.getTimeZoneId());
        // If DEV_ANDROID_ID came first, DEV_ANDROID_ID_MD5 would become the id followed by "_MD5".
        values.put("DEV_ANDROID_ID_MD5", DeviceInfo.md5Hex(androidId));
        values.put("DEV_ANDROID_ID_SHA1", DeviceInfo.sha1Hex(androidId));
        values.put("DEV_ANDROID_ID", androidId);
        values.put("DEV_MANUFACTURER", DeviceInfo.getManufacturer());
        values.put("DEV_MODEL", DeviceInfo.getModel());
        values.put("DEV_PRODUCT", DeviceInfo.getProduct());
        values.put("DEV_OS_VERSION", DeviceInfo.getOsVersion());
        values.put("DEV_SDK", DeviceInfo.getSdkVersion());
        values.put("DEV_SCREEN_WIDTH", device.getScreenWidth());
        values.put("DEV_SCREEN_HEIGHT", device.getScreenHeight());
        values.put("DEV_TOUCHSCREEN", app.getTouchscreen());
        values.put("NET_TYPE", device.getNetworkType());
        values.put("NET_OPERATOR_NAME", device.getNetworkOperatorName());
        values.put("NET_OPERATOR", device.getNetworkOperator());
        values.put("NET_CELL_LAC", device.getCellLac());
        values.put("NET_CELL_ID", device.getCellId());
        values.put("NET_IP", device.getIpAddress());
        values.put("APP_PACKAGE", app.getPackageName());
        values.put("APP_LABEL", app.getAppLabel());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // Numbers and booleans become text, for example true for DEV_TOUCHSCREEN, and a null
            // value becomes "null".
            String value = String.valueOf(entry.getValue());
            try {
                // If encoding throws, that token stays unreplaced in the text.
                text = text.replace(entry.getKey(), urlEncode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (Exception e) {
            }
        }
        return text;
    }
}
