/*
 * Loads nine dimension resources once, as float pixel values scaled for the device density, for
 * the in-progress layout of the entire-allocation review.
 */
package com.belsaro.ui.features.connection.paydistribution.review;

import android.content.res.Resources;

import com.belsaro.R;

public final class EntireAllocProgressDimens {
    public final float logoSize;
    public final float logosOverlap;
    public final float contentTopDelta;
    public final float standardSpacing;
    public final float footerElementDelta;
    public final float arrowTopDelta;
    public final float dot0StartTop;
    public final float dot1StartTop;
    public final float dot2StartTop;

    public EntireAllocProgressDimens(
            final Resources res
    ) {
        // Each value comes from a named dimension resource. Changing a size means editing the
        // resource, not this class.
        this.logoSize = res.getDimension(R.dimen.arg_pd_entire_alloc_in_progress_logo_size);
        this.logosOverlap = res.getDimension(R.dimen.arg_pd_entire_alloc_in_progress_logos_overlap);
        this.contentTopDelta = res.getDimension(R.dimen.arg_pd_entire_alloc_in_progress_content_top_delta);
        // standardSpacing reads the generic 12dp resource rather than a screen-specific one, so it
        // changes with any other use of that resource.
        this.standardSpacing = res.getDimension(R.dimen.arg_12dp);
        this.footerElementDelta = res.getDimension(R.dimen.arg_pd_entire_alloc_in_progress_footer_element_delta);
        this.arrowTopDelta = res.getDimension(R.dimen.arg_pd_entire_alloc_in_progress_arrow_top_delta);
        // Three separate starting tops are read, one for each of the three dots.
        this.dot0StartTop = res.getDimension(R.dimen.arg_pd_entire_alloc_in_progress_dot0_start_top);
        this.dot1StartTop = res.getDimension(R.dimen.arg_pd_entire_alloc_in_progress_dot1_start_top);
        this.dot2StartTop = res.getDimension(R.dimen.arg_pd_entire_alloc_in_progress_dot2_start_top);
    }
}
