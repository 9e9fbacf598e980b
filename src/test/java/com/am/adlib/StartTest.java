package com.am.adlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("adlib_dt", Context.MODE_PRIVATE);
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void startStoresStateAsksForIpAndCountryStartsBannersAndSetsTheDailyAlarm() throws Exception {
        TestSupport.grantPermissions();
        // The permissions are granted first; this test covers the path where start succeeds.
        ITAdMob.start(activity);

        // start sets ir and gf, then starts BannersService with the manifest appId 1001 and
        // test_mode false.
        assertTrue(prefs.getBoolean("ir", false));
        assertTrue(prefs.contains("gf"));
        Intent banners = shadowOf(app).getNextStartedService();
        assertEquals(BannersService.class.getName(), banners.getComponent().getClassName());
        assertEquals(1001, banners.getIntExtra("app_id", 0));
        assertFalse(banners.getBooleanExtra("test_mode", true));
        ScheduledAlarm daily = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The daily alarm repeats every 86400000 ms, one day, and targets EveryDayService.
        assertEquals(86400000L, daily.interval);
        assertEquals(EveryDayService.class.getName(), shadowOf(daily.operation).getSavedIntent().getComponent().getClassName());
        // ip and cn arrive asynchronously from params.php; the stub answers DE and 127.0.0.1.
        TestSupport.await(() -> prefs.contains("cn"));
        assertEquals("DE", prefs.getString("cn", null));
        assertEquals("127.0.0.1", prefs.getString("ip", null));
    }

    @Test
    public void startStopsWithoutAppIdOrPermissions() throws Exception {
        // The permissions are checked first: with none granted, the exception lists all three.
        try {
            ITAdMob.start(activity);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Add following permissions to the AndroidManifest.xml: [android.permission.INTERNET, "
                    + "android.permission.ACCESS_NETWORK_STATE, android.permission.ACCESS_COARSE_LOCATION]", e.getMessage());
        }
        TestSupport.reset();
        TestSupport.grantPermissions();
        // With the permissions granted but no appId meta-data, start throws before storing ir or
        // starting any service.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("com.am.adlib.appId");
        // Cleared so nothing stored by the first call can satisfy the checks below.
        prefs.edit().clear().commit();
        try {
            ITAdMob.start(activity);
            fail();
        } catch (NullPointerException e) {
            assertEquals("You must set the com.am.adlib.appId value in the AndroidManifest.xml file.", e.getMessage());
        }
        assertFalse(prefs.getBoolean("ir", false));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void everyDayServiceAsksForIpAndCountryAgain() throws Exception {
        ServiceController<EveryDayService> service = Robolectric.buildService(EveryDayService.class).create().startCommand(0, 1);
        // EveryDayService sends exactly one params.php request and stops itself.
        TestSupport.await(() -> prefs.contains("ip"));
        assertEquals("DE", prefs.getString("cn", null));
        assertEquals(1, TestSupport.received("/params.php").size());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void paramsKeepOnlyATwoLetterCountry() {
        // A three-letter cntr is dropped while the ip is kept, so cn stays absent.
        new ParamsRequest(app).onResponse("{\"ip\": \"127.0.0.2\", \"cntr\": \"DEU\"}");
        assertEquals("127.0.0.2", prefs.getString("ip", null));
        assertFalse(prefs.contains("cn"));
    }
}
