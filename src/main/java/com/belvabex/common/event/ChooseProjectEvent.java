package com.belvabex.common.event;

/**
 * Posted once a community is chosen; the login screen closes on it.
 */
public class ChooseProjectEvent {
}
