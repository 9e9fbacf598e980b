package com.am.adlib.ads.banner;

public enum VerticalAlign {
    TOP,
    CENTER,
    BOTTOM
}
