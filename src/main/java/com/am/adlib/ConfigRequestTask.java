package com.am.adlib;

import android.content.Context;

/**
 * Sends a stored event payload and ignores the outcome; no callback does anything.
 */
final class ConfigRequestTask extends NetworkRequest {

	private EventReporter request;

	public ConfigRequestTask(EventReporter request, Context context) {
		super(context);
		this.request = request;
	}

	@Override
	public final void fetch() {
		// Nothing is posted when the reporter has no payload.
		if (request.payload != null) {
			post(request.endpoint, request.payload);
		}
	}
	
	@Override
	protected final void onResponse(String result) {
	}

	@Override
	protected final void onFailure() {
	}

	@Override
	protected final void onRetriesExhausted() {
	}
}
