package com.am.adlib.ads.banner;

import android.content.Context;

import com.am.adlib.AdSettings;
import com.am.adlib.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banner config that ConfigFetcher stored as "bn" in the adlib_dt prefs, read into AdSettings
 * for the banners and the backfill. It is read again every banners_update_rate seconds.
 */
public class BannerConfig {
    private Context context;
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private double azfRate;
    private int crossType;
    private int crossSizePercent;
    private Random random = new Random();
    AdSettings backfill;
    List<AdSettings> banners = new ArrayList<AdSettings>();

    public BannerConfig(Context context) {
        this.context = context;
    }

    static Timer setRefreshTimer(BannerConfig config, Timer timer) {
        return config.refreshTimer = timer;
    }

    static TimerTask setRefreshTask(BannerConfig config, TimerTask task) {
        return config.refreshTask = task;
    }

    /**
     * Reads the stored config; a refresh is scheduled unless one is pending. Without a stored
     * config the last one read stays.
     */
    public synchronized void loadConfig() {
        try {
            // A missing or malformed key stops the read there. Fields set before it take the new
            // values and the rest keep the old ones.
            JSONObject json = new JSONObject(DeviceInfo.getStringPref(this.context, "adlib_dt", "bn"));
            this.azfRate = json.getDouble("azf");
            this.crossType = json.getInt("cbm");
            this.crossSizePercent = json.getInt("cbs");
            this.backfill = readBanner(json.getJSONObject("backfill"));
            // Built aside and swapped in whole, so a failure midway keeps the previous list.
            List<AdSettings> list = new ArrayList<AdSettings>();
            JSONArray array = json.getJSONArray("banners");
            for (int i = 0; i < array.length(); ++i) {
                list.add(readBanner(array.getJSONObject(i)));
            }
            this.banners = list;
            // Seconds to ms in long arithmetic: 600 gives 600000. Zero or less schedules no
            // refresh.
            long updateRateMs = json.getInt("banners_update_rate") * 1000L;
            // A delayed schedule runs once. A later read schedules again only after refreshTimer
            // is null again.
            if (this.refreshTimer == null && updateRateMs > 0) {
                this.refreshTimer = new Timer();
                this.refreshTask = new RefreshTask(this);
                this.refreshTimer.schedule(this.refreshTask, updateRateMs);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Every key is required; one missing key fails the whole config read.
     */
    private AdSettings readBanner(JSONObject json) throws JSONException {
        AdSettings banner = new AdSettings(this);
        banner.setName(json.getString("name"));
        banner.setCompany(json.getString("company"));
        banner.setText(json.getString("text"));
        banner.setTextType(json.getInt("text_type"));
        banner.setBaseUrl(json.getString("base_url"));
        banner.setWeight(json.getDouble("weight"));
        return banner;
    }

    /**
     * Picks a banner at random by weight; the backfill when there is none, or after a load failed.
     * Null while no config has been read.
     */
    synchronized AdSettings pickBanner(boolean loadFailed) {
        // Weights need not sum to 1. With weights 1 and 3, a point below 1 picks the first banner,
        // otherwise the second.
        double total = 0;
        for (AdSettings banner : this.banners) {
            total += banner.getWeight();
        }
        // With no banners, or only zero weights, the result is the backfill, which may itself be
        // null.
        if (loadFailed || total <= 0) {
            return this.backfill;
        }
        double point = this.random.nextDouble() * total;
        AdSettings picked = null;
        for (AdSettings banner : this.banners) {
            picked = banner;
            point -= banner.getWeight();
            // A zero-weight banner is skipped, since point < 0 cannot become true on it. If
            // rounding leaves point at 0 or above after the last banner, that banner is kept.
            if (point < 0) {
                break;
            }
        }
        return picked;
    }

    public double getAzfRate() {
        return this.azfRate;
    }

    public int getCrossType() {
        return this.crossType;
    }

    public int getCrossSizePercent() {
        return this.crossSizePercent;
    }
}
