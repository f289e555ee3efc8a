/*
 * Binds each SheetAction, in list order, to a big button row. Each holder inflates its own
 * binding, and each bind replaces the click listener, so a recycled row always runs the action at
 * its current position.
 */
package com.belsaro.ui.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.databinding.BigButtonLayoutBinding
import com.belsaro.ui.components.bottomsheet.SheetAction

/**
 * The rows of ModalBottomSheet: one big button per [SheetAction]. A tap runs the action, then
 * dismisses the sheet.
 */
internal class ActionSheetAdapter(
    private val actions: List<SheetAction>,
    private val onDismiss: () -> Unit,
) : RecyclerView.Adapter<ActionSheetAdapter.ActionViewHolder>() {

    /** Holds one row's binding. */
    class ActionViewHolder(val binding: BigButtonLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder =
        ActionViewHolder(BigButtonLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = actions.size

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val action = actions[position]
        holder.binding.bigButton.apply {
            text = action.title
            type = action.type
            iconRes = action.icon
            setOnClickListener {
                // The action runs before the sheet is dismissed; if onAction throws, onDismiss is
                // not reached.
                action.onAction()
                onDismiss()
            }
        }
    }
}
