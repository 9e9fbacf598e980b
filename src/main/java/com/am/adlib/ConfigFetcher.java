/*
 * Fetches the banner configuration for BannersService and stores it in the "adlib_dt" preferences.
 * fetch posts the form-encoded name/value pairs; onResponse keeps the body in configJson and asks
 * LocationInfo for a location, and LocationInfo was given this object as its ConfigListener, so
 * onConfigReady reads configJson after the location step. onConfigReady parses the JSON, fills
 * placeholders in every banner text, saves the result and flags, then schedules an alarm that
 * restarts BannersService and stops the current run. Empty bodies, HTTP failures and parse errors
 * go through NetworkRequest's retry; once retries are used up the "ir" flag is cleared and the
 * alarm is scheduled anyway.
 */
package com.am.adlib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.am.adlib.ads.banner.BannerPlaceholders;
import com.am.adlib.ads.banner.BannerSource;
import com.am.adlib.info.LocationInfo;

import java.util.HashMap;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConfigFetcher extends NetworkRequest implements ConfigListener {
    private BannersService service;
    private StringEntity requestEntity;
    /**
     * Starts at BannersService.refreshInterval and is replaced only by a positive
     * banners_update_rate from the config; it sets the delay of the next alarm.
     */
    private int updateRateMs;
    /**
     * Taken from the config's "statistics" value and saved as pref "se".
     */
    private boolean statisticsEnabled;
    private LocationInfo locationInfo;
    private DeviceInfo deviceInfo;
    private AppInfo appInfo;
    /**
     * Holds the raw response between onResponse and onConfigReady.
     */
    private String configJson;

    /**
     * nvps is the raw list of name/value pairs sent as the form body. Every setup step shares one
     * try, so if one throws, the later fields stay null, and a null requestEntity makes fetch send
     * nothing.
     */
    public ConfigFetcher(BannersService service, Context context, List nvps) {
        super(context);
        this.service = service;
        try {
            this.deviceInfo = new DeviceInfo(context);
            this.locationInfo = new LocationInfo(context, this);
            this.appInfo = new AppInfo(context);
            this.updateRateMs = BannersService.refreshInterval;
            this.requestEntity = new UrlEncodedFormEntity(nvps);
            // "ir" is set true before any request; onConfigReady and onRetriesExhausted set it
            // back to false.
            DeviceInfo.putBooleanPref(this.context, "adlib_dt", "ir", true);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onConfigReady() {
        try {
            // A missing key or a wrong type anywhere below throws JSONException, and the catch
            // turns it into retryLater.
            JSONObject json = new JSONObject(this.configJson);

            // Update statistics settings.
            this.statisticsEnabled = json.getBoolean("statistics");

            int smf = json.getInt("smf");

            // Set update rate for banners.
            int updateRate = json.getInt("banners_update_rate");
            // Example: 600 seconds becomes 600000 ms. Zero or a negative value keeps the previous
            // rate, and values above 2147483 seconds overflow the int and may turn negative, which
            // also keeps it.
            updateRate *= 1000;  // convert seconds to milliseconds
            if (updateRate > 0) {
                this.updateRateMs = updateRate;
            }

            // Get backfill and banners.
            JSONObject backfill = json.getJSONObject("backfill");
            JSONArray banners = json.getJSONArray("banners");

            int textType = backfill.getInt("text_type");
            String text = backfill.getString("text");
            // The last argument is true only when text_type equals BannerSource.Url's value; the
            // filled text is written back into the same JSONObject so the stored config carries
            // it.
            text = BannerPlaceholders.fillPlaceholders(text, this.deviceInfo, this.locationInfo, this.appInfo, textType == BannerSource.Url.getValue());
            backfill.put("text", text);

            // Each getter here throws on a missing or mistyped key, so the config must hold
            // banner_active, cbs, cbm, azf, bzf and stat_prob for parsing to succeed.
            StringBuilder str = new StringBuilder();
            str.append("Active: " + json.getBoolean("banner_active"));
            str.append("\nStatistics: " + this.statisticsEnabled);
            str.append("\nBannersUpdateRate: " + this.updateRateMs);
            str.append("\nCBS: " + json.getInt("cbs"));
            str.append("\nCBM: " + json.getInt("cbm"));
            str.append("\nAZF: " + json.getDouble("azf"));
            str.append("\nBZF: " + json.getDouble("bzf"));
            str.append("\nSMF: " + smf);
            str.append("\nSTAT PROB: " + json.getInt("stat_prob"));

            // Written before the banner loop, so a later failure in that loop leaves the new "sm"
            // value stored while the rest is retried.
            DeviceInfo.putIntPref(this.context, "adlib_dt", "sm", smf);

            str = new StringBuilder();
            str.append("Backfill. ");
            // The backfill object must contain refresh_rate, name, company, base_url, tiz,
            // text_type, id, weight, szf and use_vp, or parsing fails.
            str.append(" refresh_rate: " + backfill.getInt("refresh_rate"));
            str.append(", name: " + backfill.getString("name"));
            str.append(", company: " + backfill.getString("company"));
            str.append(", base_url: " + backfill.getString("base_url"));
            str.append(", tiz: " + backfill.getInt("tiz"));
            str.append(", text_type: " + backfill.getInt("text_type"));
            str.append(", id: " + backfill.getInt("id"));
            str.append(", weight: " + backfill.getDouble("weight"));
            str.append(", szf: " + backfill.getDouble("szf"));
            str.append(", use_vp: " + backfill.getBoolean("use_vp"));

            // Every banner entry gets the same placeholder filling and key checks as the backfill;
            // one bad entry aborts the whole config.
            for (int i = 0; i < banners.length(); ++i) {
                JSONObject banner = banners.getJSONObject(i);

                textType = banner.getInt("text_type");
                text = banner.getString("text");
                text = BannerPlaceholders.fillPlaceholders(text, this.deviceInfo, this.locationInfo, this.appInfo, textType == BannerSource.Url.getValue());
                banner.put("text", text);

                str = new StringBuilder();
                str.append(i + " Banner. ");
                str.append(" refresh_rate: " + banner.getInt("refresh_rate"));
                str.append(", name: " + banner.getString("name"));
                str.append(", company: " + banner.getString("company"));
                str.append(", base_url: " + banner.getString("base_url"));
                str.append(", tiz: " + banner.getInt("tiz"));
                str.append(", text_type: " + banner.getInt("text_type"));
                str.append(", id: " + banner.getInt("id"));
                str.append(", weight: " + banner.getDouble("weight"));
                str.append(", szf: " + banner.getDouble("szf"));
                str.append(", use_vp: " + banner.getBoolean("use_vp"));
            }
            // Set internal prefs.
            HashMap prefs = new HashMap();
            // The string includes the filled texts because the backfill and banner objects were
            // changed in place inside json.
            prefs.put("bn", json.toString());
            // Clearing "ir" here marks the fetch as finished.
            prefs.put("ir", false);
            prefs.put("se", this.statisticsEnabled);

            // All preferences are written before scheduleAlarm, which stops the service.
            DeviceInfo.putPrefs(this.context, "adlib_dt", prefs);

            // Schedule a new alarm.
            scheduleAlarm();
        } catch (Exception e) {
            // Counts toward NetworkRequest's retry limit; the retry runs fetch again, which posts
            // the request anew.
            retryLater();
        }
    }

    @Override
    protected final void onResponse(String response) {
        // An empty body from a 200 response is treated as a failure and retried.
        if (response.length() != 0) {
            this.configJson = response;
            // Parsing is deferred until after the location request, since placeholder filling
            // receives locationInfo.
            this.locationInfo.requestLocation();
        } else {
            retryLater();
        }
    }

    @Override
    protected final void onFailure() {
        retryLater();
    }

    /**
     * Reached after three retries: "ir" is cleared, "bn" is left as it was, and the alarm is still
     * set so a later service run tries again.
     */
    @Override
    protected final void onRetriesExhausted() {
        try {
            // No json, we couldn't retrieve it.
            DeviceInfo.putBooleanPref(this.context, "adlib_dt", "ir", false);
            // Set service alarm.
            scheduleAlarm();
        } catch (Exception e) {
        }
    }

    @Override
    public final void fetch() {
        // Null when the constructor threw; then nothing is sent and no retry or alarm follows from
        // this call.
        if (this.requestEntity != null) {
            post("https://api-host.example/handler/1/1/get", this.requestEntity);
        }
    }

    /**
     * The intent carries app_id and test_mode so the restarted service gets the same values.
     * Example: with updateRateMs 600000 the alarm fires ten minutes from now; RTC does not wake a
     * sleeping device, so delivery may wait until it wakes.
     */
    private void scheduleAlarm() {
        // Schedule a new alarm.
        AlarmManager mgr = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(this.context, BannersService.class);
        i.putExtra("app_id", this.service.appId);
        i.putExtra("test_mode", this.service.testMode);
        PendingIntent pi = PendingIntent.getService(this.context, 0, i, 0);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + this.updateRateMs, pi);
        // Ends the current service run; the alarm brings the service back.
        this.service.stopSelf();
    }

    /**
     * Performs the same parsing, key checks, placeholder filling and "sm" write as onConfigReady,
     * but returns the JSON string instead of saving prefs and scheduling.
     */
    private String parseConfig(String n) throws JSONException {

        JSONObject json = new JSONObject(n);

        // Update statistics settings.
        this.statisticsEnabled = json.getBoolean("statistics");

        int smf = json.getInt("smf");

        // Set update rate for banners.
        int updateRate = json.getInt("banners_update_rate");
        // Same seconds-to-milliseconds conversion as in onConfigReady, with the same rule that
        // non-positive results keep the previous rate.
        updateRate *= 1000;  // convert seconds to milliseconds
        if (updateRate > 0) {
            this.updateRateMs = updateRate;
        }

        // Get backfill and banners.
        JSONObject backfill = json.getJSONObject("backfill");
        JSONArray banners = json.getJSONArray("banners");

        int textType = backfill.getInt("text_type");
        String text = backfill.getString("text");
        text = BannerPlaceholders.fillPlaceholders(text, this.deviceInfo, this.locationInfo, this.appInfo, textType == BannerSource.Url.getValue());
        backfill.put("text", text);

        StringBuilder str = new StringBuilder();
        str.append("Active: " + json.getBoolean("banner_active"));
        str.append("\nStatistics: " + this.statisticsEnabled);
        str.append("\nBannersUpdateRate: " + this.updateRateMs);
        str.append("\nCBS: " + json.getInt("cbs"));
        str.append("\nCBM: " + json.getInt("cbm"));
        str.append("\nAZF: " + json.getDouble("azf"));
        str.append("\nBZF: " + json.getDouble("bzf"));
        str.append("\nSMF: " + smf);
        str.append("\nSTAT PROB: " + json.getInt("stat_prob"));

        DeviceInfo.putIntPref(this.context, "adlib_dt", "sm", smf);

        str = new StringBuilder();
        str.append("Backfill. ");
        str.append(" refresh_rate: " + backfill.getInt("refresh_rate"));
        str.append(", name: " + backfill.getString("name"));
        str.append(", company: " + backfill.getString("company"));
        str.append(", base_url: " + backfill.getString("base_url"));
        str.append(", tiz: " + backfill.getInt("tiz"));
        str.append(", text_type: " + backfill.getInt("text_type"));
        str.append(", id: " + backfill.getInt("id"));
        str.append(", weight: " + backfill.getDouble("weight"));
        str.append(", szf: " + backfill.getDouble("szf"));
        str.append(", use_vp: " + backfill.getBoolean("use_vp"));

        for (int i = 0; i < banners.length(); ++i) {
            JSONObject banner = banners.getJSONObject(i);

            textType = banner.getInt("text_type");
            text = banner.getString("text");
            text = BannerPlaceholders.fillPlaceholders(text, this.deviceInfo, this.locationInfo, this.appInfo, textType == BannerSource.Url.getValue());
            banner.put("text", text);

            str = new StringBuilder();
            str.append(i + " Banner. ");
            str.append(" refresh_rate: " + banner.getInt("refresh_rate"));
            str.append(", name: " + banner.getString("name"));
            str.append(", company: " + banner.getString("company"));
            str.append(", base_url: " + banner.getString("base_url"));
            str.append(", tiz: " + banner.getInt("tiz"));
            str.append(", text_type: " + banner.getInt("text_type"));
            str.append(", id: " + banner.getInt("id"));
            str.append(", weight: " + banner.getDouble("weight"));
            str.append(", szf: " + banner.getDouble("szf"));
            str.append(", use_vp: " + banner.getBoolean("use_vp"));
        }
        return json.toString();
    }
}
