/*
 * Offers one static entry point that sets up Hawk for the app; the private constructor stops
 * instances being made.
 */
package ru.dramenia.app.model.data.storage;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

/**
 * Initialises Hawk without encryption. It is Java because Hawk's Encryption interface is
 * package-private: Kotlin casts the argument to it, which the JVM refuses.
 */
final class HawkStorage {

    private HawkStorage() {
    }

    static void init(Context context) {
        Hawk.init(context).setEncryption(new NoEncryption()).build();
    }
}
