// Stand-in for the ad SDK's splash skip timer (com.zero.ta), absent from the first commit: android.os.CountDownTimer.
package com.zero.ta.common.widget;

import android.os.CountDownTimer;

public abstract class SkipCountdownTimer extends CountDownTimer {
    public SkipCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public final void startTimer() {
        start();
    }
}
