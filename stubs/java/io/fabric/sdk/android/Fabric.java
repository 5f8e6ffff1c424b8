/*
 * Stand-in for the Fabric library (not served by any registry): the entry point that starts the
 * given kits. Nothing is reported anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts the given kits (here only Crashlytics, which reports nothing).
 */
public final class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final Object[] kits;

    private Fabric(Context context, Object[] kits) {
        this.context = context;
        this.kits = kits;
    }

    /**
     * Sets up Fabric once with the given kits; later calls return the first instance.
     */
    public static synchronized Fabric with(Context context, Object... kits) {
        if (singleton == null) {
            // The kits are only stored and never started, while the real Fabric.with initialises
            // each kit it is given.
            singleton = new Fabric(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context, kits);
        }
        return singleton;
    }
}
