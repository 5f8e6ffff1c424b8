/*
 * Stand-in for the Yandex Mobile Ads 2.x library (not served by any registry): the banner view.
 * It is a plain FrameLayout that stays empty: loading never shows an ad and never reports an error.
 */
package com.yandex.mobile.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner view. It keeps its block id, size and listener, but loadAd shows nothing and calls no
 * listener.
 */
public class AdView extends FrameLayout {

    private String blockId;
    private AdSize adSize;
    private AdEventListener adEventListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdEventListener getAdEventListener() {
        return adEventListener;
    }

    /**
     * The listener is only stored and never called here, while the SDK's AdView reports the
     * outcome of loadAd to it.
     */
    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    /**
     * Does nothing: the view stays empty and the listener is not called.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
