package com.am.adlib.ads.banner;

/**
 * How a banner's text is loaded: as a URL, as page data, or as page data with the banner's base
 * URL. The values are the config's text_type.
 */
public enum BannerSource {
    /**
     * These values must match the config's text_type codes 0, 1 and 2. Reordering the constants
     * does not change them.
     */
    Url(0),
    Data(1),
    DataUrl(2);

    private final int value;

    BannerSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
