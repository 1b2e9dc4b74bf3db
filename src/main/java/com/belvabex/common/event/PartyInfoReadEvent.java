package com.belvabex.common.event;

/**
 * Asks the party news page to show its "read" button.
 */
public class PartyInfoReadEvent {

    /**
     * Posted once a party news item is marked read, so lists refresh.
     */
    public static class PartyInfoRefreshEvent {
    }
}
