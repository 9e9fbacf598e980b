package com.am.adlib.example;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.FrameLayout;

import com.am.adlib.FocusService;
import com.am.adlib.ITAdMob;
import com.am.adlib.ads.AdStateListener;

/**
 * The example app: it does an app's part with adlib and no more. The intent extra test_mode
 * starts adlib in test mode.
 */
public class ExampleActivity extends Activity {
    static final String TAG = "adlib-example";

    private final ServiceConnection focus = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // Without the test_mode extra, adlib starts in live mode.
        ITAdMob adMob = getIntent().getBooleanExtra("test_mode", false) ? ITAdMob.start(this, true) : ITAdMob.start(this);
        adMob.loadITAd(container).addListener(new AdStateListener() {
            public void onStateA() { Log.i(TAG, "state A: page loaded"); }
            public void onStateB() { Log.i(TAG, "state B: load failed"); }
            public void onStateC() { Log.i(TAG, "state C: load started"); }
            public void onStateD() { Log.i(TAG, "state D: clicked"); }
            public void onStateE() { Log.i(TAG, "state E: shown"); }
            public void onStateF() { Log.i(TAG, "state F: closed"); }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // FocusService is bound from start to stop; nothing is done with the binder.
        bindService(new Intent(this, FocusService.class), focus, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // This unbind pairs with the bind in onStart and comes before super.onStop.
        unbindService(focus);
        super.onStop();
    }
}
