package com.am.adlib.ads;

import android.webkit.WebChromeClient;

/**
 * Has no overrides, and the view passed in is not kept.
 */
final class AdChromeClient extends WebChromeClient {

    AdChromeClient(AdWebView view) {
    }
}
