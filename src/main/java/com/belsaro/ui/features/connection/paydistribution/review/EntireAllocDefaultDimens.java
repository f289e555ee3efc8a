/*
 * Reads the pixel sizes used by one layout of the allocation review screen.
 */
package com.belsaro.ui.features.connection.paydistribution.review;

import android.content.res.Resources;

import com.belsaro.R;

public final class EntireAllocDefaultDimens {
    public final float logoSize;
    public final float zeroSpacing;
    public final float startOffset;
    public final float spacing16;

    public EntireAllocDefaultDimens(
            final Resources res,
            final ReviewSuccessAnimator animator
    ) {
        this.logoSize = res.getDimension(R.dimen.arg_pd_entire_alloc_default_logo_size);
        this.zeroSpacing = res.getDimension(R.dimen.arg_0dp);
        this.spacing16 = res.getDimension(R.dimen.arg_16dp);
        final float spacing20 = res.getDimension(R.dimen.arg_20dp);
        // logoSize must be read before this line. For example, an inset of 200 px, a 20 dp value
        // of 40 px and a 60 px logo give 100 - 100 = 0.
        this.startOffset = animator.getInset() / 2 - (spacing20 + logoSize);
    }
}
