package com.am.adlib;

import java.util.Timer;
import java.util.TimerTask;

final class RetryTask extends TimerTask {
    private NetworkRequest owner;
    private Timer timer;

    RetryTask(NetworkRequest owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    /**
     * Runs on the timer's thread, so fetch starts from there.
     */
    @Override
    public final void run() {
        // The timer runs this task alone: cancelling it ends its thread once the task returns.
        this.timer.cancel();
        this.owner.fetch();
    }
}
