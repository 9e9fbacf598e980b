/*
 * A started service that, on each start command, collects request parameters (app id, a fixed
 * library version string and a stored country value) and gives them to a ConfigFetcher. In test
 * mode it makes no request and passes the fetcher a locally built JSON config instead, whose
 * banner and backfill entries both carry the text of the bundled HTML asset. Binding is refused by
 * returning null, and appId and testMode are re-read from the intent on every start.
 */
package com.am.adlib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannersService extends Service {

	/**
	 * Set from the start intent on each onStartCommand; appId falls back to the manifest value
	 * through ITAdMob.readAppId when the extra is absent or 0.
	 */
	int appId;
	boolean testMode;
	static int refreshInterval = 600000; // 10 min

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	
	/**
	 * Reads the asset ITAdMobTest.html line by line and joins the lines with no separator, so line
	 * breaks are dropped. A missing asset or a read error returns whatever was read so far,
	 * possibly an empty string.
	 */
	private static String readTestHtml(Context context){
		InputStream is = null;
		
		StringBuilder text = new StringBuilder();
		
		BufferedReader br = null;
	    
		try {
	        is = context.getAssets().open("ITAdMobTest.html");

	    	br = new BufferedReader(new InputStreamReader(is));
	    	String line;
	    			    	
	    	while ((line = br.readLine()) != null) {
	    		text.append(line);
	    	}
	    	
	    } catch (FileNotFoundException fnfe) {
		} catch (IOException e) {
		} finally {
			// Both streams are closed only when the reader was created, and a failure while
			// closing is ignored.
			try {
				if (br != null) {
					br.close();
					is.close();
				}
			} catch (IOException e) {
			}
		}
		
		return text.toString();
	}
	
	private String loadTestConfig(Context context){
		String testHtml = readTestHtml(context);
		return buildConfigJson(testHtml);
	}
	
	@SuppressWarnings("boxing")
	private static String buildConfigJson(String testHtml) {
		HashMap<String, Object> config_data = new HashMap<String, Object>();
		config_data.put("banner_active", true);
		config_data.put("statistics", true);
		config_data.put("bzf", 100.0);
		config_data.put("azf", 99.2);
	    config_data.put("cbm", 2);
	    config_data.put("cbs", 150);
	    config_data.put("stat_prob", 50);
	    config_data.put("banners_update_rate", 900);
	    config_data.put("smf", 100);
	    
	    HashMap<String, Object> backFill = new HashMap<String, Object>();

	    backFill.put("name", "backfill");
	    backFill.put("weight", 1.6);
	    backFill.put("text", testHtml);
	    backFill.put("company", "BACKFILL");
	    backFill.put("szf", 99.4);
	    backFill.put("base_url", "");
	    // Evaluates to 3600; the main banner below uses 60 * 60 * 2, which is 7200.
	    backFill.put("tiz", 60 * 60);
	    backFill.put("text_type", 2);
	    backFill.put("refresh_rate", 10);
	    backFill.put("use_vp", false);
	    backFill.put("id", 1);
	    
	    HashMap<String, Object> banner = new HashMap<String, Object>();

	    banner.put("name", "default");
	    banner.put("weight", 100.0);
	    banner.put("text", testHtml);
	    banner.put("company", "BANNER");
	    banner.put("szf", 99.9);
	    banner.put("base_url", "");
	    banner.put("tiz", 60 * 60 * 2);
	    banner.put("text_type", 2);
	    banner.put("refresh_rate", 10);
	    banner.put("use_vp", false);
	    banner.put("id", 8);

	    
	    JSONObject json = null;
		try {
			// The main banner goes into a one-element array under "banners", while backfill is
			// stored as a single object.
			JSONObject bannerJson = new JSONObject(banner);
			
			JSONArray bannerJsonArray = new JSONArray();
					
			bannerJsonArray.put(bannerJson);
			
			JSONObject backFillJson = new JSONObject(backFill);
			
		    json = new JSONObject(config_data)
		    	.put("backfill", backFillJson)
		    	.put("banners", bannerJsonArray);
		} catch (JSONException e) {		
		}
		
		// json is still null only when a JSONException was thrown above.
		if (json != null) {
			return json.toString();
		}
		
	    return "";
	}
	
	@Override
	public int onStartCommand(Intent intent, int flag, int startId) {
		// A null intent, on a system restart, reads as one without extras. Any failure is
		// swallowed, so no fetch happens for that start.
		try {
			if (intent == null) {
				intent = new Intent();
			}
			appId = intent.getIntExtra("app_id", 0);
			testMode = intent.getBooleanExtra("test_mode", false);
			// 0 is the getIntExtra default, so a missing extra falls through to the manifest
			// metadata.
			if (appId == 0) {
				appId = ITAdMob.readAppId(this);
			}
			// 2 is only the initial capacity; three pairs are added.
			List<NameValuePair> params = new ArrayList<NameValuePair>(2);
			params.add(new BasicNameValuePair("app_id", appId + ""));
			params.add(new BasicNameValuePair("b_version", "1.2.2"));
			// Reads key "cn" from the "adlib_dt" preferences; an absent value gives an empty
			// string.
			params.add(new BasicNameValuePair("cntr", DeviceInfo.getStringPref(this, "adlib_dt", "cn")));
			ConfigFetcher configFetcher = new ConfigFetcher(this, this, params);
			if (testMode) {
				// Calls the response handler directly with the built config, so the same parsing
				// path runs with no request made.
				configFetcher.onResponse(loadTestConfig(this));
			} else {
				configFetcher.fetch();
			}
		} catch(Exception exc) {}
		// Returns the base Service default start mode.
		return super.onStartCommand(intent, flag, startId);
	}
}
