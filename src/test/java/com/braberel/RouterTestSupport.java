package com.braberel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Routing runs ARouter's interceptor service on a worker thread, so a started screen is awaited.
 */
public final class RouterTestSupport {
    private RouterTestSupport() {
    }

    /**
     * The next activity started from the application context, waited for up to 10 s (ARouter's
     * interceptor service starts on a worker thread, slowly on a busy machine).
     */
    public static Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        return next;
    }
}
