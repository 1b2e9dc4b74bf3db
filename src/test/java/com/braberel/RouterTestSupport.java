package com.braberel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Routing runs ARouter's interceptor service on a worker thread and server answers arrive later, so
 * tests wait for them here.
 */
public final class RouterTestSupport {
    private RouterTestSupport() {
    }

    /**
     * The next activity started from the application context, waited for up to 10 s (ARouter's
     * interceptor service starts on a worker thread, slowly on a busy machine).
     */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // what the tap posted runs first
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Idles the main looper (where Retrofit answers and routed starts arrive) until the condition
     * holds or 10 s of real time have passed; tells whether it held (the condition is not asked again,
     * since some take what they look for).
     */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        boolean holds;
        for (long end = System.currentTimeMillis() + 10_000; !(holds = condition.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return holds;
    }
}
