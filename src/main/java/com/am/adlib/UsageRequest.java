/*
 * Posts one usage record: the app id from ITAdMob, DeviceInfo.getAndroidId with 0, the stored
 * country "cn" and the service's sessionSeconds as read at construction. The response body is
 * ignored; failures retry up to three times and are then dropped. If the constructor throws,
 * requestEntity stays null and fetch sends nothing.
 */
package com.am.adlib;

import android.content.Context;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

final class UsageRequest extends NetworkRequest {
    private FocusService service;
    private StringEntity requestEntity;

    UsageRequest(FocusService service, Context context) {
        super(context);
        try {
            int appId = ITAdMob.readAppId(context);
            JSONObject json = new JSONObject();
            json.put("app_id", appId);
            json.put("android_id", DeviceInfo.getAndroidId(this.context, 0));
            json.put("country", DeviceInfo.getStringPref(context, "adlib_dt", "cn"));
            json.put("time_on", service.sessionSeconds);
            this.requestEntity = new StringEntity(json.toString());
        } catch (Exception e) {
        }
    }

    @Override
    protected final void onResponse(String response) {
    }

    @Override
    protected final void onFailure() {
        retryLater();
    }

    @Override
    protected final void onRetriesExhausted() {
    }

    @Override
    public final void fetch() {
        if (this.requestEntity != null) {
            post("https://events-host.example/usage", this.requestEntity);
        }
    }
}
