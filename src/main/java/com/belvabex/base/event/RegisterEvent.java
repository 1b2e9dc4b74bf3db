package com.belvabex.base.event;

/**
 * Posted when a scanned code carries an invite code for registration.
 */
public class RegisterEvent {
    private final String inviteCode;

    public RegisterEvent(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
