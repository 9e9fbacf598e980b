package com.am.adlib.ads.banner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A finished page is the ad loaded and a load error its failure. A navigation right after a touch
 * on the ad is the user's click, which is reported and opened outside the app; others stay in the
 * banner.
 */
final class AdWebViewClient extends WebViewClient {
    // How long after a touch a navigation counts as its click.
    private static final long clickWindowMs = 1000;
    private BaseBannerAd ad;
    /**
     * Set by an error so that onPageFinished, which still follows it, reports no load.
     */
    private boolean failed;

    AdWebViewClient(BaseBannerAd ad, byte mode) {
        this.ad = ad;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each page starts clean, so an error on the previous page does not block this one.
        this.failed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!this.failed) {
            this.ad.notifyStateA();
            this.ad.onAdLoaded();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.failed = true;
        this.ad.notifyStateB();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Outside the window, for example a redirect 1500 ms after the touch, the WebView handles
        // the navigation itself.
        if (System.currentTimeMillis() - this.ad.lastTouchTime > clickWindowMs) {
            return false;
        }
        this.ad.reportClick();
        this.ad.notifyStateD();
        // The click opens outside the app, and returning true keeps the banner on its page.
        this.ad.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
