/*
 * Captures a snapshot of telephony, time zone and display data when built with a Context, and
 * offers static helpers for SharedPreferences, hashing, and build and locale values. Every
 * preference helper is static synchronized on the class and swallows exceptions, returning 0,
 * false, an empty string or an empty list instead. Preference readers that use multi-process mode
 * let values written from another process be seen. Getters turn null fields into an empty string
 * or 0, so an instance built with the no-arg constructor still answers safely except for
 * getIpAddress and getNetworkType, which need a context.
 */
package com.am.adlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

	private static String cachePrefsName = "adlib_cu"; 

	/**
	 * Short preference keys. Other classes write the same literals directly ("adlib_dt", "st",
	 * "se", "ir", "gf", "cn"), so changing a value here does not change theirs.
	 */
	private static String jsonPrefKey = "js";
	private static String ipPrefKey = "ip";
	private static String bannerPrefKey = "bn";
	private static String blockedPrefKey = "bl";
	private static String countryPrefKey = "cn";
	private static String fetchingConfigKey = "ir";	
	private static String statsPrefKey = "sm";		
	private static String prefsFileName = "adlib_dt";	
	private static String trafficPrefKey = "gf";	
	private static String lastCheckKey = "adlib_lc";	
	private static String statisticsEnabledKey = "se";
	private static String startTimeKey = "st";

	/**
	 * Filled only by the Context constructor; the no-arg constructor leaves them null or 0.
	 */
	public Context context;
	public DisplayMetrics displayMetrics;
	public String networkOperator;
	public String networkOperatorName;
	public int cellLac;
	public int cellId;
	public TimeZone timeZone;

	public DeviceInfo() {
	}
	
	/**
	 * Fields are set in order and any exception stops the rest, so for example a failure while
	 * reading the operator leaves timeZone and displayMetrics null.
	 */
	public DeviceInfo(Context context) {		
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			this.context = context;
			this.networkOperator = telephonyManager.getNetworkOperator();
			this.networkOperatorName = telephonyManager.getNetworkOperatorName();
			timeZone = TimeZone.getDefault();
			
			// Cell location is read only on GSM phones; on other phones, or when no location is
			// returned, cellLac and cellId stay 0.
			if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
				GsmCellLocation gsmCellLocation = ((GsmCellLocation) telephonyManager.getCellLocation());
				if (gsmCellLocation != null) {
					cellLac = gsmCellLocation.getLac();
					cellId = gsmCellLocation.getCid();
				}
			} 
			
			displayMetrics = new DisplayMetrics();
			WindowManager winMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			winMgr.getDefaultDisplay().getMetrics(displayMetrics);
		} catch (Exception e) {}
	}
	
	/**
	 * Any exception in the lookup leaves the result at -1; otherwise it is the type constant of
	 * the active network.
	 */
	public int getNetworkType() {
		int networkType = -1;
		try {
			networkType = AdSettings.getActiveNetworkInfo(context).getType();
		} catch (Exception e){ }
		return networkType;
	}

	public String getTimeZoneOffset() {
		String timeZoneOffset = "";
		// Pattern "Z" gives an RFC 822 offset such as +0300, evaluated for the current instant so
		// daylight saving time is reflected.
		SimpleDateFormat sdf = new SimpleDateFormat("Z");
		if (timeZone != null) {
			sdf.setTimeZone(timeZone);
			timeZoneOffset = sdf.format(new Date());
		}
		return timeZoneOffset == null ? "" : timeZoneOffset;
	}
	
	public String getTimeZoneId() {
		String timeZoneId = "";
		if (timeZone != null) {
			timeZoneId = timeZone.getID();
		}
		return timeZoneId == null ? "" : timeZoneId;
	}

	public String getNetworkOperatorName() {
		return this.networkOperatorName != null ? this.networkOperatorName : ""; 
	}

	public String getNetworkOperator() {
		return this.networkOperator != null ? this.networkOperator : "";
	}

	public int getCellLac() {
		return this.cellLac;
	}

	public int getCellId() {
		return this.cellId;
	}
	
	public int getScreenWidth() {
		return this.displayMetrics != null ? displayMetrics.widthPixels : 0;
	}

	public int getScreenHeight() {
		return this.displayMetrics != null ? displayMetrics.heightPixels : 0;
	}

	/**
	 * Reads key "ip" from the "adlib_dt" file; an empty string if it was never stored.
	 */
	public String getIpAddress() {
		return getStringPref(context, prefsFileName, ipPrefKey);
	}
	
	/**
	 * Commits only when the key exists, so removing an absent key writes nothing.
	 */
	public static synchronized void removePref(Context context, String prefsName, String key) {
		try {
			SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if (sp.contains(key)) {
				SharedPreferences.Editor editor = sp.edit();
				editor.remove(key);
				editor.commit();	
			}
		} catch (Exception e) {}
	}
	
	public static synchronized void putLongPref(Context context, String prefsName, String key, long value) {
		try {
			Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
			editor.putLong(key, value);
			editor.commit();
		} catch (Exception e) {}
	}
	
	/**
	 * A missing key and a failure both return 0, so callers cannot tell them apart from a stored
	 * 0.
	 */
	public static synchronized long getLongPref(Context context, String prefsName, String key) {
		long longPref = 0;
		try {
			SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			return pref.getLong(key, 0);
		} catch (Exception e) {}
		return longPref;
	}
	
	public static synchronized void putStringPref(Context context, String prefsName, String key, String value) {
		try {
			Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {}
	}

	public static synchronized void putIntPref(Context context, String prefsName, String key, int value) {
		try {
			Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
			editor.putInt(key, value);
			editor.commit();
		} catch (Exception e) {}
	}

	public static synchronized void putBooleanPref(Context context, String prefsName, String key, boolean value) {
		try {
			Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
			editor.putBoolean(key, value);
			editor.commit();
		} catch (Exception e) {}
	}

	public static synchronized boolean getBooleanPref(Context context, String prefsName, String key) {
		boolean booleanPref = false;
		try {
			SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			return pref.getBoolean(key, false);
		} catch (Exception e) {}
		return booleanPref;
	}

	public static synchronized int getIntPref(Context context, String prefsName, String key) {
		int intPref = 0;
		try {
			SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			return pref.getInt(key, 0);
		} catch (Exception e) {}
		return intPref;
	}
	
	public static synchronized String getStringPref(Context context, String prefsName, String key) {
		String stringPref = "";
		try {
			// Above API 10, multi-process mode reloads the file so values written by another
			// process are seen. The writers here open it in MODE_PRIVATE.
			SharedPreferences pref = (android.os.Build.VERSION.SDK_INT > 10) 
				? context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS) 
			    : context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			return pref.getString(key, "");
		} catch (Exception e) {}
		return stringPref;
	}
	
	@SuppressWarnings("rawtypes")
	private static synchronized List getStringPrefs(Context context, String prefsName, List keys) {
		List strings = new ArrayList();
		try {
			SharedPreferences pref = (android.os.Build.VERSION.SDK_INT > 10) 
				? context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS) 
			    : context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

		    for (Object key : keys) {
		    	strings.add(pref.getString((String)key, ""));
		    }
		    return strings;
		} catch (Exception e) {}
		return strings;
	}
	
	private static synchronized void clearPrefs(Context context, String prefsName) {
		try {
			SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			Editor editor = pref.edit();
		    editor.clear();
		    editor.commit();
		} catch (Exception e) {}
	}
	
	@SuppressWarnings("rawtypes")
	public static synchronized void putPrefs(Context context, String prefsName, HashMap data) {
		try {
			if (data.size() > 0) {
				SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
				Editor editor = pref.edit();
				
			    for (Object key : data.keySet()) {
			    	Object value = data.get(key);
			    	String sKey = (String) key;

			    	if (value instanceof Boolean) {
			    		editor.putBoolean(sKey, (Boolean)value);
			    	} else if(value instanceof Integer) {
			    		editor.putInt(sKey, (Integer)value);
			    	} else if(value instanceof Long) {
			    		editor.putLong(sKey, (Long)value);
			    	} else if(value instanceof String) {
			    		editor.putString(sKey, (String)value);
			    	}
			    }
			    
			    editor.commit();
			}
		} catch (Exception e) {}
	}	

	/**
	 * Encodes with the platform default charset. Each byte is masked to 0..255 and padded to two
	 * hex digits, for example 0x0a becomes "0a", giving 32 characters.
	 */
	public static String md5Hex(String data) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data.getBytes());
			byte[] digest = md.digest();

			StringBuilder hexString = new StringBuilder();
			for (byte digestItem : digest) {
				String res = Integer.toHexString(0xFF & digestItem);
				while (res.length() < 2) {
					res = "0" + res;
				}
				hexString.append(res);
			}
			return hexString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Encodes as ISO-8859-1, one byte per char, so data.length() equals the byte count; chars
	 * above 0xFF become '?'. For each digest byte the inner loop emits the high nibble and then
	 * the low one. Values up to 9 add 0x30 ('0') and larger ones add 0x57, so 10 maps to 'a'. For
	 * example byte 0xA3 becomes "a3". The & 0x0F removes sign extension from negative bytes.
	 */
	public static String sha1Hex(String data) {
		try {
			MessageDigest sha1= MessageDigest.getInstance("SHA-1");
			sha1.update(data.getBytes("iso-8859-1"), 0 ,data.length());
		    byte[] digest = sha1.digest();
		    
		    StringBuilder hexString = new StringBuilder();       
		    for (byte digestItem : digest) {
		    	for (int i = (digestItem >>> 4) & 0x0F, j = 0;; i = digestItem & 0x0F, j++) {
		    	       hexString.append((char) (i + (i <= 9 ? 0x30 : 0x57)));
		    		       if (j > 0) break;
	    		 }
		    }
		    return hexString.toString();
		} catch (Exception e) {}
		
		return "";
	}

	public static String md5HexOf(String value) {
		return md5Hex(value);
	}

	public static String hashSha1(String data) {
		return sha1Hex(data);
	}

	private static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * For example en_US becomes en-US.
	 */
	public static String getLocaleTag() {
		String locale = Locale.getDefault().toString();
		return (locale == null) ? "" : locale.replace('_', '-');
	}

	public static int getSdkVersion() {		
		return android.os.Build.VERSION.SDK_INT;
	}

	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getManufacturer() {
		return android.os.Build.MANUFACTURER;
	}

	public static String getModel() {
		return android.os.Build.MODEL;
	}

	public static String getAndroidId(Context context, int bits) {
		return getShiftedAndroidId(context, bits);
	}

	/**
	 * Parses the Android ID as hex, shifts it left by bits (a negative value shifts right),
	 * formats it as hex, then keeps the first 16 characters or left-pads with zeros to 16. For
	 * example "1" with bits 4 gives "10", then "0000000000000010". If the ID is not valid hex, the
	 * exception is caught and the raw unshifted ID is returned. A null ID returns null.
	 */
	public static String getShiftedAndroidId(Context context, int bits) {
		String androidId = "";

		try {
			androidId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
			if ((androidId != null) && (androidId.length() > 0)) {
				androidId = new BigInteger(androidId, 16).shiftLeft(bits).toString(16);
				if (androidId.length() > 16) {
					androidId = androidId.substring(0, 16);
				} else if (androidId.length() < 16) {
					while (androidId.length() != 16) {
						androidId = "0" + androidId;
					}
				}
			}
		} catch (Throwable e) { }

		return androidId;
	}

	public static String getProduct() {
		return android.os.Build.PRODUCT;
	}
}
