package com.belvabex.xflc.message.bus;

/**
 * Posted when a notice was read, so that unread counts are asked for again.
 */
public class UpdateNumEvent {
}
