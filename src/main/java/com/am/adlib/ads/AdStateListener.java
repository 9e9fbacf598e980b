package com.am.adlib.ads;

/**
 * One call for each state of an ad: A page loaded, B load failed, C load started, D clicked,
 * E shown, F closed.
 */
public interface AdStateListener {
    /**
     * BaseBannerAd fires C before a load, then A and E once it succeeds.
     */
    void onStateA();

    void onStateB();

    void onStateC();

    void onStateD();

    void onStateE();

    void onStateF();
}
