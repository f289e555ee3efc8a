/*
 * Shows each authentication-method entry as a pill button in a list and reports taps on them.
 * Binding sets the label, the optional icon, a click handler and top spacing for every row but the
 * first. It also attaches a one-shot layout listener that calls onEllipsisCallback when a label is
 * cut short. Tapping an unsupported method briefly swaps the button for a not-supported message
 * and then swaps it back. The selection callback is still called for every tap.
 */
package com.belsaro.ui.features.connection.authentication.authmethodselect

import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.databinding.ArgAuthMethodPillButtonListItemBinding
import com.belsaro.ui.components.BelsaroMediumPillButton
import com.belsaro.ui.utils.playAlpha
import kotlin.math.roundToInt

/**
 * This is used for displaying the different authentication method options for a given data partner and
 * handling the users' interaction with them.
 */
class AuthMethodListAdapter2(
    private val authMethods: List<Map.Entry<String, ListResponse.DataPartner.AuthForm>>,
    private val onAuthMethodSelect: (Map.Entry<String, ListResponse.DataPartner.AuthForm>) -> Unit,
) : RecyclerView.Adapter<AuthMethodListAdapter2.AuthMethodViewHolder>() {

    // Invoked when a pill button's label gets ellipsized after layout.
    var onEllipsisCallback: (() -> Unit)? = null

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthMethodViewHolder {
        val binding = ArgAuthMethodPillButtonListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return AuthMethodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AuthMethodViewHolder, position: Int) {
        val authMethod = authMethods[position]
        holder.pillButton.apply {
            // A null label shows as empty text instead of failing.
            text = authMethod.value.label ?: ""
            authMethod.value.logoUrl?.let { setIcon(url = it) }
            // onPillClick lives in the companion object, so it gets this adapter passed in to
            // reach onAuthMethodSelect.
            setOnClickListener { onPillClick(authMethod, this@AuthMethodListAdapter2, holder, it) }
        }
        // Only rows after the first get the dimension-based top padding, rounded to whole pixels.
        // The first row is reset to zero because holders are recycled and may still carry padding
        // from a later position.
        if (position > 0) {
            holder.root.apply {
                val marginTop = context.resources.getDimension(R.dimen.arg_12dp).roundToInt()
                updatePadding(top = marginTop)
            }
        } else {
            holder.root.updatePadding(top = 0)
        }
        // A new listener is added on every bind. It removes itself on its first layout change, so
        // each bind causes at most one ellipsis check.
        holder.root.addOnLayoutChangeListener(
            EllipsisLayoutListener(
                holder,
                this@AuthMethodListAdapter2,
            ),
        )
    }

    override fun getItemCount() = authMethods.size

    private companion object {
        private const val UNSUPPORTED_MESSAGE_DELAY = 200L
        private const val UNSUPPORTED_MESSAGE_DISPLAY_TIME = 2500L

        // Unsupported methods briefly swap the button for the not-supported message.
        private fun onPillClick(
            authMethod: Map.Entry<String, ListResponse.DataPartner.AuthForm>,
            adapter: AuthMethodListAdapter2,
            holder: AuthMethodViewHolder,
            view: View,
        ) {
            // Both animator sets start on the same tap. The first fades the button out and the
            // message in over 200 ms. The second waits 2500 ms and then reverses this over 200 ms.
            // The message is fully visible from 200 ms to 2500 ms after the tap.
            if (authMethod.value.status == ListResponse.DataPartner.AuthFormStatus.UNSUPPORTED) {
                AnimatorSet().apply {
                    playAlpha(
                        animatorSet = this,
                        target = holder.pillButton,
                        alpha = 0f,
                    )
                    playAlpha(
                        animatorSet = this,
                        target = holder.notSupportedMessage,
                        alpha = 1f,
                    )
                    duration = UNSUPPORTED_MESSAGE_DELAY
                    interpolator = LinearInterpolator()
                    start()
                }
                AnimatorSet().apply {
                    playAlpha(
                        animatorSet = this,
                        target = holder.pillButton,
                        alpha = 1f,
                    )
                    playAlpha(
                        animatorSet = this,
                        target = holder.notSupportedMessage,
                        alpha = 0f,
                    )
                    duration = UNSUPPORTED_MESSAGE_DELAY
                    interpolator = LinearInterpolator()
                    startDelay = UNSUPPORTED_MESSAGE_DISPLAY_TIME
                    start()
                }
            }
            // Selection is reported on every tap, including taps on unsupported methods, right
            // after their animations are started.
            adapter.onAuthMethodSelect(authMethod)
        }
    }

    class EllipsisLayoutListener(
        private val holder: AuthMethodViewHolder,
        private val adapter: AuthMethodListAdapter2,
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Removing the listener first makes the check run only once, even though later layouts
            // of the same row would trigger it again.
            view.removeOnLayoutChangeListener(this)
            // Only the label's first line is checked. A count above zero means text on that line
            // was replaced by an ellipsis.
            val ellipses = holder.pillButton
                .binding
                .label
                .layout
                .getEllipsisCount(0)
            if (ellipses > 0) {
                adapter.onEllipsisCallback?.invoke()
            }
        }
    }

    /**
     * Holds the three views that onBindViewHolder and onPillClick work with.
     */
    class AuthMethodViewHolder(
        binding: ArgAuthMethodPillButtonListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        val root: FrameLayout = binding.root
        val pillButton: BelsaroMediumPillButton = binding.pillButton
        val notSupportedMessage: TextView = binding.notSupportedMessage
    }
}
