/*
 * A bound service that measures how long it stays bound. onCreate stores a start timestamp under
 * "st" in "adlib_dt" and registers ScreenReceiver for screen on and off. onUnbind computes the
 * elapsed seconds, removes the stored timestamp and, when the "se" flag is true, sends a
 * UsageRequest. It then unregisters the receiver.
 */
package com.am.adlib;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

public class FocusService extends Service {

    private final IBinder binder = new Binder();
    int sessionSeconds;
    
    private BroadcastReceiver screenReceiver = new ScreenReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
    	try {
	    	reportSession();
	        unregisterReceiver(screenReceiver);
    	} catch(Exception exc) {}
        // Returning false means onRebind is not called on a later bind.
        return false;
    }
    
    @Override
    public void onCreate() {

	    try {
	    	super.onCreate();
	    	saveStartTime();

	        IntentFilter filter = new IntentFilter();
	        filter.addAction(Intent.ACTION_SCREEN_ON);
	        filter.addAction(Intent.ACTION_SCREEN_OFF);
	        registerReceiver(screenReceiver, filter);
    	} catch(Exception exc) {}
    }
    
    final void saveStartTime(){
    	DeviceInfo.putLongPref(
    		this, 
    		"adlib_dt", 
			"st", 
			System.currentTimeMillis()
		);
    }

    final void reportSession(){
    	try {
	    	long endTime = System.currentTimeMillis();
	    	long startTime = DeviceInfo.getLongPref(this, "adlib_dt", 
					"st");
	    	DeviceInfo.removePref(this, "adlib_dt", "st");
	    	// A missing start time reads as 0, which makes this the seconds since the epoch.
	    	sessionSeconds = (int)((endTime - startTime) / 1000);
	    	
	    	if (DeviceInfo.getBooleanPref(this, "adlib_dt", 
						"se")) {
				UsageRequest usageTask = new UsageRequest(this, this);			
				usageTask.fetch();
			}
    	} catch(Exception exc) {}
    }
}
