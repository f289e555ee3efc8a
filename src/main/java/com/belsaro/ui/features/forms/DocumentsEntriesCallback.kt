/*
 * Puts the received upload entries into the fragment's adapter, treating null as an empty list,
 * and then redraws the whole list.
 */
package com.belsaro.ui.features.forms

import com.belsaro.ui.features.forms.model.UploadedDocumentEntry

internal class DocumentsEntriesCallback(private val fragment: UploadedDocumentsListFragment) :
  (List<UploadedDocumentEntry>?) -> Unit {
  override fun invoke(entries: List<UploadedDocumentEntry>?) {
    fragment.adapter.apply {
      files = entries ?: listOf()
      notifyDataSetChanged()
    }
  }
}
