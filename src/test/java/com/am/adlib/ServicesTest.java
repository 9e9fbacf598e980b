package com.am.adlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.am.adlib.services.SManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("adlib_dt", Context.MODE_PRIVATE);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.grantPermissions();
    }

    private BannersService startBannersService(boolean testMode) {
        Intent intent = new Intent(app, BannersService.class).putExtra("app_id", 1001).putExtra("test_mode", testMode);
        return Robolectric.buildService(BannersService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void bannersServiceStoresTheServersConfigWithItsPlaceholdersFilled() throws Exception {
        BannersService service = startBannersService(false);
        // The config is read only after an alarm shows up, which marks the end of the fetch.
        TestSupport.await(() -> alarms.peekNextScheduledAlarm() != null);

        JSONObject config = new JSONObject(prefs.getString("bn", ""));
        // A Url banner is filled URL-encoded, so lang and model go through URLEncoder.
        assertEquals("http://static-host.example/banner?lang=" + URLEncoder.encode(DeviceInfo.getLocaleTag(), "UTF-8")
                        + "&model=" + URLEncoder.encode(DeviceInfo.getModel(), "UTF-8") + "&w=320&h=470",
                config.getJSONArray("banners").getJSONObject(0).getString("text"));
        // The data banner carries the package name unencoded, followed directly by markup.
        assertTrue(config.getJSONArray("banners").getJSONObject(1).getString("text").contains("stub data banner for com.am.adlib.example<"));
        assertTrue(prefs.getBoolean("se", false));
        // Once the config is stored, ir is false and se and sm hold the server's values.
        assertFalse(prefs.getBoolean("ir", true));
        assertEquals(100, prefs.getInt("sm", 0));
        ScheduledAlarm next = alarms.getNextScheduledAlarm();
        // The next refresh is due 900000 ms, 15 minutes, ahead, with 10 s of slack for the test's
        // run time.
        assertEquals(System.currentTimeMillis() + 900000, next.triggerAtTime, 10000);
        assertEquals(1001, shadowOf(next.operation).getSavedIntent().getIntExtra("app_id", 0));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void bannersServiceInTestModeStoresTheBuiltInConfigWithTheBundledPage() throws Exception {
        startBannersService(true);

        String page = new BufferedReader(new InputStreamReader(app.getAssets().open("ITAdMobTest.html"))).lines().collect(Collectors.joining());
        JSONObject config = new JSONObject(prefs.getString("bn", ""));
        assertEquals(page, config.getJSONArray("banners").getJSONObject(0).getString("text"));
        assertEquals(page, config.getJSONObject("backfill").getString("text"));
        assertTrue(prefs.getBoolean("se", false));
        // Test mode contacts no handler; the bundled ITAdMobTest.html fills both the banner and
        // the backfill.
        assertEquals(0, TestSupport.received("/handler/1/1/get").size());
    }

    @Test
    public void emptyConfigAnswersAreRetriedThenGivenUp() throws Exception {
        BannersService service = Robolectric.buildService(BannersService.class).create().get();
        ConfigFetcher fetcher = new ConfigFetcher(service, service, new ArrayList());
        // The first three empty answers are retried: ir stays true and no alarm is set yet.
        for (int i = 0; i < 3; i++) {
            fetcher.onResponse("");
        }
        assertTrue(prefs.getBoolean("ir", false));
        assertNull(alarms.peekNextScheduledAlarm());

        // The fourth gives up: ir turns false and a retry alarm is set 600000 ms, 10 minutes,
        // ahead.
        fetcher.onResponse("");
        assertFalse(prefs.getBoolean("ir", true));
        assertEquals(System.currentTimeMillis() + 600000, alarms.getNextScheduledAlarm().triggerAtTime, 10000);
    }

    @Test
    public void sManagerStartsBannersServiceWithItsAppIdAndTestMode() {
        // The app_id 7 and test_mode true must reach BannersService's intent unchanged.
        Intent intent = new Intent(app, SManager.class).putExtra("app_id", 7).putExtra("test_mode", true);
        SManager service = Robolectric.buildService(SManager.class, intent).create().startCommand(0, 1).get();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BannersService.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("app_id", 0));
        assertTrue(started.getBooleanExtra("test_mode", false));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void focusServiceReportsTheSessionOnlyWhileStatisticsAreOn() throws Exception {
        // With se false, a bound and unbound session sends nothing. The sleep gives a stray send
        // time to show up.
        prefs.edit().putBoolean("se", false).commit();
        Robolectric.buildService(FocusService.class).create().bind().unbind();
        Thread.sleep(1000);
        assertEquals(0, TestSupport.received("/usage").size());

        prefs.edit().putBoolean("se", true).putString("cn", "FR").commit();
        ServiceController<FocusService> focus = Robolectric.buildService(FocusService.class).create().bind();
        // Setting st 3 s back after the bind makes the session 3 s long, sent as time_on 3 with cn
        // as its country.
        prefs.edit().putLong("st", System.currentTimeMillis() - 3000).commit();
        focus.unbind();
        TestSupport.await(() -> !TestSupport.received("/usage").isEmpty());
        JSONObject usage = TestSupport.received("/usage").get(0);
        // 1001 is the test app's appId.
        assertEquals(1001, usage.getInt("app_id"));
        assertEquals("FR", usage.getString("country"));
        assertEquals(3, usage.getInt("time_on"));
    }
}
