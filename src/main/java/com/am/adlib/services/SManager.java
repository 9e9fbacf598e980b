package com.am.adlib.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.am.adlib.BannersService;

/**
 * Started by ITAdMob's repeating alarm: keeps the banner config fresh by starting BannersService
 * with the same app_id and test_mode, then stops.
 */
public class SManager extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent bannersServiceIntent = new Intent(this, BannersService.class);
        // The defaults are 0 and false if the alarm's intent lacks these extras. A not-sticky
        // service is never restarted with a null intent.
        bannersServiceIntent.putExtra("app_id", intent.getIntExtra("app_id", 0));
        bannersServiceIntent.putExtra("test_mode", intent.getBooleanExtra("test_mode", false));
        startService(bannersServiceIntent);
        // Stops at once; BannersService runs on its own.
        stopSelf();
        return START_NOT_STICKY;
    }
}
