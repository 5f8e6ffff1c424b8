/*
 * Stand-in for the Crashlytics library (not served by any registry): the crash reporting kit.
 * Nothing is reported anywhere.
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

/**
 * The Crashlytics kit handed to Fabric.with.
 */
public class Crashlytics {

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static class Builder {

        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            // The built kit reports no crashes, unlike the real one.
            return new Crashlytics(core != null ? core : new CrashlyticsCore());
        }
    }
}
