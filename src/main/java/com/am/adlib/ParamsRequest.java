/*
 * Asks the params endpoint for the device's IP address and country by posting
 * {"params":["ip","cntr"]}, then stores the returned values in the "adlib_dt" preferences as "ip"
 * and "cn". Request failures retry through NetworkRequest; once retries are used up, nothing more
 * happens.
 */
package com.am.adlib;

import android.content.Context;

import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ParamsRequest extends NetworkRequest {

    private StringEntity requestEntity;

    /**
     * Args:
     *   Context context:   Application's context.
     */
    public ParamsRequest(Context context) {
        super(context);
        try {
            JSONObject json = new JSONObject();
            JSONArray params = new JSONArray();
            params.put("ip");
            params.put("cntr");
            json.put("params", params);
            this.requestEntity = new StringEntity(json.toString());
        } catch (Exception e) {}
    }

    @Override
    protected final void onResponse(String response) {
        try {
            HashMap map = new HashMap();
            JSONObject json = new JSONObject(response);
            // country code
            String cc = json.optString("cntr");
            // Only two-character codes are kept; optString gives "" for a missing key, which is
            // skipped.
            if ((cc != null) && (cc.length() == 2)) {
                map.put("cn", cc);
            }
            // ip
            String ip = json.optString("ip");
            if ((ip != null) && (ip.length() != 0)) {
                map.put("ip", ip);
            }
            // The map may be empty when neither value passed its check; malformed JSON is caught
            // here and not retried.
            DeviceInfo.putPrefs(this.context, "adlib_dt", map);
        } catch (Exception e) {}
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
            post("https://api-host.example/params.php", this.requestEntity);
        }
    }
}
