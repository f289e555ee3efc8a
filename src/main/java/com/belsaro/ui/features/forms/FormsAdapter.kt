/*
 * Shows a form as a RecyclerView list: one header row built from title and description, then
 * selector, text-input and file-field rows. getItemViewType maps each FormItem subtype to a view
 * type, onCreateViewHolder inflates the holder for that type, and onBindViewHolder casts the
 * holder back and passes it the item with the callbacks or view models it needs. These three
 * methods must stay in step, or the cast throws ClassCastException.
 */
package com.belsaro.ui.features.forms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.databinding.FileFieldBinding
import com.belsaro.databinding.FloatingHintBinding
import com.belsaro.databinding.IconTextBinding
import com.belsaro.databinding.SelectorInputBinding
import com.belsaro.ui.features.common.OptionPickerViewModel
import com.belsaro.ui.features.forms.model.FormField
import com.belsaro.ui.features.forms.viewholders.DateFieldViewHolder
import com.belsaro.ui.features.forms.viewholders.FormFileViewHolder
import com.belsaro.ui.features.forms.viewholders.SelectorViewHolder
import com.belsaro.ui.features.forms.viewholders.TextFieldViewHolder

@Suppress("LongParameterList")
internal class FormsAdapter(
    private val viewModel: FormViewModel,
    private val optionPickerViewModel: OptionPickerViewModel,
    private val handleSelectorClick: () -> Unit,
    private val handleFilePickerClick: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The values only need to be distinct. textInputViewType is never matched by name in
     * onCreateViewHolder and reaches DateFieldViewHolder through its else branch.
     */
    private val headerViewType = 1
    private val textInputViewType = 5
    private val selectionViewType = 2
    private val fileFieldViewType = 4
    /**
     * Only the header row reads these. Nothing here notifies the adapter when they or items
     * change, so callers must do that themselves.
     */
    internal var title: String = ""
    internal var description: String = ""
    internal val items: ArrayList<FormItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers the sealed FormItem in full, so a new subtype fails to compile here
        // until it is given a view type.
        return when (items[position]) {
            is FormItem.HeaderItem -> headerViewType
            is FormItem.SelectionItem -> selectionViewType
            is FormItem.TextInputItem -> textInputViewType
            is FormItem.FileFieldItem -> fileFieldViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder) {
            // Each cast relies on this position having been routed to the matching holder. In
            // read-only mode the header gets a null icon instead of viewModel.component.
            when (val item = items[position]) {
                is FormItem.HeaderItem -> (holder as TextFieldViewHolder).bind(
                    title = title,
                    description = description,
                    icon = if (viewModel.isReadOnly) null else viewModel.component
                )
                is FormItem.SelectionItem -> (holder as SelectorViewHolder).bind(item, handleSelectorClick, optionPickerViewModel)
                is FormItem.TextInputItem -> (holder as DateFieldViewHolder).bind(item, viewModel)
                is FormItem.FileFieldItem -> (holder as FormFileViewHolder).bind(item, viewModel, handleFilePickerClick)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        headerViewType -> TextFieldViewHolder(
            IconTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        fileFieldViewType -> FormFileViewHolder(
            FileFieldBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        selectionViewType -> SelectorViewHolder(
            SelectorInputBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        else -> DateFieldViewHolder(
            FloatingHintBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Each field row wraps one entry from a map of key to FormField, and FileFieldItem also
     * carries isPreviousFileField through to its holder. HeaderItem is a singleton because the
     * header's text lives in the adapter.
     */
    internal sealed class FormItem {
        internal data class TextInputItem(val entry: Map.Entry<String, FormField>) : FormItem()
        internal data class SelectionItem(val entry: Map.Entry<String, FormField>) : FormItem()
        internal data class FileFieldItem(
            val entry: Map.Entry<String, FormField>,
            val isPreviousFileField: Boolean
        ) : FormItem()
        internal object HeaderItem : FormItem()
    }
}
