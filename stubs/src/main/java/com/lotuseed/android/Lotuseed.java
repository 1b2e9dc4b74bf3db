package com.lotuseed.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Lotuseed analytics SDK, which can't run here: it keeps the events it is sent,
 * once it has been started, in memory.
 */
public class Lotuseed {
    private static boolean started;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void init(Context context) {
        started = true;
    }

    public static void onEvent(String eventId) {
        if (started) {
            events.add(eventId);
        }
    }

    /** An order placed by a user, kept as the event "order:" + orderId. */
    public static void onOrder(String userId, String orderId, double money) {
        onEvent("order:" + orderId);
    }

    public static List<String> getEvents() {
        return events;
    }
}
