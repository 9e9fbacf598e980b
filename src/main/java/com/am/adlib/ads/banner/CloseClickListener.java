package com.am.adlib.ads.banner;

import android.view.View;

/**
 * The close cross's listener: closes the banner.
 */
final class CloseClickListener implements View.OnClickListener {
    private BaseBannerAd ad;

    CloseClickListener(BaseBannerAd ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        // Closing stops the banner, detaches it and fires state F.
        this.ad.onAdClosed();
    }
}
