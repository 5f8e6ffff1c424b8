/*
 * Forwards each a(context, event) call to the nr delegate given at construction, casting the event
 * to mc on the way.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

final class ll implements lh {

    private final nr delegate;

    ll(final nr delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(final Context context, final ly event) {
        // An event that is not an mc fails here with a ClassCastException.
        delegate.a(context, (mc) event);
    }
}
