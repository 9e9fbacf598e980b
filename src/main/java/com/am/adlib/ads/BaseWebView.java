package com.am.adlib.ads;

import android.content.Context;
import android.webkit.WebView;

public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
        // Enabled for every subclass, so each ad page's script runs.
        getSettings().setJavaScriptEnabled(true);
    }
}
