/*
 * RecyclerView smooth scroller that replaces LinearSmoothScroller's distance-based timing with a
 * constant duration.
 */
package com.belsaro.ui.features.search;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ConstantSpeedSmoothScroller extends LinearSmoothScroller {

    /**
     * Returned unchanged for any dx, so it acts as a fixed duration: 10 px and 1000 px both get
     * 100.
     */
    private static final int MILLISECONDS_PER_100_PX = 100;

    public ConstantSpeedSmoothScroller(Context context) {
        super(context);
    }

    // Every scroll takes the same time, whatever the distance.
    @Override
    public final int calculateTimeForScrolling(int dx) {
        return MILLISECONDS_PER_100_PX;
    }

}
