/*
 * Binds one file-field row of a form list, showing its title, an icon and subtitle that reflect
 * either the field's error or its upload state, and a file count or an optional-upload label.
 * Tapping the row goes through onFileClick, which builds a FilesListModel from the field and
 * stores it on the shared view model. It then sets isSaving to true and calls the caller's
 * callback with whether the field has no files yet.
 */
package com.belsaro.ui.features.forms.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.databinding.FileFieldBinding
import com.belsaro.ui.features.forms.FormViewModel
import com.belsaro.ui.features.forms.FormsAdapter
import com.belsaro.ui.features.forms.model.FilesListModel
import com.belsaro.ui.features.forms.model.FormField

internal class FormFileViewHolder(val binding: FileFieldBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        fileItem: FormsAdapter.FormItem.FileFieldItem,
        viewModel: FormViewModel,
        handleFilePickerClick: (Boolean) -> Unit,
    ) {
        val (_, value) = fileItem.entry
        // The divider is hidden when the item is flagged isPreviousFileField, so consecutive file
        // rows do not each draw one.
        binding.fileFieldDivider.isVisible = !fileItem.isPreviousFileField
        binding.fileFieldTitleView.text = value.title

        // An error takes priority, giving a red icon, the localized error as subtitle and a red
        // count. The other branch sets the grey colors back because a recycled view may still
        // carry red from an earlier bind.
        value.error?.let { error ->
            binding.fileFieldIconView.setImageResource(R.drawable.arg_ic_form_file_field_error)
            binding.fileFieldSubtitleView.setLocalizedText(binding.root.context, error)
            binding.fileFieldSubtitleView.visibility = View.VISIBLE
            binding.fileFieldSubtitleView.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.arg_colorRed60
                )
            )
            binding.fileFieldCountView.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.arg_colorRed60
                )
            )
        } ?: run {
            // The success icon always needs at least one file, even when minItems is 0. For
            // example, minItems 0 with no files gives min 1 and the plain icon, and minItems 3
            // with 3 files gives the success icon.
            val min = kotlin.math.max(value.minItems, 1)
            binding.fileFieldIconView.setImageResource(
                if (value.files.size >= min) {
                    R.drawable.arg_ic_form_file_field_success
                } else {
                    R.drawable.arg_ic_form_file_field
                }
            )
            value.fileUploadUi?.description?.let {
                binding.fileFieldSubtitleView.text = it
                binding.fileFieldSubtitleView.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.arg_colorGrey40
                    )
                )
                binding.fileFieldSubtitleView.visibility = View.VISIBLE
            } ?: kotlin.run {
                // Hiding the subtitle keeps a recycled row from showing a stale description.
                binding.fileFieldSubtitleView.isVisible = false
            }
            binding.fileFieldCountView.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.arg_colorGrey40
                )
            )
        }
        // With no files, the count shows "0" when files are required (minItems above 0) and the
        // optional-upload string otherwise. With files, it shows their number, for example "2".
        binding.fileFieldCountView.text =
            if (value.files.isEmpty()) {
                if (value.minItems > 0) {
                    "0"
                } else {
                    binding.root.context.getString(R.string.arg_doc_upload_optional)
                }
            } else {
                value.files.size.toString()
            }

        binding.root.setOnClickListener {
            onFileClick(viewModel, fileItem.entry, handleFilePickerClick, value, it)
        }
    }

    companion object {
        internal fun onFileClick(
            viewModel: FormViewModel,
            entry: Map.Entry<String, FormField>,
            handleFilePickerClick: (Boolean) -> Unit,
            item: FormField,
            it: View
        ) {
            // The title falls back from shortTitle to title. A missing description or action label
            // becomes an empty string, while the two button titles may stay null.
            val fileList = entry.let { (k, v) ->
                Pair(
                    k,
                    v
                )
            }.let { (key, value) ->
                FilesListModel(
                    key,
                    value.shortTitle ?: value.title,
                    value.fileUploadUi?.description ?: "",
                    value.fileUploadUi?.actionButtonLabel ?: "",
                    value.fileUploadUi?.docAddAnotherButtonTitle,
                    value.fileUploadUi?.docDoneButtonTitle,
                    value.maxItems
                )
            }
            // The model is stored on the shared view model before the callback runs, so it is
            // already set when the host reacts.
            viewModel.filesListModel = fileList
            viewModel.isSaving.value = true
            handleFilePickerClick(item.files.isEmpty())
        }
    }
}
