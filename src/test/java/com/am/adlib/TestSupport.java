package com.am.adlib;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServerStub;

/**
 * What the tests share: the stand-in server, the permissions, a stored config, and a wait for the
 * work that adlib does off the main thread.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in, forgets its requests and the ITAdMob that an earlier test started. */
    public static void reset() throws Exception {
        // start() returns at once when the servers already run, so they and their list of requests
        // outlive each test in the JVM; clearing the list keeps one test from seeing another's
        // requests.
        AdServerStub.start();
        AdServerStub.received.clear();
        // Clearing both static fields makes the next ITAdMob.start build a new instance. appId is
        // set to 0, and instance to null.
        for (String name : new String[] {"instance", "appId"}) {
            Field field = ITAdMob.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("appId") ? (Object) 0 : null);
        }
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // This gives 400 rounds of 50 ms, about 20 seconds plus the time idle takes. Idling runs
        // what background work posted to the main looper, and the sleep lets that work go on.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The condition is checked once more, so one met during the last sleep still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The JSON bodies that the stand-in received at the path. */
    public static List<JSONObject> received(String path) {
        List<JSONObject> bodies = new ArrayList<JSONObject>();
        // The copy is taken under the synchronized list's lock, so server threads can keep adding
        // while this loop runs.
        for (String request : new ArrayList<String>(AdServerStub.received)) {
            // The space keeps a path from matching a longer one: "/click" does not match "/clicks
            // {...}".
            if (request.startsWith(path + " ")) {
                try {
                    // An empty or non-JSON body at the path fails the test here.
                    bodies.add(new JSONObject(request.substring(path.length() + 1)));
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return bodies;
    }

    public static JSONObject banner(String name, int textType, String text, double weight) throws JSONException {
        return new JSONObject().put("name", name).put("company", "ACME").put("text", text)
                .put("text_type", textType).put("base_url", "http://base.example/").put("weight", weight);
    }

    /** Stores a config as BannersService does, with a data-and-base-URL backfill. */
    public static void storeConfig(boolean statistics, JSONObject... banners) throws JSONException {
        // The backfill's text_type 2 is the DataUrl source, so it loads as data with base_url.
        JSONObject config = new JSONObject().put("azf", 60).put("cbm", 1).put("cbs", 100)
                .put("banners_update_rate", 900).put("backfill", banner("backfill", 2, "<p>backfill</p>", 1))
                .put("banners", new JSONArray(Arrays.asList(banners)));
        RuntimeEnvironment.getApplication().getSharedPreferences("adlib_dt", Context.MODE_PRIVATE).edit()
                .putString("bn", config.toString()).putBoolean("se", statistics).commit();
    }
}
