package com.vallador;

/**
 * The build's own constants (Gradle generated this class; the Maven build keeps it as source). This
 * is the debug build: IS_PUBLISH false, so the server-address setting ("currentUrl") is in force.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.vallador";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 30139;
    public static final String VERSION_NAME = "3.0.139";
    /** true only in the release build, which talks to the production servers. */
    public static final boolean IS_PUBLISH = false;
}
