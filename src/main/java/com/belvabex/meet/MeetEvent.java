package com.belvabex.meet;

/**
 * Tells the reservation records to reload after an order changed.
 */
public class MeetEvent {
    public static class RefreshData {
    }
}
