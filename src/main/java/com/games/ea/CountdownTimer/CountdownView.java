/*
 * A text view that counts down. start replaces any running timer with a new one that ticks every
 * second and writes the remaining time on each tick; when it ends, the view writes 00:00 and calls
 * the end listener. The view cancels its timer when detached, so no callback runs against a
 * removed view.
 */
package com.games.ea.CountdownTimer;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a remaining time as mm:ss. start() counts down once a second and calls the end listener
 * at zero; updateShow() only shows a time.
 */
public class CountdownView extends TextView {
    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    public void start(long millisecond) {
        // Any earlier timer is cancelled first, so only one countdown ever runs; a zero or
        // negative time leaves the view stopped with its text unchanged.
        stop();
        if (millisecond <= 0) {
            return;
        }
        timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so a listener that calls start or stop finds
                // no old timer.
                timer = null;
                updateShow(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void updateShow(long ms) {
        // Whole seconds, rounded down: 125999 ms gives 125 s, shown as 02:05. Sixty minutes or
        // more shows as 60:00 and up, since minutes are not capped.
        long seconds = ms / 1000;
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
