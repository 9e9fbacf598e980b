package com.am.adlib.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.am.adlib.FocusService;
import com.am.adlib.TestSupport;
import com.am.adlib.ads.banner.ITAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import stubs.AdServerStub;

/**
 * The start command: runs the example app under Robolectric against the stand-in servers of
 * stubs/, plays the system's part and no more, and prints what came of it.
 * mvn -B test -Dtest=ExampleRun [-Dexample.testMode=true]
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<FocusService> focus;

    @Test
    public void run() throws Exception {
        TestSupport.reset();
        // The flag is true only when the property is set to "true", ignoring case.
        boolean testMode = Boolean.getBoolean("example.testMode");
        System.out.println("== adlib example, " + (testMode ? "test mode" : "live mode"));
        TestSupport.grantPermissions();
        Intent intent = new Intent(app, ExampleActivity.class).putExtra("test_mode", testMode);
        ActivityController<ExampleActivity> activity = Robolectric.buildActivity(ExampleActivity.class, intent).setup();
        ViewGroup content = activity.get().findViewById(android.R.id.content);
        // The content view holds the container, which holds the layout that loadITAd added, which
        // holds the ad. A change in that nesting breaks this cast.
        ITAd ad = (ITAd) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
        ShadowWebView web = shadowOf(ad);
        // The system's part: the web view reports its page loads, and the window shows, which
        // Robolectric does not tell its views.
        web.performSuccessfulPageLoadClientCallbacks();
        View window = activity.get().getWindow().getDecorView();
        window.dispatchWindowVisibilityChanged(View.VISIBLE);
        SharedPreferences prefs = app.getSharedPreferences("adlib_dt", Context.MODE_PRIVATE);

        // Robolectric only records started services, so they are run here by hand.
        runStartedServices();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Waits until "cn" is stored and at least two alarms are scheduled.
        TestSupport.await(() -> prefs.contains("cn") && alarms.getScheduledAlarms().size() >= 2);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            System.out.println("alarm fired: " + shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName());
            // Each alarm fires once, and the services that firing starts are run below.
            alarm.operation.send();
        }
        runStartedServices();
        System.out.println("prefs: ip=" + prefs.getString("ip", null) + " cn=" + prefs.getString("cn", null)
                + " se=" + prefs.getBoolean("se", false) + "\nprefs: bn=" + prefs.getString("bn", null));

        // The cross is the first child of the ad's first child.
        View cross = ((ViewGroup) ad.getChildAt(0)).getChildAt(0);
        TestSupport.await(() -> cross.getVisibility() == View.VISIBLE);
        // A text_type 0 banner loads a URL; the other types load data.
        if (web.getLastLoadedUrl() != null) {
            System.out.println("banner loaded: url " + web.getLastLoadedUrl());
        } else {
            System.out.println("banner loaded: data " + web.getLastLoadDataWithBaseURL().data
                    + " (base url " + web.getLastLoadDataWithBaseURL().baseUrl + ")");
        }
        RelativeLayout.LayoutParams size = (RelativeLayout.LayoutParams) ad.getLayoutParams();
        int[] rules = size.getRules();
        System.out.println("banner size " + size.width + "x" + size.height + ", centered horizontally "
                + (rules[RelativeLayout.CENTER_HORIZONTAL] != 0) + ", at the bottom " + (rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0));
        System.out.println("cross shown once the page loaded, " + cross.getLayoutParams().width + "x" + cross.getLayoutParams().height);

        // The user taps the banner, and the page's link asks to navigate.
        long now = SystemClock.uptimeMillis();
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, size.width / 2, size.height / 2, 0));
        // The up event comes 50 ms after the down, at the banner's middle.
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, size.width / 2, size.height / 2, 0));
        web.getWebViewClient().shouldOverrideUrlLoading(ad, "http://static-host.example/landing");
        System.out.println("opened outside the app: " + shadowOf(app).getNextStartedActivity());
        cross.performClick();
        System.out.println("banner on the screen after the cross: " + (ad.getParent() != null));

        window.dispatchWindowVisibilityChanged(View.GONE);
        activity.pause().stop();
        // focus is set only once runStartedServices has met a FocusService start.
        focus.unbind();
        // The events go out off the main thread: wait for the last of them.
        TestSupport.await(() -> !prefs.getBoolean("se", false)
                || !TestSupport.received("/click").isEmpty() && !TestSupport.received("/usage").isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExampleActivity.TAG)) {
            System.out.println("listener: " + item.msg);
        }
        for (String request : AdServerStub.received) {
            System.out.println("stand-in received: " + request);
        }
    }

    // Runs each service that was started, as the system would.
    @SuppressWarnings("unchecked")
    private void runStartedServices() throws Exception {
        Intent started;
        // The loop drains the queue, including services that a service it runs starts in turn.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("service started: " + started.getComponent().getShortClassName());
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
            if (type == FocusService.class) {
                // The activity binds it.
                focus = Robolectric.buildService(FocusService.class, started).create().bind();
            } else {
                // The command gets flags 0 and start id 1.
                Robolectric.buildService(type, started).create().startCommand(0, 1);
            }
        }
    }
}
