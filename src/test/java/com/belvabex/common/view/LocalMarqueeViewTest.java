/*
 * Checks that LocalMarqueeView never stacks runs. Two startScroll calls before the first run
 * begins must finish exactly one run, and a stopScroll before a pending run begins must cancel it.
 * Finished runs are counted through the marquee listener, and a minute of idle main-looper time
 * lets any scheduled run complete before each count is checked.
 */
package com.belvabex.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LocalMarqueeViewTest {
    /**
     * Incremented by the marquee listener; JUnit makes a new instance per test method, so it
     * starts at zero.
     */
    private int runsFinished;

    @Test
    public void aRestartOrAStopBeforeTheRunBeginsLeavesNoSecondRun() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalMarqueeView marquee = new LocalMarqueeView(activity);
        marquee.setText("今晚22点起小区停电检修");
        marquee.setOnMarqueeListener(() -> runsFinished++);
        activity.setContentView(marquee);

        // the home tab's notices arrive twice before the first run has begun
        marquee.startScroll();
        marquee.startScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Two starts give one finished run, not two.
        assertEquals(1, runsFinished);

        // the home tab is left before the next run has begun
        marquee.startScroll();
        marquee.stopScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Still one: the start that was stopped before it began added no run.
        assertEquals(1, runsFinished);
    }
}
