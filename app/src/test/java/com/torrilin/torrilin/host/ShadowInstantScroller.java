package com.torrilin.torrilin.host;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Host shadow (Robolectric): a Scroller animation ends at its first step. Under the paused main looper
 * the clock stands still while the looper idles, so a view that re-posts itself until its Scroller
 * finishes (Ultra-PTR's pull-to-refresh header, started by autoRefresh and refreshComplete) would
 * run forever; here it reaches its end position at once, as it would after its duration on a device.
 */
@Implements(Scroller.class)
public class ShadowInstantScroller {
    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        if (real.isFinished()) {
            return false;
        }
        real.abortAnimation();
        return true;
    }
}
