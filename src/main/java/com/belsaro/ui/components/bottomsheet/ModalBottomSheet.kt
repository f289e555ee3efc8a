/*
 * Shows the title, optional subtitle and actions held by the activity-scoped view model as a
 * one-column list in a bottom sheet. Content is read once in onViewCreated, so the view model must
 * be filled before the sheet's view is created. Cancelling the sheet calls the stored dismiss
 * callback only while dismissPending is set.
 */
package com.belsaro.ui.components.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.belsaro.R
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.utils.ActionSheetAdapter
import com.belsaro.ui.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Bottom sheet listing the actions held by the activity-scoped [ActionSheetViewModel].
 */
internal class ModalBottomSheet : BaseBottomSheetFragment(), BelsaroComponent {
    private var actionAdapter: ActionSheetAdapter? = null

    private val viewModel: ActionSheetViewModel by activityViewModel()
    private val bindingDelegate = viewBinding(ActionSheetBindingFactory)

    private val binding by bindingDelegate

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // updateContent clears this flag, so a cancel right after new content runs no callback.
        if (viewModel.dismissPending) {
            viewModel.onDismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.arg_action_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets this sheet's dismiss so that an action can close the sheet. Closing it
        // that way does not go through onCancel.
        actionAdapter = ActionSheetAdapter(viewModel.actions, ::dismiss)

        binding.apply {

            actionSheetTitle.text = viewModel.title
            val subtitle = subtitleText
            // A blank or whitespace-only subtitle hides the view entirely instead of leaving an
            // empty line.
            if (viewModel.subtitle.isNotBlank()) {
                subtitle.text = viewModel.subtitle
                subtitle.visibility = View.VISIBLE
            } else {
                subtitle.visibility = View.GONE
            }

            actionRecyclerVIew.apply {
                // A grid with a single span lays the actions out as one vertical column.
                layoutManager =
                    GridLayoutManager(actionRecyclerVIew.context, 1, GridLayoutManager.VERTICAL, false)
                adapter = actionAdapter
            }

            actionAdapter?.notifyDataSetChanged()
        }
    }

}
