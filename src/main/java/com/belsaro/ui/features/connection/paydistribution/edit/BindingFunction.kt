/*
 * Turns an inflated bank list root view into its
 * ArgFragmentDataPartnerPaymentDistributionBankListBinding. invoke looks up each required child by
 * id in a fixed order and stops at the first one that is absent. The root is cast to
 * ConstraintLayout only after the first two lookups succeed. When every lookup succeeds, the found
 * views go to the binding constructor. When one fails, its id is recorded in missingId and control
 * falls through to the error at the end. The companion holds one shared instance, which works
 * because the class keeps no state of its own.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belsaro.R
import com.belsaro.databinding.ArgFragmentDataPartnerPaymentDistributionBankListBinding
import com.belsaro.ui.components.BelsaroBigButton
import com.belsaro.ui.components.BelsaroLinkItemLogo
import com.belsaro.ui.components.BelsaroNavigationBar
import com.belsaro.ui.components.BelsaroSmallPillButton
import com.belsaro.ui.components.BelsaroTextView
import com.belsaro.ui.components.OverlappedCircleImages
import kotlin.properties.Delegates

// Binds the bank list layout; a missing required child view fails with its resource name.
public final class BindingFunction : (View) -> ArgFragmentDataPartnerPaymentDistributionBankListBinding {

    /**
     * p0 must be the root of the bank list layout; the call either returns a complete binding or
     * throws, never a partly filled one.
     */
    public override fun invoke(
        p0: View
    ): ArgFragmentDataPartnerPaymentDistributionBankListBinding {
        // Delegates.notNull makes a read before assignment throw IllegalStateException; every
        // branch that reaches the throw below assigns it first, so the resource lookup always
        // receives a real id.
        var missingId: Int by Delegates.notNull()
        // Checks run in this order, so when several views are missing only the earliest is
        // reported; for example, if both clientLogo and titleLabel are absent, the error names
        // clientLogo.
        val allocationTypeDropdown = ViewBindings.findChildViewById<BelsaroSmallPillButton>(p0, R.id.allocationTypeDropdown)
        if (allocationTypeDropdown == null) {
            missingId = R.id.allocationTypeDropdown
        } else {
            val bankInputList = ViewBindings.findChildViewById<RecyclerView>(p0, R.id.bankInputList)
            if (bankInputList == null) {
                missingId = R.id.bankInputList
            } else {
                // The cast comes after the first two lookups, so a root that is not a
                // ConstraintLayout fails with ClassCastException only when allocationTypeDropdown
                // and bankInputList were found; otherwise the missing-view error is thrown first.
                val bindProbeTarget = p0 as ConstraintLayout
                val changesResetButton = ViewBindings.findChildViewById<Button>(p0, R.id.changesResetButton)
                if (changesResetButton == null) {
                    missingId = R.id.changesResetButton
                } else {
                    val clientLogo = ViewBindings.findChildViewById<BelsaroLinkItemLogo>(p0, R.id.clientLogo)
                    if (clientLogo == null) {
                        missingId = R.id.clientLogo
                    } else {
                        val errorMessageHolder = ViewBindings.findChildViewById<BelsaroTextView>(p0, R.id.errorMessageHolder)
                        if (errorMessageHolder == null) {
                            missingId = R.id.errorMessageHolder
                        } else {
                            val linkItemLogo = ViewBindings.findChildViewById<BelsaroLinkItemLogo>(p0, R.id.linkItemLogo)
                            if (linkItemLogo == null) {
                                missingId = R.id.linkItemLogo
                            } else {
                                // Required to be present, but not kept in the binding
                                val logosBox = ViewBindings.findChildViewById<OverlappedCircleImages>(p0, R.id.logosBox)
                                if (logosBox == null) {
                                    missingId = R.id.logosBox
                                } else {
                                    val navigationBar = ViewBindings.findChildViewById<BelsaroNavigationBar>(p0, R.id.navigationBar)
                                    if (navigationBar == null) {
                                        missingId = R.id.navigationBar
                                    } else {
                                        val pdsConfirm = ViewBindings.findChildViewById<BelsaroBigButton>(p0, R.id.pdsConfirm)
                                        if (pdsConfirm == null) {
                                            missingId = R.id.pdsConfirm
                                        } else {
                                            val scrollContainer = ViewBindings.findChildViewById<NestedScrollView>(p0, R.id.scrollContainer)
                                            if (scrollContainer == null) {
                                                missingId = R.id.scrollContainer
                                            } else {
                                                val scrollViewConstraintPD = ViewBindings.findChildViewById<ConstraintLayout>(p0, R.id.scrollViewConstraintPD)
                                                if (scrollViewConstraintPD == null) {
                                                    missingId = R.id.scrollViewConstraintPD
                                                } else {
                                                    val textInfo = ViewBindings.findChildViewById<BelsaroTextView>(p0, R.id.textInfo)
                                                    if (textInfo == null) {
                                                        missingId = R.id.textInfo
                                                    } else {
                                                        val titleLabel = ViewBindings.findChildViewById<BelsaroTextView>(p0, R.id.titleLabel)
                                                        if (titleLabel == null) {
                                                            missingId = R.id.titleLabel
                                                        } else {
                                                            // The root is passed twice, as the first and the
                                                            // fourth argument. The order must match the
                                                            // constructor exactly: three BelsaroTextViews and
                                                            // two BelsaroLinkItemLogos share types, so swapping
                                                            // any of them would still compile.
                                                            return ArgFragmentDataPartnerPaymentDistributionBankListBinding(
                                                                bindProbeTarget,
                                                                allocationTypeDropdown,
                                                                bankInputList,
                                                                bindProbeTarget,
                                                                changesResetButton,
                                                                clientLogo,
                                                                errorMessageHolder,
                                                                linkItemLogo,
                                                                navigationBar,
                                                                pdsConfirm,
                                                                scrollContainer,
                                                                scrollViewConstraintPD,
                                                                textInfo,
                                                                titleLabel
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the id is turned into its full resource name so the
        // message identifies which view is missing.
        val resourceName = p0.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INSTANCE = BindingFunction()
    }
}
