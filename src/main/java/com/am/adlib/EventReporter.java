package com.am.adlib;

import android.content.Context;

import com.am.adlib.ads.banner.ClickMode;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends request, impression and click events as JSON to the events endpoints. EventRequest is
 * given this object, and endpoint and payload hold the values of the most recent send.
 */
public class EventReporter {
    /**
     * Static variables will be retained, not garbage
     * collected, while the process is running.
     */
    private static boolean enabled = true;

    // Class variables.
    // Endpoint url.
    String endpoint;
    // JSON request entity.
    StringEntity payload;
    // Context.
    private Context context;
    // App id.
    private int appId;
    // Country short name.
    private String country;
    // JSON content.
    private String json;
    private String eventType;
    private String eventTag;

    public EventReporter() {
    }

    /**
     * Args:
     *   Context context:   Application's context.
     *   int appId:         Application's id.
     *   String country:    Two-letter country code.
     */
    public EventReporter(Context context, int appId, String country) {
        this.context = context;
        this.appId = appId;
        this.country = country;
    }

    /**
     * Fields shared by all three event types. The layer is passed to getAndroidId as well as
     * stored, and sdk is fixed.
     */
    private JSONObject buildEvent(String company, String name, int layer) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("app_id", this.appId);
        json.put("android_id", DeviceInfo.getAndroidId(this.context, layer));
        json.put("country", this.country);
        json.put("company", company);
        json.put("name", name);
        json.put("sdk", "1.2.2");
        json.put("layer", layer);
        return json;
    }

    /**
     * Log request events.
     *
     * @param company Company id.
     * @param name Name, such as banner, incent, etc.
     * @param layer Ad push or backfill level.
     */
    public final void sendRequest(String company, String name, int layer) {
        // Prepare the content.
        try {
            // Any exception while building or sending is swallowed and the event is dropped here.
            this.endpoint = "https://events-host.example/req";
            JSONObject json = buildEvent(company, name, layer);
            this.json = json.toString();
            this.payload = new StringEntity(this.json);
            (new EventRequest(this, this.context)).fetch();
        } catch (Exception e) {
        }
    }

    /**
     * Log impression events.
     *
     * @param company Company id.
     * @param name Name such as banner, incent, etc.
     * @param layer Ad push or backfill level.
     */
    public final void sendImpression(String company, String name, int layer) {
        // Prepare the content.
        try {
            this.endpoint = "https://events-host.example/imp";
            JSONObject json = buildEvent(company, name, layer);
            this.json = json.toString();
            this.payload = new StringEntity(this.json);
            (new EventRequest(this, this.context)).fetch();
        } catch (Exception e) {
        }
    }

    /**
     * Log click events.
     *
     * @param company Company id.
     * @param name Name such as banner, incent, etc.
     * @param layer Ad push or backfill level.
     */
    public final void sendClick(String company, String name, int layer, ClickMode clickType) {
        // Prepare the content.
        try {
            // A null clickType throws on getCode and the click event is dropped.
            this.endpoint = "https://events-host.example/click";
            JSONObject json = buildEvent(company, name, layer);
            // click_type is the only field a click event adds.
            json.put("click_type", clickType.getCode());
            this.json = json.toString();
            this.payload = new StringEntity(this.json);
            (new EventRequest(this, this.context)).fetch();
        } catch (Exception e) {
        }
    }
}
