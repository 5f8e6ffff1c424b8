/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): an obfuscated SDK
 * type that the stray SDK file ll.java refers to, with only the members ll.java uses.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

/**
 * Handles {@link mc} events; ll passes its events on to one.
 */
interface nr {

    void a(Context context, mc event);
}
