package com.belsaro.ui.components

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.common.extensions.setGone
import com.belsaro.databinding.ConnectedAccountsBinding
import com.belsaro.ui.features.search.SearchResultsAdapter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Provides a navigation bar for a screen.
 */
class BelsaroNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ConnectedAccountsBinding.bind(View.inflate(context, R.layout.arg_navigation_bar, this))

    private var observedScrollPosition = 0
        set(value) {
            field = value
            // The shadow fades in linearly over the first 40 px: a position of 20 gives 0.5, and
            // 40 or more gives 1. abs makes a negative total fade in the same way.
            binding.navBarShadowView.alpha = max(min(abs(value / 40.0), 1.0), 0.0).toFloat()
        }

    internal val navBarLinkItemLogoView: BelsaroLinkItemLogo
        get() = binding.navBarLinkItemLogo

    var title: String? = null
        set(value) {
            field = value
            binding.navTitleLabel.text = value
        }

    var connectedAccountsVisible = true
        set(value) {
            // The fade runs only on an actual change, but clickability and the field are updated
            // on every assignment.
            if (field != value) {
                ObjectAnimator.ofFloat(
                    binding.connectedAccountsView,
                    View.ALPHA,
                    if (value) 1F else 0F
                ).apply {
                    // Before the first layout the duration is 0, so the view jumps to its final
                    // alpha with no visible fade.
                    duration = if (binding.root.isLaidOut) 100L else 0L
                    startDelay = 0L
                    start()
                }
            }
            // A view at alpha 0 still receives touches, so clickability follows visibility.
            binding.connectedAccountsView.isClickable = value
            field = value
        }

    init {
        // getString returns null when the attribute is absent, which leaves the title null. The
        // TypedArray is recycled before the setter runs.
        context.obtainStyledAttributes(attrs, R.styleable.BelsaroNavigationBar, defStyleAttr, 0).apply {
            val titleText = getString(R.styleable.BelsaroNavigationBar_arg_nav_bar_title)
            recycle()
            title = titleText
        }
    }

    /**
     * Sets the click listener of the back button and updates the visibility of the back and close buttons.
     */
    fun setBackButtonClickListener(listener: OnClickListener?) {
        binding.navBackButton.setOnClickListener(listener)
        binding.navBackButton.setGone(listener == null)
        binding.navCloseButton.setGone(true)
    }

    /**
     * Sets the click listener of the close button and updates the visibility of the back and close buttons.
     */
    fun setCloseButtonClickListener(listener: OnClickListener?) {
        binding.navCloseButton.setOnClickListener(listener)
        binding.navBackButton.setGone(true)
        binding.navCloseButton.setGone(listener == null)
    }

    /**
     * Sets click listeners to the connected account list.
     */
    fun setConnectedAccountClickListener(listener: OptionSelectListener) {
        binding.connectedAccountsView.setConnectedAccountClickListener(listener)
    }

    /**
     * Populates our connected accounts list with interactive account logos.
     */
    fun setConnectedAccounts(connectedAccounts: List<Pair<SearchResultsAdapter.SearchResultItem, Boolean>>) {
        binding.connectedAccountsView.setConnectedAccounts(connectedAccounts)
    }

    /**
     * Controls our connected accounts list in terms of its visibility.
     *
     * @param visible whether the connected accounts list should be shown.
     */
    fun setConnectedAccountsVisibility(visible: Boolean) {
        binding.connectedAccountsView.setGone(!visible)
    }

    /**
     * Updates the nav bar border as the given view scrolls.
     */
    fun setupBorderDisplayOnScroll(scrollView: View) {
        if (scrollView is RecyclerView) {
            scrollView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A RecyclerView gives only deltas here, so the position is a running sum of
                    // dy. A callback with dy 0, such as the one sent after a layout change, resets
                    // it to 0.
                    observedScrollPosition = when (dy) {
                        0 -> 0
                        else -> observedScrollPosition + dy
                    }
                }
            })
        } else {
            // Other views report an absolute scrollY, which is used directly.
            // View.setOnScrollChangeListener needs API 23.
            scrollView.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
                observedScrollPosition = scrollY
            }
        }
    }
}
