package com.belvabex.common.event;

/**
 * Asks the home page to reload its unread notices.
 */
public class RefreshHomeEvent {
}
