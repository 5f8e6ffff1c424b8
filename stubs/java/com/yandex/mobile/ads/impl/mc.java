/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): an obfuscated SDK
 * type that the stray SDK file ll.java refers to, with only the members ll.java uses.
 */
package com.yandex.mobile.ads.impl;

/**
 * The kind of {@link ly} event that {@link nr} handles.
 */
interface mc extends ly {
}
