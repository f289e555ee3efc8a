/*
 * Lists uploaded documents below a fixed header row, so the adapter reports one more row than
 * there are files. Position 0 gets a header holder that is never bound, and every later position
 * is bound to the file one index back. Each file row shows the name, size and date in a fixed
 * style.
 */
package com.belsaro.ui.features.forms

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.databinding.FileEntryBinding
import com.belsaro.ui.features.forms.model.UploadedDocumentEntry

internal class UploadedDocumentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val headerViewType = 1
    private val fileViewType = 2

    /**
     * Assigning a new list does not notify the adapter, so callers must do that for the change to
     * appear.
     */
    internal var files: List<UploadedDocumentEntry> = emptyList()

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty list still yields one row.
        return files.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            headerViewType
        } else {
            fileViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position p shows files[p - 1]. With three files the count is 4, and positions 1 to 3
        // read files[0] to files[2].
        if (getItemViewType(position) == fileViewType) {
            (holder as FileEntryViewHolder).bind(files[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == fileViewType) {
            FileEntryViewHolder(FileEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.arg_uploaded_documents_header_item,
                    parent,
                    false
                )
            )
        }
    }

    internal class FileEntryViewHolder(private val binding: FileEntryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(fileEntry: UploadedDocumentEntry) {
            with(binding) {
                // Every view state is set on each bind, so a recycled row keeps nothing from its
                // earlier item. The spinner and the removal icon are always hidden here.
                fileEntrySpinnerView.visibility = View.GONE
                fileEntryIconViewBg.setBackgroundResource(R.drawable.arg_connection_item_bg)
                fileEntryIconView.setImageResource(R.drawable.arg_ic_form_file_field)
                // SRC_ATOP tints only the icon's opaque pixels, so its shape is kept.
                fileEntryIconView.setColorFilter(
                    ContextCompat.getColor(root.context, R.color.arg_colorGreen60),
                    PorterDuff.Mode.SRC_ATOP
                )
                fileNameTextView.text = fileEntry.name
                // Size and date are passed as format arguments to the string resource.
                fileStatusTextView.text = root.context.getString(
                    R.string.arg_doc_upload_file_entry_details, fileEntry.size, fileEntry.date
                )
                fileStatusTextView.setTextColor(
                    ContextCompat.getColor(root.context, R.color.arg_colorGrey30)
                )
                fileRemovalIconView.visibility = View.GONE
            }
        }
    }

    internal class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
