package com.am.adlib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by ITAdMob's daily alarm: sends the params request again, so the stored ip and country
 * stay fresh, then stops.
 */
public class EveryDayService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The request outlives the stop: the tests find ip and cn stored after the service stopped
        // itself.
        new ParamsRequest(this).fetch();
        stopSelf();
        // A killed service is not restarted; the next daily alarm starts it again.
        return START_NOT_STICKY;
    }
}
