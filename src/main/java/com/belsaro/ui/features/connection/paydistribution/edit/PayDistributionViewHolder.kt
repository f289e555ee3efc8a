/*
 * Binds one pay-distribution row: bind chooses between a static label and the editable amount
 * input, and renderState fills in the badge, subtitle, note and background from the model. Amount
 * edits reach renderState either at once or through DelayedBindTask, depending on showError.
 * showError and refreshJob are shared with those two classes. renderState cancels any pending
 * refreshJob first, so a queued delayed redraw cannot run after a newer one.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.common.extensions.makeVisibleAndApply
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.common.extensions.showKeyboard
import com.belsaro.databinding.BankItemBinding
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionEditItem
import com.belsaro.ui.global.models.UiText
import kotlinx.coroutines.Job
import listener.PayDistributionAdapterListener

/**
 * ViewHolder for a single pay-distribution allocation row with an editable
 * amount field.
 */
internal class PayDistributionViewHolder(
    val lifecycleScope: LifecycleCoroutineScope,
    val binding: BankItemBinding,
    val listener: PayDistributionAdapterListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A place on the holder to keep the row's amount watcher; nothing in this class reads or
     * assigns it.
     */
    var amountWatcher: AmountTextWatcher? = null

    // Whether the row currently shows a validation error.
    var showError = false

    // Pending delayed refresh. Each keystroke cancels any in-flight refresh so
    // we redraw against the latest model state.
    var refreshJob: Job? = null

    /**
     * A disabled view does not deliver clicks, so this tap-to-focus only works while bind leaves
     * actionArea enabled.
     */
    init {
        // Forwards click-to-focus behaviour for the amount field.
        binding.actionArea.setOnClickListener { onInputClicked(it) }
    }

    /** Moves focus to the amount field and opens the keyboard. */
    private fun onInputClicked(v: View) {
        binding.textInput.requestFocus()
        binding.textInput.showKeyboard()

        binding.textInput.setSelection(binding.textInput.length()) // place cursor at end
    }

    /**
     * The label cases are checked in order: canRestore, then removed, then entireLabel, then
     * primary. For example, a removed row that has a tag shows a blank label and hides the input,
     * not its tag.
     */
    fun bind(model: PayDistributionEditItem) {
        binding.staticTagLabel.apply {
            val tag = model.entireLabel
            val labelText = when {
                model.canRestore() -> UiText.ResourceText(R.string.arg_dds_to_be_removed, emptyList())
                model.removed -> UiText.RawText("")
                tag != null -> UiText.RawText(tag)
                model.primary -> UiText.ResourceText(R.string.arg_dds_remainder, emptyList())
                else -> null
            }

            if (labelText != null) {
                makeVisibleAndApply { setLocalizedText(itemView.context, labelText) }

                // Any label hides the whole input group and disables the tap area, so the row
                // cannot be edited.
                binding.textInput.isVisible = false
                binding.percentSignLabel.isVisible = false
                binding.amountSignLabel.isVisible = false
                binding.inputUnderline.isVisible = false
                binding.actionArea.isEnabled = false

            } else {
                isVisible = false

                binding.textInput.makeVisibleAndApply {
                    // Drops a trailing ".00" from whole amounts, so "125.00" is shown as "125",
                    // while "125.50" stays unchanged.
                    setText(model.value.replace(".00", ""))
                }

                // Amount rows show their currency symbol. Remainder rows show the percent sign
                // instead.
                when (val type = model.splitType) {
                    is PayDistributionEditItem.SplitType.Amount -> {
                        binding.percentSignLabel.isVisible = false
                        binding.amountSignLabel.makeVisibleAndApply {
                            text = type.symbol
                        }
                    }

                    PayDistributionEditItem.SplitType.Remainder -> {
                        binding.percentSignLabel.isVisible = true
                        binding.amountSignLabel.isVisible = false
                    }
                }

                binding.inputUnderline.isVisible = model.editable
                binding.actionArea.isEnabled = model.editable
                binding.textInput.isEnabled = model.editable
                // The focus request is posted so it runs after this bind call returns.
                if (model.restored && binding.textInput.isEnabled) {
                    binding.textInput.post {
                        binding.textInput.apply {
                            requestFocus()
                            showKeyboard()
                            binding.textInput.setSelection(binding.textInput.length()) // place cursor at end
                        }
                    }
                }
            }
        }

        // Cleared after every bind, so a later rebind of the same model, for example after
        // scrolling, does not grab focus and open the keyboard again.
        model.restored = false
    }

    /**
     * Attaches the focus listener to the amount input. It notifies the listener
     * when focus is lost and animates the percent sign and underline.
     */
    fun attachFocusListener() {
        // Assigning this replaces any earlier focus listener on the input.
        binding.textInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            animateFocusChange(view, hasFocus)
        }
    }

    private fun animateFocusChange(view: View, hasFocus: Boolean) {
        // The listener is notified before the fade animations start, and only when focus is lost.
        if (!hasFocus) {
            listener.onInputFocusLost()
        }

        // The percent sign and the underline each fade over 100 ms to the focused or unfocused
        // alpha read from dimen resources.
        ObjectAnimator.ofFloat(
            binding.percentSignLabel,
            View.ALPHA,
            ResourcesCompat.getFloat(
                itemView.resources,
                if (hasFocus) R.dimen.arg_dds_input_focused_alpha else R.dimen.arg_dds_input_unfocused_percent_alpha
            )
        ).apply {
            duration = 100
            startDelay = 0
        }.start()

        ObjectAnimator.ofFloat(
            binding.inputUnderline,
            View.ALPHA,
            ResourcesCompat.getFloat(
                itemView.resources,
                if (hasFocus) R.dimen.arg_dds_input_focused_alpha else R.dimen.arg_dds_input_unfocused_underline_alpha
            )
        ).apply {
            duration = 100
            startDelay = 0

        }.start()
    }

    /**
     * Renders the row's badge, subtitle, note and background from the model's
     * state. A validation error takes precedence over the badge.
     */
    fun renderState(model: PayDistributionEditItem) {
        // When this is reached from DelayedBindTask, it cancels the job it is running in; the rest
        // of the method still runs because nothing after this line suspends.
        refreshJob?.cancel()
        listener.onAllocationRefreshed(model.allocation.id)

        val details = model.getDetails()

        // Stored so that the next keystroke in AmountTextWatcher can decide whether to redraw at
        // once.
        showError = details.isErrorState

        if (details.badgeTextResId != null) {
            binding.newAccountBadge.makeVisibleAndApply {
                setText(details.badgeTextResId!!)
            }
        } else {
            binding.newAccountBadge.isVisible = false
        }

        if (details.subtitle != null) {
            binding.bankSecondLine.makeVisibleAndApply {
                // The subtitle is a pair of text and color resource; the color is set before the
                // text.
                setTextColor(ContextCompat.getColor(itemView.context, details.subtitle.second))
                setLocalizedText(itemView.context, details.subtitle.first)
            }
        } else {
            binding.bankSecondLine.isVisible = false
        }

        if (details.note != null) {
            binding.noteLine.makeVisibleAndApply {
                setLocalizedText(itemView.context, details.note)
            }
        } else {
            binding.noteLine.isVisible = false
        }


        // showState false means the row gets a highlighted background. New allocations, and client
        // rows for the entire paycheck that are not removed, are highlighted; a validation error
        // turns the highlight red. Any other row has its background cleared with 0.
        val showState = when {
            model.allocation.displayDetails.isNew -> false
            model.entirePaycheck && !model.removed && model.allocation.displayDetails.isClient -> false
            else -> true
        }

        binding.container.apply {
            setBackgroundResource(
                if (showState) {
                    0
                } else if (showError) {
                    R.drawable.arg_dds_new_account_error_background
                } else {
                    R.drawable.arg_dds_new_account_background
                }
            )
        }
    }

    private fun PayDistributionEditItem.getDetails(): PayDistributionEditItem.DetailsUi {
        // The branches are checked in order: canRestore, removed, validationError, badge,
        // entirePaycheck, then the masked number. For example, a removed row that also has a
        // validation error shows the removed text in gray, not the red error.
        val details = if (canRestore()) {
            // Each asterisk in the masked number becomes a "･" character, so "****1234" is shown
            // as "････1234".
            val accessibleValue = allocation.displayDetails.destinationNumber.replace("*", "･")

            PayDistributionEditItem.DetailsUi(
                badgeTextResId = null,
                subtitle = UiText.RawText(accessibleValue) to R.color.arg_colorGrayTransparent40,
                note = null,
                isErrorState = false,
            )
        } else if (removed) {
            // A removed entire-paycheck row keeps its destination label as the subtitle and shows
            // the removed text as a note. Other removed rows show the removed text as the
            // subtitle.
            if (entirePaycheck) {
                PayDistributionEditItem.DetailsUi(
                    badgeTextResId = null,
                    subtitle = UiText.RawText(allocation.displayDetails.destinationLabel.orEmpty()) to R.color.arg_colorGrayTransparent40,
                    note = UiText.ResourceText(R.string.arg_dds_settings_removed, emptyList()),
                    isErrorState = false,
                )
            } else {
                PayDistributionEditItem.DetailsUi(
                    badgeTextResId = null,
                    subtitle = UiText.ResourceText(R.string.arg_dds_settings_removed, emptyList()) to R.color.arg_colorGrayTransparent40,
                    note = null,
                    isErrorState = false,
                )
            }
        } else if (validationError != null) {
            // This is the only branch that sets isErrorState, which renderState copies into
            // showError.
            PayDistributionEditItem.DetailsUi(
                badgeTextResId = null,
                subtitle = validationError!! to R.color.arg_colorRed60,
                note = null,
                isErrorState = true,
            )
        } else if (badge != null) {
            PayDistributionEditItem.DetailsUi(
                badgeTextResId = when (badge) {
                    PayDistributionEditItem.Badge.NEW -> R.string.arg_dds_settings_new_bank_account
                    PayDistributionEditItem.Badge.UPDATED -> R.string.arg_dds_settings_updated_bank_account
                },
                subtitle = null,
                note = null,
                isErrorState = false,
            )
        } else if (entirePaycheck) {
            PayDistributionEditItem.DetailsUi(
                badgeTextResId = null,
                subtitle = UiText.RawText(allocation.displayDetails.destinationLabel.orEmpty()) to R.color.arg_colorGrayTransparent40,
                note = null,
                isErrorState = false,
            )
        } else {
            val accessibleValue = allocation.displayDetails.destinationNumber.replace("*", "･")

            PayDistributionEditItem.DetailsUi(
                badgeTextResId = null,
                subtitle = UiText.RawText(accessibleValue) to R.color.arg_colorGrayTransparent40,
                note = null,
                isErrorState = false,
            )
        }
        return details
    }

    companion object {
        /**
         * The delay in milliseconds that DelayedBindTask waits before it redraws the row.
         */
        const val DEFAULT_STATE = 300L
    }
}
