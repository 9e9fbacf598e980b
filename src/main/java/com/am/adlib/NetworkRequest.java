/*
 * Base for the library's HTTP calls: a subclass builds its body, calls get or post from fetch, and
 * gets onResponse, onFailure or onRetriesExhausted back. retryLater counts attempts in retryCount
 * and, while fewer than three, schedules fetch again after 60 seconds through a one-shot Timer and
 * RetryTask; after that it calls onRetriesExhausted. When no network is connected, get and post
 * reschedule without counting an attempt. retryCount belongs to one instance and is not reset.
 */
package com.am.adlib;

import android.content.Context;

import java.util.Timer;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

public abstract class NetworkRequest {

    // Requests
    static final int requestTimeoutMs = 30 * 1000;

    // Retries
    private static final int maxRetries = 3;
    private static final int shortDelayMs = 30 * 1000;  // 30 sec
    private static final int longDelayMs = 60 * 1000;  // 60 sec

    private int retryCount;

    // Context
    protected Context context;

    /**
     * Constructor.
     *
     * @param context Application context.
     */
    public NetworkRequest(Context context) {
        this.context = context;
    }

    /**
     * Example: the first three calls raise retryCount to 1, 2 and 3, each scheduling a timer; the
     * fourth sees 3 and calls onRetriesExhausted.
     */
    private void retry(int delayMs) {
        if (this.retryCount < maxRetries) {
            this.retryCount++;
            scheduleTimer(delayMs);
        } else {
            onRetriesExhausted();
        }
    }

    private void retryWithDelay(int delayMs) {
        retry(delayMs);
    }

    protected final void retryLater() {
        retry(longDelayMs);
    }

    protected abstract void onFailure();

    /**
     * Each timer owns its own thread; RetryTask cancels that timer when it runs.
     */
    private void scheduleTimer(int delayMs) {
        Timer timer = new Timer();
        timer.schedule(new RetryTask(this, timer), delayMs);
    }

    protected final void get(String url) {
        try {
            // Offline, this reschedules without touching retryCount, so offline waits repeat every
            // 60 seconds with no limit.
            if (AdSettings.isConnected(this.context)) {
                HttpGet request = new HttpGet(url);
                HttpAsyncTask requestTask = new HttpAsyncTask(this);
                requestTask.execute(request);
            } else {
                scheduleTimer(longDelayMs);
            }
        } catch (Exception e) {
            onFailure();
        }
    }

    protected final void post(String url, StringEntity requestEntity) {
        try {
            if (AdSettings.isConnected(this.context)) {
                HttpPost request = new HttpPost(url);
                // The same entity object is posted again on every retry.
                request.setEntity(requestEntity);
                request.setHeader("Connection", "keep-alive");
                HttpAsyncTask requestTask = new HttpAsyncTask(this);
                requestTask.execute(request);
            } else {
                scheduleTimer(longDelayMs);
            }
        } catch (Exception e) {
            onFailure();
        }
    }

    protected abstract void onRetriesExhausted();

    protected abstract void onResponse(String response);

    protected abstract void fetch();

}
