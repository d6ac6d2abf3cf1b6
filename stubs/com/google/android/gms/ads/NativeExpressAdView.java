// Stand-in for the ad service's view: an empty slot that loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No check is made here that an ad size and unit ID were set, which the real view requires
     * before loading.
     */
    public void loadAd(AdRequest request) {
    }
}
