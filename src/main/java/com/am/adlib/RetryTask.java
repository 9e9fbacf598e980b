package com.am.adlib;

import java.util.TimerTask;

final class RetryTask extends TimerTask {
    private NetworkRequest owner;

    RetryTask(NetworkRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.fetch();
    }
}
