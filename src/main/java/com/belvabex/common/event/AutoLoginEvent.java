package com.belvabex.common.event;

/**
 * Posted when registration is finished or skipped, to log the new user in.
 */
public class AutoLoginEvent {
    public boolean isComplete;

    public AutoLoginEvent(boolean isComplete) {
        this.isComplete = isComplete;
    }
}
