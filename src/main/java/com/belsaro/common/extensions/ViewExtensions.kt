package com.belsaro.common.extensions

import android.content.Context
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestListener

/**
 * The view helpers for callers that name them through ViewExtensions.
 */
object ViewExtensions {

    /** Same as [View.hideKeyboard]. */
    fun hideKeyboard(view: View) = view.hideKeyboard()

    /** Same as [View.setGone]. */
    fun setGone(view: View, gone: Boolean) = view.setGone(gone)
}

/**
 * Hides the soft keyboard of this view's window.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Same as [View.hideKeyboard], for callers that pass the view.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

/**
 * Focuses this view and shows the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Same as [View.showKeyboard].
 */
fun View.show() = showKeyboard()

/**
 * Hides the keyboard and clears the focus of whichever view in this window holds it.
 */
fun View.hideKeyboardAndClearFocus() {
    hideKeyboard()
    rootView.findFocus()?.clearFocus()
}

/**
 * Called when a screen resumes, so no field keeps the focus or keyboard it had before.
 */
fun View.resetFocus() = hideKeyboardAndClearFocus()

/**
 * Same as [View.resetFocus].
 */
fun View.onViewResumed() = hideKeyboardAndClearFocus()

/**
 * Makes a full-screen root take the taps on its free area, so they don't reach the screen below,
 * and a tap there dismisses the keyboard.
 */
fun makeFullscreenDismissible(view: View) {
    view.isClickable = true
    view.setOnClickListener { it.hideKeyboardAndClearFocus() }
}

/**
 * Same as [makeFullscreenDismissible].
 */
fun configureView(view: View) = makeFullscreenDismissible(view)

/**
 * GONE when [gone] is true, VISIBLE otherwise.
 */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/**
 * Shows this view and applies [block] to it.
 */
fun <T : View> T.makeVisibleAndApply(block: T.() -> Unit): T {
    isVisible = true
    return apply(block)
}

/**
 * Shows this view and applies [block] to it when [condition] holds; hides it otherwise.
 */
fun <T : View> T.toggleVisibilityAndApplyIf(condition: Boolean, block: T.() -> Unit): T {
    isVisible = condition
    if (condition) block()
    return this
}

/**
 * Same as [toggleVisibilityAndApplyIf], for the click wiring of optional buttons.
 */
fun <T : View> T.bindOptionalClick(visible: Boolean, binder: (T) -> Unit): T =
    toggleVisibilityAndApplyIf(visible, binder)

/**
 * Top-left corner of this view on the screen.
 */
fun View.getScreenLocation(): Point {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}

/** Same as [View.getScreenLocation]. */
fun View.getCoordinates(): Point = getScreenLocation()

/** Same as [View.getScreenLocation]. */
fun View.boundsInWindow(): Point = getScreenLocation()

/** Same as [View.getScreenLocation]. */
fun View.locationOf(): Point = getScreenLocation()

/** Same as [View.getScreenLocation]. */
val View.locationOf: Point get() = getScreenLocation()

/** Same as [View.getScreenLocation]. */
val View.locationOnScreen: Point get() = getScreenLocation()

/** Same as [View.getScreenLocation], for callers that pass the view. */
fun locationOnScreen(view: View): Point = view.getScreenLocation()

/**
 * This view's bounds on the screen.
 */
fun View.getRectF(): RectF {
    val location = getScreenLocation()
    return RectF(
        location.x.toFloat(),
        location.y.toFloat(),
        (location.x + width).toFloat(),
        (location.y + height).toFloat(),
    )
}

/**
 * Loads the image at [url] into Glide's cache. The result is true once it loaded, false when it
 * failed.
 */
fun RequestManager.preloadImage(url: String): LiveData<Boolean> {
    val loadingState = MutableLiveData<Boolean>()
    // LoadingStateListener is a raw RequestListener; it takes the Drawable this request loads.
    @Suppress("UNCHECKED_CAST")
    load(url).listener(LoadingStateListener(loadingState) as RequestListener<Drawable>).preload()
    return loadingState
}

/**
 * True when every value is true (and for an empty list).
 */
fun allTrue(values: List<Boolean>): Boolean = values.all { it }
