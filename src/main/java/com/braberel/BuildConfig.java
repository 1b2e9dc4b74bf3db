package com.braberel;

/**
 * Build settings of the app (a Gradle build would generate this class).
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.braberel";
    public static final boolean showGuides = true;
}
