/*
 * Runs one HTTP request on the AsyncTask background thread and reports the outcome to its owning
 * NetworkRequest. A 200 status passes the whole body to onResponse; any other status or any
 * exception calls onFailure. Both callbacks are invoked from doInBackground, so they run on the
 * worker thread, not the UI thread.
 */
package com.am.adlib;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class HttpAsyncTask extends AsyncTask<HttpUriRequest, String, Void> {
    private NetworkRequest owner;

    HttpAsyncTask(NetworkRequest owner) {
        this.owner = owner;
    }

    @Override
    protected final Void doInBackground(HttpUriRequest... request) {
        boolean requestFailed = false;

        InputStream content = null;
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        String line;
        HttpClient client = null;
        try {
            HttpParams parameters = new BasicHttpParams();
            // Connect and read timeouts are both 30 seconds, taken from NetworkRequest.
            HttpConnectionParams.setConnectionTimeout(parameters, NetworkRequest.requestTimeoutMs);
            HttpConnectionParams.setSoTimeout(parameters, NetworkRequest.requestTimeoutMs);
            client = new DefaultHttpClient(parameters);
            HttpResponse response = client.execute(request[0]);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                content = entity.getContent();
                reader = new BufferedReader(new InputStreamReader(content));
                // readLine drops line breaks, so a multi-line body arrives joined with no
                // separators: "a\nb" becomes "ab".
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                // Any code other than 200, including other 2xx codes such as 204, is thrown so the
                // catch marks the request as failed.
                throw new Exception("Status code: " + statusCode);
            }
        } catch (Exception e) {
            requestFailed = true;
        } finally {
            // Each close has its own try so one failing close does not skip the others; shutdown
            // releases the connections of this one-off client.
            try {
                if (content != null) {
                    content.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            } catch (Exception ignored) {
            }
        }
        // Runs after cleanup, so the owner's callback sees a closed connection.
        if (requestFailed) {
            this.owner.onFailure();
        } else {
            this.owner.onResponse(builder.toString());
        }
        return null;
    }
}
