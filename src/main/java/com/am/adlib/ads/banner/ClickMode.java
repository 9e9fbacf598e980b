package com.am.adlib.ads.banner;

/**
 * The click types; the code is sent as click_type with a click event.
 */
public enum ClickMode {
    /**
     * The code is what goes out with the event; renaming the constant leaves it unchanged.
     */
    AZF("azf");

    private final String code;

    ClickMode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
