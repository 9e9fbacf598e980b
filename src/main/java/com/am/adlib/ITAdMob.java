/*
 * Entry point of the library. start stores the activity and builds one shared instance whose
 * constructor checks the manifest app id and permissions, records a traffic baseline and sends a
 * ParamsRequest. The constructor then starts BannersService, schedules a repeating SManager alarm
 * on API 17 and below, and schedules a daily EveryDayService alarm. loadITAd creates ITAd views
 * from the static activity and appId and the instance's test mode. Because the instance is created
 * only once, a testMode passed to a later start call is ignored, although the activity is replaced
 * each time.
 */
package com.am.adlib;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import com.am.adlib.ads.banner.HorizontalAlign;
import com.am.adlib.ads.banner.ITAd;
import com.am.adlib.ads.banner.VerticalAlign;
import com.am.adlib.info.LocationInfo;
import com.am.adlib.services.SManager;

import java.util.ArrayList;

public class ITAdMob {

	private static Activity activity;
	private static int appId;
	private static String appIdKey = "app_id";
	private static ITAdMob instance;

	/**
	 * Repeat period of the SManager alarm: 15 * 60 * 1000 = 900000 ms.
	 */
	private static int repeatIntervalMs = 15 * 60 * 1000;

	private static String defaultWidthKey = "default_width";
	private static String defaultHeightKey = "default_height";
	private static String testModeKey = "test_mode";
	
	private boolean testMode;

	private ITAdMob(boolean testMode) {
		// Depends on start having set the static activity first. readAppId also caches the id in
		// the static appId, which the intents below read.
		int appId = readAppId(ITAdMob.activity); 
		this.testMode = testMode;

		// 0 means the metadata is missing or not an int; this is reported as a
		// NullPointerException carrying the message.
		if (appId == 0) {
			throw new NullPointerException("You must set the com.am.adlib.appId value in the AndroidManifest.xml file.");
		}
		// Sets the "ir" flag before any request is started.
		DeviceInfo.putBooleanPref(ITAdMob.activity, "adlib_dt", "ir", true);
		checkPermissions(ITAdMob.activity);				
		LocationInfo.initScreenMetrics(ITAdMob.activity);
		
		// Stored under "gf" as the current traffic count.
		long trafficBytes = AppInfo.getTrafficBytes(ITAdMob.activity);
		DeviceInfo.putLongPref(ITAdMob.activity, "adlib_dt", 
				"gf", trafficBytes);
		ParamsRequest paramsRequest = new ParamsRequest(ITAdMob.activity);
		
		paramsRequest.fetch();
		
		Intent bannersServiceIntent = new Intent(ITAdMob.activity, BannersService.class);
		bannersServiceIntent.putExtra(ITAdMob.appIdKey, ITAdMob.appId);
		bannersServiceIntent.putExtra(ITAdMob.testModeKey, testMode);
		ITAdMob.activity.startService(bannersServiceIntent);
		
		AlarmManager alarm = (AlarmManager) ITAdMob.activity.getSystemService(Activity.ALARM_SERVICE);
    	
    	// With flags 0 and request code 0, a matching existing PendingIntent is reused and keeps
    	// its old extras.
    	if(android.os.Build.VERSION.SDK_INT <= 17){
    		Intent sManagerIntent = new Intent(activity, SManager.class);
			sManagerIntent.putExtra(appIdKey, ITAdMob.appId);
			sManagerIntent.putExtra(defaultWidthKey, LocationInfo.getShortSide());
			sManagerIntent.putExtra(defaultHeightKey, LocationInfo.getBannerHeight());
			sManagerIntent.putExtra(testModeKey, testMode);
			
			PendingIntent pendingSmIntent = PendingIntent.getService(activity, 0, sManagerIntent, 0);
    		// RTC alarms do not wake the device; the first one fires immediately.
    		alarm.setRepeating(AlarmManager.RTC,
    		           System.currentTimeMillis(),
    		           repeatIntervalMs,
    		           pendingSmIntent);
    	}
		
		Intent everydayIntent = new Intent(activity, EveryDayService.class);
		// FLAG_NO_CREATE returns null when no matching PendingIntent exists, so the daily alarm is
		// set only if no such PendingIntent already exists.
		boolean isEverydayServiceRunning = PendingIntent.getService(activity, 0, 
				everydayIntent, PendingIntent.FLAG_NO_CREATE) != null;
		if (!isEverydayServiceRunning) {
			PendingIntent pendingEverydayIntent = PendingIntent.getService(activity, 0, 
					everydayIntent, 0);		    		
			alarm.setRepeating(AlarmManager.RTC,
		               System.currentTimeMillis(), 
		               AlarmManager.INTERVAL_DAY,
		               pendingEverydayIntent);
		}	
	}

	/**
	 * Reads int meta-data "com.am.adlib.appId" and caches it in the static field. A missing or
	 * non-int value gives 0, and a 0 or a failure is retried on the next call.
	 */
	public static int readAppId(Context context){
		if (appId == 0) {
			try {
				Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
				if (bundle != null) {
					appId = bundle.getInt("com.am.adlib.appId");
				}
			} catch (Exception e) {
			}
		}
		return appId;
	}

	/**
	 * Collects every missing permission and then throws once, listing them all.
	 */
	private void checkPermissions(Activity activity) {
		String[] permissions = new String[] {
		    Manifest.permission.INTERNET, 
		    Manifest.permission.ACCESS_NETWORK_STATE, 
		    Manifest.permission.ACCESS_COARSE_LOCATION};
		
		ArrayList<String> missedPermissions = new ArrayList<String>(permissions.length);
		for(int i = 0; i < permissions.length; i++){
			if(!hasPermission(activity, permissions[i])){
				missedPermissions.add(permissions[i]);
			}
		}
		
		if (missedPermissions.size() != 0) {
			throw new NullPointerException("Add following permissions to the AndroidManifest.xml: " + missedPermissions.toString());
		}
	}
	
	private static boolean hasPermission(Context context, String permission) {		
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static ITAdMob start(Activity activity) {
		return start(activity, false);
	}
	
	/**
	 * The activity is replaced on every call, but the constructor runs only the first time.
	 */
	public static ITAdMob start(Activity activity, boolean testMode) {
		ITAdMob.activity = activity;
		if (instance == null) {
			instance = new ITAdMob(testMode);
		}

		return instance;
	}
	
	public ITAd loadITAd(ViewGroup viewGroup) {
		return loadITAd(viewGroup, HorizontalAlign.CENTER, VerticalAlign.BOTTOM);
	}

	public ITAd loadITAd(ViewGroup viewGroup, HorizontalAlign xAlign,
			VerticalAlign yAlign) {
		return new ITAd(activity, 0, viewGroup, appId, testMode, xAlign, yAlign);
	}

}
