/*
 * Single callback; ConfigFetcher implements it to parse its stored config.
 */
package com.am.adlib;

public interface ConfigListener {
    void onConfigReady();
}
