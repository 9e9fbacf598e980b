package com.am.adlib.ads.banner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.am.adlib.AdSettings;
import com.am.adlib.AppInfo;
import com.am.adlib.DeviceInfo;
import com.am.adlib.ITAdMob;
import com.am.adlib.TestSupport;
import com.am.adlib.ads.AdStateListener;
import com.am.adlib.info.LocationInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static final String URL = "http://static-host.example/banner?id=1";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> states = new ArrayList<String>();
    private Activity activity;
    private ITAd ad;

    @Before
    public void setUp() throws Exception {
        // Each test starts from no ITAdMob and an empty request list.
        TestSupport.reset();
        TestSupport.grantPermissions();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // ad stays null in tests that never show one.
        if (ad != null) {
            ad.stop();
        }
    }

    // An ad of the app's, on a window that the system shows.
    private ITAd show(boolean statistics, JSONObject banner) throws Exception {
        // The config has to be stored before loadITAd, which picks its banner from it.
        TestSupport.storeConfig(statistics, banner);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad = ITAdMob.start(activity).loadITAd(container);
        ad.addListener(new AdStateListener() {
            public void onStateA() { states.add("A"); }
            public void onStateB() { states.add("B"); }
            public void onStateC() { states.add("C"); }
            public void onStateD() { states.add("D"); }
            public void onStateE() { states.add("E"); }
            public void onStateF() { states.add("F"); }
        });
        // Robolectric does not tell views that their window shows, so the ad is told here.
        ad.dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    private void finishPage() {
        // The shadow web view loads nothing, so the page finish is reported by hand.
        shadowOf(ad).getWebViewClient().onPageFinished(ad, URL);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap() {
        long now = SystemClock.uptimeMillis();
        // (160, 25) is the middle of a 320x50 banner.
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 25, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 160, 25, 0));
    }

    @Test
    public void loadITAdShowsTheBannerWithItsCrossOnceLoadedAndClosesOnTheCross() throws Exception {
        show(false, TestSupport.banner("url", 0, URL, 1));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ad.getLayoutParams();
        assertEquals(320, params.width);
        assertEquals(50, params.height);
        // getRules holds 0 for a rule that is not set.
        assertNotEquals(0, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertNotEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(URL, shadowOf(ad).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, ad.crossView.getVisibility());

        finishPage();
        assertEquals(View.VISIBLE, ad.crossView.getVisibility());
        // The cross is laid out 16 wide once the page has loaded.
        assertEquals(16, ad.crossView.getLayoutParams().width);

        ad.crossView.performClick();
        // The cross takes the ad off its parent.
        assertNull(ad.getParent());
        assertEquals("[C, A, E, F]", states.toString());
    }

    @Test
    public void dataBannersLoadAsDataWithTheirBaseUrlOnlyForDataUrl() throws Exception {
        show(false, TestSupport.banner("data", 1, "<p>data</p>", 1));
        ShadowWebView web = shadowOf(ad);
        TestSupport.await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>data</p>", web.getLastLoadDataWithBaseURL().data);
        // Text type 1 loads as data with no base URL; type 2 loads with the banner's base_url.
        assertNull(web.getLastLoadDataWithBaseURL().baseUrl);
        // show replaces ad, so the first ad is stopped here and tearDown stops only the second.
        ad.stop();

        show(false, TestSupport.banner("data url", 2, "<p>data url</p>", 1));
        ShadowWebView dataUrl = shadowOf(ad);
        TestSupport.await(() -> dataUrl.getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>data url</p>", dataUrl.getLastLoadDataWithBaseURL().data);
        assertEquals("http://base.example/", dataUrl.getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void aShownBannerReloadsOnceStale() throws Exception {
        show(false, TestSupport.banner("url", 0, URL, 1));
        finishPage();

        // The reload, a second C, comes between 59 and 61 seconds after the page finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("[C, A, E]", states.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[C, A, E, C]", states.toString());
    }

    @Test
    public void aLoadThatTimesOutFailsAndTheBackfillLoads() throws Exception {
        // No page finish is reported, so the load times out (B) and the backfill starts loading
        // (C).
        show(false, TestSupport.banner("url", 0, URL, 1));

        TestSupport.await(() -> shadowOf(ad).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>backfill</p>", shadowOf(ad).getLastLoadDataWithBaseURL().data);
        assertEquals("[C, B, C]", states.toString());
    }

    @Test
    public void requestImpressionAndTheUsersClickAreReported() throws Exception {
        show(true, TestSupport.banner("url", 0, URL, 1));
        finishPage();
        // Before a tap, navigation stays in the web view; after it, the link is taken over and
        // opened outside the app.
        assertFalse(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://static-host.example/redirect"));
        tap();
        assertTrue(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://static-host.example/landing"));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://static-host.example/landing", opened.getDataString());
        // Events are sent off the main thread, so they are awaited.
        TestSupport.await(() -> TestSupport.received("/click").size() == 1 && TestSupport.received("/imp").size() == 1);
        JSONObject request = TestSupport.received("/req").get(0);
        assertEquals(1001, request.getInt("app_id"));
        assertEquals("ACME", request.getString("company"));
        assertEquals("url", request.getString("name"));
        assertEquals(0, request.getInt("layer"));
        assertEquals("azf", TestSupport.received("/click").get(0).getString("click_type"));
        assertEquals("[C, A, E, D]", states.toString());
    }

    @Test
    public void noEventIsReportedWhileStatisticsAreOff() throws Exception {
        show(false, TestSupport.banner("url", 0, URL, 1));
        finishPage();
        tap();
        shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://static-host.example/landing");

        // The pause gives off-thread sends time to arrive; without it a zero count would prove
        // nothing.
        Thread.sleep(1000);
        assertEquals(0, TestSupport.received("/req").size() + TestSupport.received("/imp").size() + TestSupport.received("/click").size());
    }

    private int[] sizeIn(int width, int height) {
        FrameLayout parent = new FrameLayout(activity);
        parent.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        ITAd sized = new ITAd(activity, 0, parent, 1001, false, HorizontalAlign.LEFT, VerticalAlign.TOP);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sized.getLayoutParams();
        // A set rule reads -1 (RelativeLayout.TRUE) and one not set reads 0.
        return new int[] {params.width, params.height, params.getRules()[RelativeLayout.ALIGN_PARENT_LEFT],
                params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]};
    }

    @Test
    public void bannerSizesKeep320To50WithinTheScreenAndItsParent() {
        // Sizes are bounded by the screen, so its metrics have to be read first.
        LocationInfo.initScreenMetrics(activity);
        // Width to height stays 320:50 = 6.4. A 640 width gives 640x100, and an 80 height gives 80
        // x 6.4 = 512 wide. The 4000 case is held by the screen to 3008x470. WRAP_CONTENT keeps
        // 320x50 and drops the left alignment.
        assertArrayEquals(new int[] {640, 100, -1, -1}, sizeIn(640, ViewGroup.LayoutParams.MATCH_PARENT));
        assertArrayEquals(new int[] {3008, 470, -1, -1}, sizeIn(4000, ViewGroup.LayoutParams.MATCH_PARENT));
        assertArrayEquals(new int[] {256, 40, -1, -1}, sizeIn(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        assertArrayEquals(new int[] {320, 50, 0, -1}, sizeIn(ViewGroup.LayoutParams.WRAP_CONTENT, 100));
        assertArrayEquals(new int[] {512, 80, -1, -1}, sizeIn(640, 80));
    }

    @Test
    public void bannersArePickedByWeightWithTheBackfillAfterAFailureOrWithoutBanners() throws Exception {
        BannerConfig config = new BannerConfig(app);
        config.loadConfig();
        // With no stored config there is nothing to pick.
        assertNull(config.pickBanner(false));

        // A weight of 0 is never picked, so 20 picks all give "always".
        TestSupport.storeConfig(false, TestSupport.banner("never", 1, "", 0), TestSupport.banner("always", 1, "", 5));
        config.loadConfig();
        for (int i = 0; i < 20; i++) {
            assertEquals("always", config.pickBanner(false).getName());
        }
        assertEquals("backfill", config.pickBanner(true).getName());

        // A config with no banners falls to the backfill even without a failure.
        TestSupport.storeConfig(false);
        config.loadConfig();
        assertEquals("backfill", config.pickBanner(false).getName());
    }

    @Test
    public void textTypesMapToTheirSources() {
        AdSettings settings = new AdSettings();
        // Text type 3 maps to Data, as 1 does.
        BannerSource[] expected = {BannerSource.Url, BannerSource.Data, BannerSource.DataUrl, BannerSource.Data};
        for (int type = 0; type < expected.length; type++) {
            settings.setTextType(type);
            assertEquals(expected[type], settings.getTextType());
        }
    }

    @Test
    public void placeholdersAreUrlEncodedOnlyForUrlBanners() {
        TimeZone zone = TimeZone.getDefault();
        // Etc/GMT-3 is UTC+3, hence +0300. The default zone is restored so other tests keep the
        // JVM's own.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-3"));
        try {
            DeviceInfo device = new DeviceInfo(app);
            LocationInfo location = new LocationInfo(app, null);
            AppInfo appInfo = new AppInfo(app);
            String text = "APP_LABEL LOC_TZ_OFFSET LOC_TZ";
            assertEquals("adlib example +0300 Etc/GMT-3", BannerPlaceholders.fillPlaceholders(text, device, location, appInfo, false));
            // URL banners get form encoding: a space becomes +, + becomes %2B and / becomes %2F.
            assertEquals("adlib+example %2B0300 Etc%2FGMT-3", BannerPlaceholders.fillPlaceholders(text, device, location, appInfo, true));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
