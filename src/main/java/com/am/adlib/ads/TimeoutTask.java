package com.am.adlib.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Runs when a load takes longer than its timeout: on the main thread it stops the load, notifies
 * the failure and loads the next ad.
 */
final class TimeoutTask extends TimerTask {
    private final AdWebView view;

    TimeoutTask(AdWebView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // TimerTask runs on the timer's thread, while WebView calls must be made on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            view.stopLoading();
            view.notifyStateB();
            // The load never finished, so in BaseBannerAd this reload counts as a failure and
            // picks the backfill.
            view.reload();
        });
    }
}
