package com.am.adlib.ads.banner;

public enum HorizontalAlign {
    LEFT,
    CENTER,
    RIGHT
}
