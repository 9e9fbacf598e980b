package com.am.adlib.info;

/**
 * Holds no state; the single static lookup maps an exact pixel size to a fixed list of user agent
 * strings.
 */
public final class UserAgents {

    /**
     * Returns the user agents known for the given screen size, joined by "___",
     * or null when the size is not listed.
     */
    public static String userAgentForScreen(int xPixels, int yPixels) {

        // The width picks the outer case and the height the inner one. Both must match exactly:
        // there is no nearest-size fallback, so 480x801 finds nothing.
        switch (xPixels) {

            // Each listed width has one or two heights. A listed width with an unlisted height
            // leaves the inner switch, reaches the break and ends at the final return null.
            case 240:
                switch (yPixels) {
                    case 320:
                        // Every returned string contains the literal token LOC_LANG. It is
                        // returned as it stands, so callers must replace it themselves before
                        // using an entry as a header.
                        return
                                "Mozilla/5.0 (Linux; U; Android 2.2; LOC_LANG; GT-I5510 Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; GT-I5510 Build/IML74K) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.2; LOC_LANG; HUAWEI-M835 Build/HuaweiM835) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG ; LG-E400 Build/GRK39F) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.1; LOC_LANG; HTC_Wildfire_A3333 Build/FRG83D) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; GT-I9100 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; GT-S6010 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";

                }
                // Without this break, control would fall into the next width's inner switch and
                // could return that width's list for a height it happens to share.
                break;

            case 320:
                switch (yPixels) {
                    case 480:
                        return
                                "Mozilla/5.0 (Linux; U; Android 2.2.2; LOC_LANG; HUAWEI-M860 Build/FRG83G) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; SonyEricssonSK17a Build/4.0.2.A.0.62) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.5; LOC_LANG; HTC_WildfireS_A510e Build/GRJ90) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.1-update1; LOC_LANG; LG-GT540 Build/ERE27) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17 MMS/LG-Android-MMS-V1.0/1.2" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.2; LOC_LANG; HUAWEI-M860 Build/HuaweiM860) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.2; LOC_LANG; VM670 Build/FRG83G) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.2; LOC_LANG; Vortex Build/FRG83G) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; HTC Wildfire S A510e Build/GRI40) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; SonyEricssonWT19i Build/4.0.2.A.0.58) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.5; LOC_LANG; GT-S5830 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.5; LOC_LANG; Micromax A57 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; HUAWEI-M920 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; M865 Build/HuaweiM865) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; LG-MS770 Build/IMM76I) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.2; LOC_LANG; HUAWEI-M860 Build/FRG83G) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; GT-S5830 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; GT-I9100 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2;   LOC_LANG; Nexus One Build/FRF50) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.1; LOC_LANG; Galaxy Nexus Build/ITL41F) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; SonyEricssonLT18i Build/4.0.2.A.0.42) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.1; LOC_LANG; Milestone Build/SHOLS_U2_05.26.0) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 3.2.1; LOC_LANG; Xoom Build/HTK75D) AppleWebKit/534.13 (KHTML, like Gecko) Version/4.0 Safari/534.13" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; X500 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; X500 Build/GINGERBREAD) UC AppleWebKit/530+ (KHTML, like Gecko) Mobile Safari/530" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.0.1; LOC_LANG; Droid Build/ESD56) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; GT-I9001 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; SCH-R720 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.5; LOC_LANG; SAMSUNG GT-S5830/S5830BUKS2 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";


                }
                break;

            // This is the only listed size whose width is larger than its height apart from
            // 480x320, 800x480, 960x540 and 1280x800. Adding the rotated size means adding a
            // separate case.
            case 400:
                switch (yPixels) {
                    case 240:
                        return
                                "Mozilla/5.0 (Linux; U; Android 2.3.7; LOC_LANG; GT-I5800 Build/KISADWORX ROM v7.2.1; CyanogenMod-7) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android bROM v1.3.1 by dev_user01 (2.2.1 DL05); LOC_LANG; SPH-M910 Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; U8510 Build/HuaweiU8510) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

                }
                break;

            // Width 480 has three heights. The inner cases end in return, so no break is needed
            // between them, but a new inner case that does not return would fall through into the
            // next one.
            case 480:
                switch (yPixels) {
                    case 320:
                        // This list is built only from string concatenation, so the three entries
                        // stay in the order written.
                        return
                                "Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; SonyEricssonSK17i Build/4.1.B.0.587) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                "___Mozilla/5.0 (Linux; U; Android 2.3;   LOC_LANG; ViewSonic-ViewPad7e build/ERE27) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; ZTE V790 Build/GRK39F) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
                    // This is the longest list. A caller splitting on "___" gets the entries in
                    // source order. Some entries repeat, so a split may yield duplicates, and
                    // picking uniformly among them weights those devices more.
                    case 800:
                        return
                                "Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; HTC One V Build/IML74K) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; SCH-i909 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; GT-I9100 Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; HTC_One_V Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; SPH-D710 Build/IMM76I) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.2; LOC_LANG; Dell Streak Build/FRG83G) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2;   LOC_LANG; ZTE-BLADE Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.1; LOC_LANG; GT-I9003 Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.5; LOC_LANG; N860 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; GT-I8150 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; HTC One V Build/IML74K) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.1-update1; LOC_LANG; SAMSUNG-SGH-I897/I897UCJH7 Build/ECLAIR) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.5; LOC_LANG; N860 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; Nexus S Build/GRK39F) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; Nexus S Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; SPH-D710 Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; HTC_One_V Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; SAMSUNG-SGH-I727 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; SGH-T989 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; GT-I9100 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; ADR6400L 4G Build/GRJ22) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.1; LOC_LANG; SGH-T839 Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.2; LOC_LANG; LG-P970 Build/FRG83G) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; GT-I9100 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; ALCATEL_one_touch_995S Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; GT-I8150 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; SAMSUNG-SGH-I997 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; SPH-D710 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; SCH-i909 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2; LOC_LANG; Nexus One Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2; LOC_LANG; Desire_A8181 Build/FRF91) App3leWebKit/53.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.1; LOC_LANG; HTC Wildfire Build/FRG83D) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.2; LOC_LANG; XT610 Build/V2U_3.4.2-179) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; GT-I9100 Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.1; LOC_LANG; SGH-T959V Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; GT-P5110 Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; Android 4.0.4; LOC_LANG; GT-I9100 Build/IMM76D) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; LOC_LANG; SAMSUNG GT-I9100/I9100BOLPD Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; Android 4.1.2; LOC_LANG; Nexus 7 Build/JZO54K) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; SonyEricssonSK17i Build/4.1.B.0.587) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3; LOC_LANG; GT-I9100 Build/GRH78) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.5; LOC_LANG; HTC_DesireS_S510e Build/GRJ90) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; GT-P5110 Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.1; LOC_LANG; LG-P505R Build/FRG83) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; SonyEricssonLT18i Build/4.0.2.A.0.69) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; GT-I9300 Build/JZO54K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; GT-I9001 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; SAMSUNG GT-I9100/I9100BUKG2 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2; LOC_LANG; Sprint APA9292KT Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.2; LOC_LANG; LG-US670 Build/FRG83G) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; HTC One V Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; GT-I9300 Build/JZO54K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; Android 4.1.1; LOC_LANG; SCH-I605 Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; Android 4.0.4; LOC_LANG; GT-I9100 Build/IMM76D) AppleWebKit/537.22 (KHTML, like Gecko) Chrome/25.0.1364.123 Mobile Safari/537.22" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; GT-I9100 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; Android 4.1.2; LOC_LANG; GT-I9100 Build/JZO54K) AppleWebKit/537.22 (KHTML, like Gecko) Chrome/25.0.1364.169 Mobile Safari/537.22" +
                                        "___Mozilla/5.0 (Linux; U; Android 1.5; LOC_LANG; HTC Magic Build/CRB17) AppleWebKit/528.5+ (KHTML, like Gecko) Version/3.1.2 Mobile Safari/525.20.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; GT-I9305 Build/JZO54K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; Android 4.1.2; LOC_LANG; GT-I9305 Build/JZO54K) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.58 Mobile Safari/537.31" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; SonyLT30p Build/9.1.A.0.489) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +

                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; GT-I8160 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; SGH-I757M Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; SPH-D700 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; GT-I9000 Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; GT-I9000 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
                    // A caller must not assume every entry is a phone string. The lists mix
                    // "Mobile Safari" and plain "Safari" forms, and this one includes both the
                    // stock browser and Chrome.
                    case 854:
                        return
                                "Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; DEM752HCF Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2.3; LOC_LANG; Droid Build/FRK76) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; SonyEricssonMT15i Build/4.1.B.0.431) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; Android 4.1.2; LOC_LANG; LT30p Build/9.1.A.0.489) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; GT-I9100 Build/JZO54K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; SAMSUNG GT-I9305/I9305XXBLL5 Build/JZO54K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; Android 4.1.2; LOC_LANG; GT-I9100 Build/JZO54K) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.58 Mobile Safari/537.31" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; Cynus T1 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";

                }
                break;


            case 540:
                switch (yPixels) {
                    case 960:
                        // Even where a device appears several times with the same build string,
                        // such as the repeated DROID RAZR entries here, each copy is kept as its
                        // own entry.
                        return
                                "Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; DROID RAZR Build/6.7.2-180_DHD-16_M4-31) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; DROID4 4G Build/6.5.1_167_DR4-1_M1-219) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; HTC PH39100 Build/IML74K) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; DROID RAZR Build/6.7.2-180_DHD-16_M4-31) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; N861 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; T-02D Build/V19R50B) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; DROID RAZR Build/JZO54K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; Sensation_4G Build/GRI40) AppleWebKit/533.1 (KHTML, like Gecko) Version/5.0 Safari/533.16" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; HTC_Amaze_4G Build/GRJ22) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.5; LOC_LANG; DROID X2 Build/4.5.1A-DTN-200-18) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; DROID RAZR 4G Build/6.5.1-167_DHD-14_M3-8) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; SonyLT30p Build/9.1.A.1.140) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";

                }
                break;

            case 600:
                switch (yPixels) {
                    case 800:
                        // This size has exactly one entry, so splitting on the separator yields a
                        // one-element result, not an empty one.
                        return
                                "Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; ALCATEL_one_touch_995 Build/IceCreamSandwich) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
                    case 1024:
                        // One entry here has extra text appended right after its Safari version.
                        // Entries are kept exactly as written, not normalised.
                        return
                                "Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; GT-P6210 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; BNTV250 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2; LOC_LANG; SGH-T959D Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; SPH-D710 Build/IMM76I) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30evme-launcher" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.5; LOC_LANG; SCH-I800 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
                }
                break;

            case 720:
                switch (yPixels) {
                    case 1280:
                        // The blank lines inside this concatenation are only layout. Java joins
                        // the pieces into one constant string regardless.
                        return
                                "Mozilla/5.0 (Linux; U; Android 4.1.1; LOC_LANG; SGH-T999 Build/JRO03L) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; GT-I9300 Build/JZO54K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; LT26i Build/6.1.A.0.452) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.1; LOC_LANG; Galaxy Nexus Build/JRO03R) AppleWebKit/537.22 (KHTML, like Gecko) Chrome/25.0.1364.8 Mobile Safari/537.22" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.1; LOC_LANG; SCH-I535 Build/JRO03L) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; GT-I9300 Build/JZO54K) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; GT-N7105 Build/JZO54K) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; LT26i Build/6.1.A.2.45) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; HTC One X Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; SGH-T999 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; Galaxy Nexus Build/IMM76I) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; SonyEricssonLT26i Build/6.1.A.2.50) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.1; LOC_LANG; GT-I9300 Build/JRO03C) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.1; LOC_LANG; HTC_One_X Build/JRO03C) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.2.1; LOC_LANG; Galaxy Nexus Build/JOP40D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +

                                        "___Mozilla/5.0 (Linux; Android 4.3; LOC_LANG; Nexus 7 Build/JWR66V) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.94 Safari/537.36" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.3; LOC_LANG; Nexus 7 Build/JWR66V) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; DROID RAZR Build/9.8.2O-72_VZW-16) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.1; LOC_LANG; Vodafone 875 Build/JRO03C) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.1 Mobile Safari/534.30 SVN/040HMG2" +
                                        "___Mozilla/5.0 (Linux; Android 4.3; LOC_LANG; Nexus 4 Build/JWR66Y) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/29.0.1547.72 Mobile Safari/537.36" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; GT-P3110 Build/JZO54K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; Android 4.1.2; LOC_LANG; GT-I9100 Build/JZO54K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/29.0.1547.72 Mobile Safari/537.36" +
                                        "___Mozilla/5.0 (Linux; Android 4.1.2; LOC_LANG; GT-I9100 Build/JZO54K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/30.0.1599.82 Mobile Safari/537.36" +

                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; KFOTE Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; SonyLT26i Build/6.2.B.0.200) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; Turkcell Maxi Plus 5 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; SCH-I535 Build/JZO54K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
                }
                break;

            // Width 800 pairs with both 480 and 1280, so 800x480 and 480x800 return different
            // lists.
            case 800:
                switch (yPixels) {
                    case 480:
                        return
                                "Mozilla/5.0 (Linux; U; Android 2.2.2; LOC_LANG; IDEOS S7 Slim Build/FRG83G) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; LG-E739 Build/GRK39F) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; HTC Nexus One Build/GRI40) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2; LOC_LANG; HTC Desire HD 1.39.161.1 Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 1.5; LOC_LANG; ADR6200 Build/CUPCAKE) AppleWebKit/528.5+ (KHTML, like Gecko) Version/3.1.2 Mobile Safari/525.20.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; HTC Desire S Build/GRI40) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; HTC Desire Z 2.42.161.20 Build/GRI40) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; HTC Incredible S Build/GRI40) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.5; LOC_LANG; HTC Sensation XL with Beats Audio X315e Build/GRJ90) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
                    case 1280:
                        return
                                "Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; GT-N7000 Build/IML74K) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; GT-N7000 Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; GT-N7000 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.1; LOC_LANG; Nexus 7 Build/JRO03D) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.2.1; LOC_LANG; Nexus 7 Build/JOP40D) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 3.1; LOC_LANG; GT-P7500 Build/HMJ37) AppleWebKit/534.13 (KHTML, like Gecko) Version/4.0 Safari/534.13" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; SAMSUNG-SGH-I717 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.2; LOC_LANG; Nexus 7 Build/JOP40C) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.5; LOC_LANG; IM-A810S Build/GRJ90) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.2.1; LOC_LANG; Nexus 7 Build/JOP40D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.1; LOC_LANG; Cynus T1 Build/JRO03C) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.6; LOC_LANG; GT-S5830 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.3; LOC_LANG; SCH-I545 Build/JSS15J) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.59 Mobile Safari/537.36";

                }
                break;

            case 900:
                switch (yPixels) {
                    case 1440:
                        // This is a single-entry size. There is no separator in the returned
                        // value.
                        return
                                "Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; NOOK BNTV400 Build/ICS) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30";
                }
                break;

            case 960:
                switch (yPixels) {
                    case 540:
                        return
                                "Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; Sprint APC715CKT Build/GRJ22) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; Android 4.0.3; LOC_LANG; PadFone Build/IML74K) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166  Safari/535.19" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; HTC/Sensation/1.45.162.1 Build/GRJ22) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; HTC EVO 3D X515m Build/GRJ22) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; HTC Sensation XE with Beats Audio Z715e Build/GRJ22) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; HTC Amaze 4G Build/GRJ22) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.2; LOC_LANG; Vivid 4G Build/JZO54K; CyanogenMod-10) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
                }
                break;

            case 1080:
                switch (yPixels) {
                    case 1920:
                        // A single-entry size returned on one line. Unlike the other entries, its
                        // LOC_LANG token is followed by a space rather than a semicolon, so a
                        // replacement that expects "LOC_LANG;" will not match here.
                        return "Mozilla/5.0 (Linux; Android 4.3; LOC_LANG SCH-I545 Build/JSS15J) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.59 Mobile Safari/537.36";
                }
                break;

            // The largest width listed. A wider screen, such as 1920x1080 in landscape, is not
            // listed and falls to the default.
            case 1280:
                switch (yPixels) {
                    case 800:
                        // This list includes phone strings alongside tablet ones. The table is
                        // keyed only on pixel size, not on device class.
                        return
                                "Mozilla/5.0 (Linux; U; Android 3.2; LOC_LANG; GT-P7300 Build/HTJ85B) AppleWebKit/534.13 (KHTML, like Gecko) Version/4.0 Safari/534.13" +
                                        "___Mozilla/5.0 (Linux; U; Android 3.2.1; LOC_LANG; Sony Tablet S Build/THMAS0042) AppleWebKit/534.13 (KHTML, like Gecko) Version/4.0 Safari/534.13" +
                                        "___Mozilla/5.0 (Linux; U; Android 3.2.2; LOC_LANG; XOOM 2 ME Build/1.6.0_268.4-MZ607) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Safari/533.1" +

                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; Transformer TF101G Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.3; LOC_LANG; Transformer TF101 Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; Xoom Build/IMM76L) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.0.4; LOC_LANG; GT-P5110 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 4.1.1; LOC_LANG; Transformer Prime TF201 Build/JRO03C) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30" +
                                        "___Mozilla/5.0 (Linux; U; Android 3.2.1; LOC_LANG; A200 Build/HTK55D) AppleWebKit/534.13 (KHTML, like Gecko) Version/4.0 Safari/534.13" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2; LOC_LANG; DROID2 GLOBAL Build/S273) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.3; LOC_LANG; GT-I9000 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.2; LOC_LANG; GT-I9000 Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1" +
                                        "___Mozilla/5.0 (Linux; U; Android 2.3.4; LOC_LANG; GT-I9100 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

                }
                break;

            // Any width not named above, including zero and negative values, returns null
            // immediately without checking the height.
            default:
                return null;

        }

        // Reached only when the width matched but the height did not. Callers must handle null in
        // both cases, because the method never returns an empty string.
        return null;
    }
}
