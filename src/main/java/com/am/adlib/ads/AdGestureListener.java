package com.am.adlib.ads;

import android.view.GestureDetector;

final class AdGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Has no overrides, and the view passed in is not kept.
     */
    AdGestureListener(AdWebView view) {
    }
}
