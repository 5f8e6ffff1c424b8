/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): an obfuscated SDK
 * type that the stray SDK file ll.java refers to, with only the members ll.java uses.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

/**
 * Receives an event together with a context; ll implements it.
 */
interface lh {

    void a(Context context, ly event);
}
