/*
 * Sends an EventReporter's payload to its endpoint as a POST when a payload exists, and ignores
 * the response, failures and exhausted retries.
 */
package com.am.adlib;

import android.content.Context;

final class EventRequest extends NetworkRequest {

	private EventReporter reporter;

	public EventRequest(EventReporter reporter, Context context) {
		super(context);
		this.reporter = reporter;
	}

	@Override
	public final void fetch() {
		if (reporter.payload != null) {
			post(reporter.endpoint, reporter.payload);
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
