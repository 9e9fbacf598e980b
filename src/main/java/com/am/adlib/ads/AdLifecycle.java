package com.am.adlib.ads;

/**
 * BaseBannerAd calls start when its window becomes visible and stop otherwise.
 */
public interface AdLifecycle {
    void start();

    void stop();
}
