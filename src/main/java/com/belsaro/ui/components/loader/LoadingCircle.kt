/*
 * Draws a loading indicator as either one fill circle or three circles that fill in turn, each
 * progress value out of 1000 and driven by a ValueAnimator. applyDurations starts the timed fill
 * and a repeating pulse that resizes the circles. While the three-circle fill runs, it records the
 * current phase and that circle's progress. finishFill later reads these to resume from the same
 * point at one animated unit per millisecond. The animator field holds whichever fill is running,
 * so a new fill, or detaching from the window, can cancel it.
 */
package com.belsaro.ui.components.loader

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsaro.R
import com.belsaro.common.sentry.ExceptionHandler
import com.belsaro.databinding.ProgressBarsBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.utils.captureAnyExceptionsWhenRunning
import com.belsaro.ui.utils.setIfChanged
import kotlin.math.roundToInt
import org.koin.core.component.inject

@SuppressLint("ViewConstructor")
internal class LoadingCircle : ConstraintLayout, BelsaroComponent {
    /**
     * Resolved lazily through Koin on first use, then passed to captureAnyExceptionsWhenRunning
     * around each animator setup.
     */
    private val exceptionHandler: ExceptionHandler by inject()
    /**
     * Inflates the layout with this view as parent and binds its four bars: solo and 1 to 3.
     */
    private val binding: ProgressBarsBinding =
        ProgressBarsBinding.bind(
            inflate(
                context,
                R.layout.arg_loading_animation,
                this
            )
        )
    /**
     * Starts at 1, so the !! read in getThreeCirclesFinishing has a value even before any fill has
     * run.
     */
    private val _threeCirclesPhase = MutableLiveData(1)
    val threeCirclesPhase: LiveData<Int> = _threeCirclesPhase

    // Progress (out of 1000) of the circle that is currently filling.
    private var elapsed = 1

    // Duration of the first circle, used to work out how much of the fill has passed when finishing.
    private var firstDuration: Int = 2000

    /**
     * The current fill animator; applyDurations and finishFill cancel it before a new one is
     * started and stored here.
     */
    var animator: ValueAnimator? = null
    /**
     * Non-null while a pulse runs; startPulseAnimation returns early while it is set, and
     * onDetachedFromWindow clears it so a later call can start a fresh pulse.
     */
    var pulseAnimator: ValueAnimator? = null
    /**
     * Set by applyDurations from the duration count; it chooses which finishing animation
     * finishFill runs.
     */
    var solo = false

    /**
     * Works out how far along the finishing timeline the fill is. Each completed stage adds its
     * full length, and the current stage adds its elapsed fraction. Example: firstDuration 2000,
     * phase 2 and elapsed 500 give progress 0.5 and passed 2000 + 500 = 2500; third stays 2000
     * because the phase is not 3.
     */
    private fun getThreeCirclesFinishing(): ThreeCirclesFinishingState {
        val first = firstDuration
        var third = 1000

        val phase = threeCirclesPhase.value!!
        // elapsed is the current circle's progress per mille; clamping keeps passed within that
        // circle's span.
        val progress = (elapsed.toFloat() / 1000f).coerceIn(0f, 1f)

        var passed = 0
        // In phase 1 only the elapsed share of firstDuration counts, e.g. 3000 with elapsed 250
        // gives 750.
        passed += if (phase > 1) { first } else if (phase == 1) {
            (first * progress).toInt()
        } else {
            0
        }
        // Later stages are measured against a fixed 1000, not the durations originally given to
        // applyDurations.
        passed += if (phase > 2) { 1000 } else if (phase == 2) {
            (1000 * progress).toInt()
        } else {
            0
        }
        // Only in phase 3 does the third stage keep 1000, with its elapsed share added to passed.
        if (phase == 3) {
            passed += (1000 * progress).toInt()
        } else {
            // The third circle gets 2000 unless the fill has already reached it.
            third = 2000
        }

        return ThreeCirclesFinishingState(first, third, passed)
    }

    /**
     * Returns an unstarted set, so the caller must start it. Each play call adds an independent
     * node, so all four alpha animations run together for 400 ms, each from the bar's current
     * alpha to the target.
     */
    fun fadeProgressBars(alpha: Float): AnimatorSet = AnimatorSet().apply {
        val animators = arrayOf(
            ObjectAnimator.ofFloat(binding.progressBarSolo, View.ALPHA, alpha),
            ObjectAnimator.ofFloat(binding.progressBar1, View.ALPHA, alpha),
            ObjectAnimator.ofFloat(binding.progressBar2, View.ALPHA, alpha),
            ObjectAnimator.ofFloat(binding.progressBar3, View.ALPHA, alpha)
        )
        for (it in animators) {
            play(it)
        }
        duration = 400
    }

    /**
     * The value runs from passed to the total, with the total minus passed as its duration and a
     * linear interpolator, so it advances one unit per millisecond. Example: with mid 2000 and
     * passed 2500, it starts inside the second circle's range.
     */
    fun startThreeCirclesAnimation(): ValueAnimator {
        val finished = getThreeCirclesFinishing()
        val mid = finished.first
        val fin = finished.second
        val end = finished.third
        val animator = ValueAnimator.ofInt(finished.passed, mid + fin + end)
            .setDuration((mid + fin + end) - finished.passed.toLong())
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            val animatedValue = it.animatedValue as Int
            // This is integer division. With mid 2000, 0..2000 maps to progress 0..1000.
            if (animatedValue <= mid) {
                // First circle
                binding.progressBar1.setProgress(animatedValue * 1000 / mid)
                _threeCirclesPhase.setIfChanged(1)
            }
            // The ranges share their end points, so at a boundary value the later block runs last
            // and its phase and progress win.
            if (animatedValue in mid..mid + fin) {
                // Second circle, the first one is full
                binding.progressBar1.setProgress(1000)
                // fin / 1000 is also integer division, so fin 2000 turns every 2 units into one
                // progress step.
                binding.progressBar2.setProgress((animatedValue - mid) / (fin / 1000))
                _threeCirclesPhase.setIfChanged(2)
            }
            if (animatedValue in (mid + fin)..(mid + end + fin)) {
                // Third circle, the first two are full
                binding.progressBar1.setProgress(1000)
                binding.progressBar2.setProgress(1000)
                binding.progressBar3.setProgress((animatedValue - (mid + fin)) / (end / 1000))
                _threeCirclesPhase.setIfChanged(3)
            }
        }
        animator.start()
        this.animator = animator
        return animator
    }

    /**
     * Takes the solo bar from its current progress to 1000 in a fixed second, however much is
     * left, using the ValueAnimator default interpolator since none is set.
     */
    fun startSoloAnimation(): ValueAnimator {
        val animator = ValueAnimator.ofInt(binding.progressBarSolo.progress, 1000)
            .setDuration(1000)
        animator.addUpdateListener {
            binding.progressBarSolo.setProgress(it.animatedValue as Int)
        }
        animator.start()
        this.animator = animator
        return animator
    }

    /**
     * The pulse loops 0 to 30 and back each second without end; the early return stops repeated
     * applyDurations calls from stacking pulses.
     */
    fun startPulseAnimation() {
        if (pulseAnimator != null) return

        // Circle sizes are based on the screen width
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
        val width1 = displayWidth * 0.9f
        val width3 = displayWidth * 0.74f
        val pulseAnimator = ValueAnimator.ofInt(0, 30)
        pulseAnimator.repeatMode = ValueAnimator.REVERSE
        pulseAnimator.repeatCount = ValueAnimator.INFINITE
        pulseAnimator.duration = 1000
        // At value 30, bar1 shrinks 30 dp, bar2 and solo 15 dp, and bar3 10 dp; the integer
        // division makes the smaller shares move in whole-dp steps. Editing layoutParams in place
        // does not relayout, so the requestLayout at the end applies all four sizes.
        pulseAnimator.addUpdateListener {
            val animatedValue = it.animatedValue as Int

            // Each circle shrinks by its own share of the animated value
            binding.progressBarSolo.layoutParams.height =
                (width1 - dpToPx(88) - dpToPx(animatedValue / 2)).toInt()
            binding.progressBarSolo.layoutParams.width =
                (width1 - dpToPx(88) - dpToPx(animatedValue / 2)).toInt()

            binding.progressBar3.layoutParams.height =
                (width3 - dpToPx(animatedValue / 3)).toInt()
            binding.progressBar3.layoutParams.width =
                (width3 - dpToPx(animatedValue / 3)).toInt()

            binding.progressBar2.layoutParams.height =
                (width3 - dpToPx(60) - dpToPx(animatedValue / 2)).toInt()
            binding.progressBar2.layoutParams.width =
                (width3 - dpToPx(60) - dpToPx(animatedValue / 2)).toInt()

            binding.progressBar1.layoutParams.height =
                (width3 - dpToPx(120) - dpToPx(animatedValue)).toInt()
            binding.progressBar1.layoutParams.width =
                (width3 - dpToPx(120) - dpToPx(animatedValue)).toInt()
            binding.progressBar1.parent.requestLayout()
        }
        pulseAnimator.start()
        this.pulseAnimator = pulseAnimator
    }

    /**
     * Cancelling stops both listeners writing to the bars. Only pulseAnimator is cleared, which
     * lets startPulseAnimation run again after reattachment.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDetachedFromWindow()
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    /** Starts filling the circles: three durations fill three circles in turn, otherwise one circle fills over the first duration. */
    fun applyDurations(durations: List<Int>) {
        // Stops the running fill so two listeners never write the same bars.
        this.animator?.cancel()

        // Any other size, including one, takes the solo branch.
        if (durations.size == 3) {
            // Three durations: the three circles fill one after another
            solo = false
            binding.progressBarSolo.visibility = View.GONE
            listOf(binding.progressBar1, binding.progressBar2, binding.progressBar3).forEach {
                it.visibility = View.VISIBLE
            }
            captureAnyExceptionsWhenRunning(exceptionHandler) {
                // With the duration equal to the sum and a linear interpolator, the animated value
                // counts milliseconds since the start.
                ValueAnimator.ofInt(0, durations.sum()).apply {
                    duration = durations.sum().toLong()
                    val (first, second, third) = durations
                    // Reset so that a finishFill before the first update does not use progress
                    // left from an earlier fill.
                    elapsed = 0
                    firstDuration = first
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        val animatedValue = it.animatedValue as Int

                        val maxOfFirst = first
                        val maxOfSecond = second + first
                        val maxOfThird = third + second + first

                        // Shadows the field and is written back to it at the end of each update.
                        var elapsed = 0
                        var l1 = 0
                        var l2 = 0
                        var l3 = 0
                        var phase = 1
                        // Progress of each circle is scaled to 0..1000 over its own duration
                        if (animatedValue <= maxOfFirst) {
                            val progress = animatedValue
                            // maxPasses is duration units per progress step. Example: with
                            // durations 2000, 3000, 1000 and value 3500, the second block gives
                            // 1500 / 3.0 = 500, phase 2 and bar1 full.
                            val maxPasses = (first / 1000f)
                            l1 = (progress / maxPasses).roundToInt()
                            elapsed = l1
                        }
                        // At exactly maxOfFirst both blocks match and this one overrides, giving
                        // phase 2 with bar2 at 0.
                        if (animatedValue in maxOfFirst..maxOfSecond) {
                            val progress = animatedValue - maxOfFirst
                            val maxPasses = (second / 1000f)
                            l2 = (progress / maxPasses).roundToInt()
                            phase = 2
                            l1 = 1000
                            elapsed = l2
                        }
                        if (animatedValue in maxOfSecond..maxOfThird) {
                            val progress = animatedValue - maxOfSecond
                            val maxPasses = (third / 1000f)
                            l3 = (progress / maxPasses).roundToInt()
                            phase = 3
                            l1 = 1000
                            l2 = 1000
                            elapsed = l3
                        }

                        // All three bars are set every frame, so the bars after the current circle
                        // stay at 0.
                        _threeCirclesPhase.setIfChanged(phase)
                        binding.progressBar1.setProgress(l1)
                        binding.progressBar2.setProgress(l2)
                        binding.progressBar3.setProgress(l3)
                        this@LoadingCircle.elapsed = elapsed
                    }

                    start()
                    this@LoadingCircle.animator = this@apply
                }
            }
        } else {
            // Solo fill circle has no duration chunks
            solo = true
            binding.progressBarSolo.visibility = View.VISIBLE
            listOf(binding.progressBar1, binding.progressBar2, binding.progressBar3).forEach {
                it.visibility = View.GONE
            }
            // first() needs at least one element; any later entries are ignored.
            val sum = durations.first() // sum is first duration
            captureAnyExceptionsWhenRunning(exceptionHandler) {
                val animator = ValueAnimator.ofFloat(0f, 1000f).apply {
                    duration = sum.toLong()
                    // A cubic Bézier whose first control point is (0.01, 0.99) rises almost at
                    // once and then slows, so most of the circle fills early and the rest creeps
                    // toward 1000.
                    interpolator = PathInterpolator(.01f, .99f, 0.14f, 1f)
                    addUpdateListener {
                        val animatedValue = it.animatedValue as Float
                        binding.progressBarSolo.setProgress(animatedValue.toInt())
                    }
                    start()
                    this@LoadingCircle.animator = this@apply
                }
            }
        }

        // Runs after either branch; the guard in startPulseAnimation stops repeated calls from
        // starting extra pulses.
        startPulseAnimation()
    }

    /** Fills the remaining of the progress bar/fill circles at a fixed speed. */
    fun finishFill(): ValueAnimator {
        return captureAnyExceptionsWhenRunning(exceptionHandler) {
            animator?.cancel()
            if (solo) startSoloAnimation() else startThreeCirclesAnimation()
        }
    }

    /**
     * Uses this view's display metrics; the pulse sizes subtract these dp values from fractions of
     * the system display width.
     */
    private fun dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        )
    }
}
