/*
 * Glide target that draws a loaded bitmap through setCircleBitmap instead of setting it directly,
 * and reports the outcome through optional callbacks.
 */
package com.belsaro.ui.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

class CallbackBitmapTarget(
    private val imageView: ImageView,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?,
) : BitmapImageViewTarget(imageView) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        onFailure?.invoke()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The superclass applies the resource via setResource first, so onSuccess runs after the
        // circled bitmap is set on the view.
        super.onResourceReady(resource, transition)
        onSuccess?.invoke()
    }

    override fun setResource(resource: Bitmap?) {
        imageView.setCircleBitmap(resource)
    }
}
