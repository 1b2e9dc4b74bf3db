/*
 * Holds the one key string from the server, with a getter only.
 */
package com.braberel.domain;

/**
 * Response of eagle/eye/getEagleEyeKey.
 */
public class EagleEyeKeyBean {
    private String eagleEyeKey;

    public String getEagleEyeKey() {
        return eagleEyeKey;
    }
}
