package com.braberel;

/**
 * Trace hook the home screen calls as it starts; nothing is traced in this build.
 */
public class TraceTest {
    public static void o() {
    }
}
