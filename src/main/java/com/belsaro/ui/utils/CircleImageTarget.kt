/*
 * Glide target that can crop loaded bitmaps to a circle and signals load results through
 * HideProgressOnLoad and HideProgressOnError callbacks. The superclass calls setResource while
 * handling a ready resource, so onSuccess runs after the drawable is set.
 */
package com.belsaro.ui.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.belsaro.ui.features.common.HideProgressOnError
import com.belsaro.ui.features.common.HideProgressOnLoad
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

class CircleImageTarget(
    private val imageView: AppCompatImageView,
    private val onSuccess: HideProgressOnLoad?,
    private val onFailure: HideProgressOnError?,
    private val circular: Boolean,
) : BitmapImageViewTarget(imageView) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        onFailure?.invoke()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        onSuccess?.invoke()
    }

    /**
     * A null resource clears the view. When circular is true, circularCrop turns the image into a
     * width-sized square with a grey outline; otherwise the bitmap is used unchanged.
     */
    override fun setResource(resource: Bitmap?) {
        val drawable = resource?.let {
            val res = imageView.resources
            val bitmap = if (circular) it.circularCrop(imageView.context) else it
            BitmapDrawable(res, bitmap)
        }
        imageView.setImageDrawable(drawable)
    }
}
