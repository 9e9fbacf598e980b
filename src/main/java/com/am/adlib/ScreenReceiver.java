/*
 * Forwards screen broadcasts to FocusService: screen on calls saveStartTime and screen off calls
 * reportSession. Other actions, and any exception such as a null action, are ignored.
 */
package com.am.adlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {
    private FocusService service;

    ScreenReceiver(FocusService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                service.saveStartTime();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                service.reportSession();
            }
        } catch (Exception e) {
        }
    }
}
