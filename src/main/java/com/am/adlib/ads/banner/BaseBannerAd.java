package com.am.adlib.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.am.adlib.AdSettings;
import com.am.adlib.DeviceInfo;
import com.am.adlib.EventReporter;
import com.am.adlib.ads.AdWebView;

/**
 * A banner that loads while it is on the screen: it picks a banner from the stored config, loads
 * it by its source and reports its events while statistics are on.
 */
public abstract class BaseBannerAd extends AdWebView {
    protected Context context;
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected BannerConfig config;
    protected ClickMode clickMode;
    private int appId;
    private AdSettings banner;
    private int layer;
    // True from a reload until the banner has loaded: a reload before then follows a failure.
    private boolean loading;
    String baseUrl;
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending stale reload.
     */
    private final Runnable staleReload = this::reload;

    public BaseBannerAd(Activity activity, int type, int appId, boolean testMode) {
        super(activity, true);
        this.context = activity;
        this.appId = appId;
        this.config = new BannerConfig(activity);
        this.config.loadConfig();
    }

    protected abstract void loadData(String data);

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility other than VISIBLE, INVISIBLE included, stops the banner.
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void reload() {
        // A reload while a load is still unfinished, such as a timeout's, gets the backfill.
        this.banner = this.config.pickBanner(this.loading);
        if (this.banner == null) {
            // No config was stored when it was read: read it again, and try when the timeout passes.
            this.config.loadConfig();
            startTimeout(0);
            return;
        }
        this.loading = true;
        // Every event sent for this load carries layer 1 for the backfill and 0 for a weighted
        // banner.
        this.layer = this.banner == this.config.backfill ? 1 : 0;
        EventReporter reporter = reporter();
        if (reporter != null) {
            reporter.sendRequest(this.banner.getCompany(), this.banner.getName(), this.layer);
        }
        // The timeout is multiplied by 1000: 10 gives 10000.
        startTimeout(this.banner.getTimeout() * 1000);
        // State C is fired before the load call, so it comes before the client's A or B.
        onLoadStarted();
        if (this.banner.getTextType() == BannerSource.Url) {
            loadUrl(this.banner.getText());
        } else {
            // Cleared for a plain Data banner, so a previous banner's base URL does not carry
            // over.
            this.baseUrl = this.banner.getTextType() == BannerSource.DataUrl ? this.banner.getBaseUrl() : null;
            loadData(this.banner.getText());
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Drops the pending stale reload along with any other work posted on this handler.
        this.handler.removeCallbacksAndMessages(null);
        // Cleared so the first reload after a restart is not taken for a failure.
        this.loading = false;
    }

    @Override
    protected void onLoadStarted() {
        notifyStateC();
    }

    @Override
    protected void onAdLoaded() {
        // Cancelled first so the timeout cannot report a failure for a banner already shown.
        cancelTimeout();
        this.loading = false;
        notifyStateE();
        EventReporter reporter = reporter();
        if (reporter != null) {
            reporter.sendImpression(this.banner.getCompany(), this.banner.getName(), this.layer);
        }
    }

    @Override
    protected void onAdClosed() {
        // Stops first so no reload posted on the handler runs after removal.
        stop();
        stopLoading();
        ViewGroup parent = (ViewGroup) getParent();
        // Null if the view was never attached or has already been removed, for example on a second
        // close.
        if (parent != null) {
            parent.removeView(this);
        }
        notifyStateF();
    }

    // The user's click on the banner.
    void reportClick() {
        EventReporter reporter = reporter();
        if (reporter != null) {
            reporter.sendClick(this.banner.getCompany(), this.banner.getName(), this.layer, this.clickMode);
        }
    }

    /**
     * Reloads at once when forced, else once the banner has been shown for the given seconds.
     */
    protected final void reloadIfStale(boolean force, double seconds) {
        // At most one reload is pending; a new call replaces the old one.
        this.handler.removeCallbacks(this.staleReload);
        if (force) {
            reload();
        } else {
            // Seconds may be fractional: 2.5 gives 2500 ms.
            this.handler.postDelayed(this.staleReload, (long) (seconds * 1000));
        }
    }

    // Events are sent for a picked banner, only while statistics are on.
    private EventReporter reporter() {
        // A new reporter per event, reading se and cn each time, so turning statistics off stops
        // events at once.
        if (this.banner == null || !DeviceInfo.getBooleanPref(this.context, "adlib_dt", "se")) {
            return null;
        }
        return new EventReporter(this.context, this.appId, DeviceInfo.getStringPref(this.context, "adlib_dt", "cn"));
    }
}
