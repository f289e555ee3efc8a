package com.belsaro.ui.features.forms

import com.belsaro.ui.features.forms.model.FormFile

internal class DocumentsEntriesCallback(private val fragment: UploadedDocumentsListFragment) :
  (List<FormFile>?) -> Unit {
  /**
   * A null list clears the rows, and every update redraws the whole list.
   */
  override fun invoke(entries: List<FormFile>?) {
    fragment.adapter.apply {
      files = entries ?: listOf()
      notifyDataSetChanged()
    }
  }
}
