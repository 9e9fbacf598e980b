package com.am.adlib.ads;

/**
 * The object that the page's script reaches under AdWebView.jsInterfaceName.
 */
final class AdJsInterface {

    /**
     * Declares no methods, so the page's script reaches nothing through it.
     */
    AdJsInterface(AdWebView view) {
    }
}
