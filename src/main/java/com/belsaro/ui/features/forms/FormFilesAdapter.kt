/*
 * Shows the files of the current form page's file field as a RecyclerView list, with a header row
 * before the files and a footer row after them. Each bind reads the file list from the view model
 * afresh, so rows reflect its state at that moment. getItemViewType maps row positions to types,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. File rows take
 * their spinner, icon, tint and status text from the upload status. Remove, retry and pick taps go
 * back to the callbacks given to the constructor.
 */
package com.belsaro.ui.features.forms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.databinding.DualPanelBinding
import com.belsaro.databinding.FileEntryBinding
import com.belsaro.databinding.HeaderPanelBinding
import com.belsaro.ui.features.forms.model.FormFile
import com.belsaro.ui.features.forms.model.UploadStatus
import com.belsaro.ui.global.models.UiText

internal class FormFilesAdapter(
  val viewModel: FormViewModel,
  private val onFilePick: () -> Unit,
  private val onFileRemove: (FormFile) -> Unit,
  private val onFileRetry: (FormFile) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * These are distinct view-type codes; onCreateViewHolder treats any code other than the header
   * or item code as the footer.
   */
  private val headerType = 1
  private val itemType = 2
  private val footerType = 3

  /**
   * This is re-read on each access. A missing field entry or a null file list yields an empty
   * list, which still leaves the header and footer rows.
   */
  private val files: List<FormFile>
    get() = viewModel.currentPageFields[viewModel.filesListModel.fieldId]?.files ?: listOf()

  // One extra row each for the header and the footer.
  override fun getItemCount() = files.count() + 1 + 1

  override fun getItemViewType(position: Int): Int {
    return when (position) {
      0 -> headerType
      // Position 0 is matched first, then the last row. With no files itemCount is 2, so position
      // 0 is the header and position 1 is the footer.
      itemCount - 1 -> {
        footerType
      }
      else -> {
        itemType
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val type = getItemViewType(position)

    when (type) {
      headerType -> (holder as HeaderViewHolder).bindHeader(
        viewModel.filesListModel.title, viewModel.filesListModel.subtitle, files.size.toString()
      )
      // The position is shifted by one for the header row, so position 1 binds files[0] and
      // position n binds files[n - 1].
      itemType -> (holder as FileEntryViewHolder).bindEntry(files[position - 1])
      footerType -> {
        val fields = (holder as FooterViewHolder)
        // This is true once the file count reaches maxItems, for example 3 files with maxItems 3.
        // When maxItems is not set, the limit never applies.
        val maxDocsReached = viewModel.filesListModel.maxItems?.let { minItems ->
          files.size >= minItems
        } ?: false
        // An empty list shows the first-upload title. Otherwise the add-another title is used, or
        // a fixed English fallback when that title is null.
        val footerLabel = if (files.isNotEmpty()) {
          viewModel.filesListModel.addAnotherButtonTitle ?: "Add another document"
        } else {
          viewModel.filesListModel.addFirstButtonTitle
        }
        fields.bindFooter(footerLabel, maxDocsReached)
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return when (viewType) {
      headerType -> {
        HeaderViewHolder(
          HeaderPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
      }
      itemType -> FileEntryViewHolder(
        FileEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false), onFileRetry,
        onFileRemove
      )
      else -> {
        return FooterViewHolder(
          DualPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false), onFilePick
        )
      }
    }
  }

  internal class HeaderViewHolder constructor(private val formsFilesHeaderItemBinding: HeaderPanelBinding) :
    RecyclerView.ViewHolder(formsFilesHeaderItemBinding.root) {
    fun bindHeader(
      title: String,
      subtitle: String,
      count: String
    ) = with(formsFilesHeaderItemBinding) {
      header.title = title
      caption.text = subtitle
      label.text = count
    }
  }

  internal class FooterViewHolder constructor(
    private val formsFilesFooterItemBinding: DualPanelBinding,
    private val onFilePick: () -> Unit
  ) :
    RecyclerView.ViewHolder(formsFilesFooterItemBinding.root) {
    fun bindFooter(
      newFileUploadText: String,
      maxDocsReached: Boolean
    ) = with(formsFilesFooterItemBinding) {
      // At the limit only the label is shown and the pick panel is hidden. Otherwise the caption
      // is set, and tapping the panel calls onFilePick.
      if (maxDocsReached) {
        label.isVisible = true
        panel.isVisible = false
      } else {
        caption.text = newFileUploadText
        label.isVisible = false
        panel.isVisible = true
        panel.setOnClickListener { onFilePick() }
      }
    }
  }

  internal class FileEntryViewHolder constructor(
    private val formsFilesEntryBinding: FileEntryBinding,
    val onFileRetry: (FormFile) -> Unit,
    val onFileRemove: (FormFile) -> Unit
  ) :
    RecyclerView.ViewHolder(formsFilesEntryBinding.root) {

    fun bindEntry(entry: FormFile) = with(formsFilesEntryBinding) {
      // Views are recycled, so each branch sets the spinner visibility, background and tint
      // explicitly instead of relying on their earlier state.
      when (entry.status) {
        UploadStatus.Uploading,
        UploadStatus.NotAvailable -> {
          fileEntrySpinnerView.visibility = View.VISIBLE
          // Resource 0 removes the icon background while the spinner is showing.
          fileEntryIconViewBg.setBackgroundResource(0)
        }
        else -> {
          fileEntrySpinnerView.visibility = View.GONE
          fileEntryIconViewBg.setBackgroundResource(R.drawable.arg_connection_item_bg)
          when (entry.status) {
            UploadStatus.ErrorFailedUploading,
            UploadStatus.ErrorDuplicate,
            UploadStatus.ErrorSizeExceeded,
            UploadStatus.Rejected -> {
              // Error statuses tint the icon background red; SRC_IN keeps the drawable's shape and
              // replaces its colour.
              fileEntryIconViewBg.background.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                  ContextCompat.getColor(rootLayout.context, R.color.arg_colorRed60),
                  BlendModeCompat.SRC_IN
                )
            }
            else -> fileEntryIconViewBg.background.clearColorFilter()
          }
        }
      }

      // Statuses without a dedicated icon, including Uploading, Rejected, ErrorSizeExceeded and
      // Available, fall back to the generic file icon.
      val icon = when (entry.status) {
        UploadStatus.ErrorDuplicate -> R.drawable.arg_ic_form_file_duplicate
        UploadStatus.ErrorFailedUploading -> R.drawable.arg_ic_form_file_retry
        UploadStatus.NotAvailable -> R.drawable.arg_ic_form_file_processing
        else -> R.drawable.arg_ic_form_file_field
      }
      fileEntryIconView.setImageResource(icon)

      // Clearing the filter for the other statuses removes any red or green tint left over from an
      // earlier binding of this recycled view.
      when(entry.status) {
        UploadStatus.ErrorSizeExceeded,
        UploadStatus.Rejected ->
          fileEntryIconView.setColorFilter(
            ContextCompat.getColor(rootLayout.context, R.color.arg_colorRed60),
            android.graphics.PorterDuff.Mode.SRC_ATOP
          )
        UploadStatus.Available ->
          fileEntryIconView.setColorFilter(
            ContextCompat.getColor(rootLayout.context, R.color.arg_colorGreen60),
            android.graphics.PorterDuff.Mode.SRC_ATOP
          )
        else -> fileEntryIconView.clearColorFilter()
      }

      fileNameTextView.text = entry.name

      // Any status not listed here shows a raw ellipsis instead of a resource string.
      val statusText = when (entry.status) {
        UploadStatus.ErrorFailedUploading -> UiText.ResourceText(R.string.arg_doc_upload_status_upload_failed, emptyList())
        UploadStatus.ErrorDuplicate -> UiText.ResourceText(R.string.arg_doc_upload_status_duplicate, emptyList())
        UploadStatus.ErrorSizeExceeded -> UiText.ResourceText(R.string.arg_doc_upload_status_size_exceeded, emptyList())
        UploadStatus.Rejected -> UiText.ResourceText(R.string.arg_doc_upload_status_rejected, emptyList())
        UploadStatus.Uploading -> UiText.ResourceText(R.string.arg_doc_upload_status_uploading, emptyList())
        UploadStatus.NotAvailable -> UiText.ResourceText(R.string.arg_doc_upload_status_processing, emptyList())
        UploadStatus.Available -> UiText.ResourceText(R.string.arg_doc_upload_status_available, emptyList())
        else -> UiText.RawText("...")
      }
      fileStatusTextView.setLocalizedText(root.context, statusText)

      // This uses the same grouping as the icon background tint: the four error statuses are red,
      // Available is green, and everything else is grey.
      val textColor = when (entry.status) {
        UploadStatus.ErrorFailedUploading,
        UploadStatus.ErrorDuplicate,
        UploadStatus.ErrorSizeExceeded,
        UploadStatus.Rejected -> R.color.arg_colorRed60
        UploadStatus.Available -> R.color.arg_colorGreen60
        else -> R.color.arg_colorGrey600
      }
      fileStatusTextView.setTextColor(ContextCompat.getColor(rootLayout.context, textColor))

      // Listeners are reset on every bind so that they capture this entry, not one bound earlier
      // to the same view.
      fileRemovalIconView.setOnClickListener {
        onFileRemove(entry)
      }

      rootLayout.setOnClickListener {
        // A row tap retries only a failed upload; taps on rows in any other status do nothing.
        if (entry.status == UploadStatus.ErrorFailedUploading) {
          onFileRetry.invoke(entry)
        }
      }
    }
  }
}
