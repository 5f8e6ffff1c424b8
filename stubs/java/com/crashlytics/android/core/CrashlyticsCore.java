/*
 * Stand-in for the Crashlytics library (not served by any registry): the core crash reporting kit.
 * Nothing is reported anywhere.
 */
package com.crashlytics.android.core;

/**
 * Core crash reporting settings, passed to Crashlytics.Builder.core.
 */
public class CrashlyticsCore {

    /**
     * Holds no settings and reports nothing.
     */
    public CrashlyticsCore() {
    }
}
