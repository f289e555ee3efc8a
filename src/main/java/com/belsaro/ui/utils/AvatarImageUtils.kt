/*
 * Draws circular avatars and initials placeholders for ImageViews. loadAvatar picks a source,
 * either a URL or a locally drawn initials bitmap, and hands it to Glide with a spinner
 * placeholder. CallbackBitmapTarget then routes the result through setCircleBitmap, which masks it
 * to a circle with a shaded rim. circularCrop is a lighter mask with a grey outline.
 * setCircleResource sends drawable resources down the same path as loaded bitmaps.
 */
package com.belsaro.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.belsaro.R
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.ui.components.BelsaroLinkItemLogo
import com.bumptech.glide.Glide

/**
 * No callbacks are passed, and a null logoUrl makes the logo fall back to the partner name's
 * initials.
 */
internal fun bindPartnerLogo(logoView: BelsaroLinkItemLogo, dataPartner: ListResponse.DataPartner) {
    logoView.loadAvatar(dataPartner.logoUrl, dataPartner.partnerName, null, null)
}

/**
 * The output is a width-by-width square, so a taller source is squashed into it by the destination
 * Rect rather than cropped.
 */
internal fun Bitmap.circularCrop(context: Context): Bitmap {
    val output = Bitmap.createBitmap(
        width,
        width, Bitmap.Config.ARGB_8888,
    )
    val outlineColor = context.getColor(R.color.arg_colorGrey5)
    val outlineStroke = context.resources.getDimension(R.dimen.arg_1dp)
    val canvas = Canvas(output)
    val radius = width / 2f
    val paint = Paint().apply {
        isAntiAlias = true
    }

    canvas.drawCircle(radius, radius, radius, paint)
    // SRC_IN keeps bitmap pixels only where the circle already drew, which is why the circle must
    // be drawn first.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, null, Rect(0, 0, width, width), paint)

    val strokePaint = Paint().apply {
        isAntiAlias = true
        color = outlineColor
        strokeWidth = outlineStroke
        style = Paint.Style.STROKE
    }
    val rad = canvas.width / 2f
    // The stroke is centred on the edge circle, so half its width lies outside the canvas and is
    // clipped.
    canvas.drawCircle(rad, rad, rad, strokePaint)

    return output
}

internal fun ImageView.loadAvatar(
    url: String?,
    itemName: String,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
    textSize: Float = context.resources.getDimension(R.dimen.arg_20sp),
) {
    val source = url ?: run {
        val context = context
        // Takes the first character of each space-separated word and keeps only uppercase ones, at
        // most two: "First National bank" gives "FN". Empty words from double spaces yield null
        // and are dropped.
        val initials = itemName
            .split(" ")
            .map { it.trim().firstOrNull() }
            .filter { it?.isUpperCase() == true }
            .take(2)
            .joinToString("")
        // Needs a fixed positive layout width: MATCH_PARENT and WRAP_CONTENT are negative, and
        // Bitmap.createBitmap rejects sizes below one.
        val dimen = layoutParams.width.toFloat()
        val textPaint = Paint().apply {
            textAlign = Paint.Align.CENTER
            this.textSize = textSize
            typeface = ResourcesCompat.getFont(context, R.font.arg_circular_regular)
            color = context.getColor(R.color.arg_colorBlue60)
        }
        val bitmap = Bitmap.createBitmap(dimen.toInt(), dimen.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply {
            drawColor(context.getColor(R.color.arg_colorBlue10))
        }
        // drawText places the baseline at y, so moving it down by about a third of the text size
        // roughly centres the glyphs. With textSize 60, the baseline sits 19.2 px below the
        // middle.
        val offset = 0.32f * textSize

        canvas.drawText(initials, dimen / 2, dimen / 2 + offset, textPaint)
        bitmap
    }
    // Glide accepts either the URL string or the drawn Bitmap as the source, and the spinner shows
    // until the load ends.
    Glide
        .with(context)
        .asBitmap()
        .placeholder(
            CircularProgressDrawable(context).apply {
                setStrokeCap(Paint.Cap.BUTT)
                strokeWidth = context.resources.getDimension(R.dimen.arg_1dp)
                setColorSchemeColors(
                    ContextCompat.getColor(context, R.color.arg_colorBlue60),
                )
                start()
            },
        )
        .load(source)
        .into(CallbackBitmapTarget(this, onSuccess, onFailure))
}

internal fun ImageView.setCircleResource(@DrawableRes resId: Int) {
    val drawable = ResourcesCompat.getDrawable(resources, resId, null)
    setCircleBitmap(drawable?.toBitmap())
}

/**
 * A null bitmap clears the image. Otherwise the bitmap is masked as in circularCrop, then shaded
 * by a radial gradient that stays transparent out to 77.2% of the radius and darkens toward the
 * edge, then outlined with a 1 px stroke.
 */
internal fun ImageView.setCircleBitmap(original: Bitmap?) {
    val drawable = original?.let {
        val context = context
        val output = Bitmap.createBitmap(
            it.width,
            it.width, Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(output)

        val radius = it.width / 2f
        val paint = Paint().apply {
            isAntiAlias = true
        }

        canvas.drawCircle(radius, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(it, null, Rect(0, 0, it.width, it.width), paint)

        val centerX = canvas.width / 2f
        val centerY = canvas.width / 2f
        val radialGradient = RadialGradient(
            centerX,
            centerY,
            canvas.width / 2f,
            intArrayOf(
                Color.TRANSPARENT,
                context.getColor(R.color.arg_colorGrayTransparent04),
            ),
            floatArrayOf(0.772f, 1f),
            Shader.TileMode.MIRROR,
        )

        val gradientPaint = Paint().apply {
            isAntiAlias = true
            shader = radialGradient
        }
        canvas.drawCircle(centerX, centerY, canvas.width / 2f, gradientPaint)
        val outlineColor = context.getColor(R.color.arg_colorGrayTransparent04)
        val outlineStroke = 1f

        val strokePaint = Paint().apply {
            isAntiAlias = true
            color = outlineColor
            strokeWidth = outlineStroke
            style = Paint.Style.STROKE
        }
        canvas.drawCircle(centerX, centerY, canvas.width / 2f, strokePaint)

        BitmapDrawable(context.resources, output)
    }
    setImageDrawable(drawable)
}
