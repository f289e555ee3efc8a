/*
 * Shows a bottom sheet that asks where an upload should come from and hands the answer back to the
 * code that set its lambdas. The layout is inflated in onCreateView, and the binding is first used
 * in onViewCreated, where every row and the cancel button get click listeners. Each click runs the
 * matching lambda, if one is set, and then closes the sheet.
 */
package com.belsaro.ui.features.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belsaro.R
import com.belsaro.databinding.ArgFormsFileSourcePickerBottomSheetLayoutBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.bottomsheet.BaseBottomSheetFragment
import com.belsaro.ui.utils.viewBinding

/**
 * Source-picker bottom sheet: a docUploadTitle label plus three rows
 * (Camera / Photo Library / Files) and a cancel button. The title is read from the
 * [KEY_DOC_UPLOAD_TITLE] bundle argument; the user's choice is reported through the
 * public [onSourceSelected] / [onCancel] lambdas, after which the sheet dismisses itself.
 */
internal class FormsFileSourcePickerBottomSheet() : BaseBottomSheetFragment(),
    BelsaroComponent {
    /**
     * A null lambda is skipped, so a tap then only dismisses the sheet.
     */
    public var onSourceSelected: ((UploadSourceType) -> Unit)? = null
    public var onCancel: (() -> Unit)? = null
    private val binding by viewBinding(ArgFormsFileSourcePickerBottomSheetLayoutBinding::bind)
    /**
     * The title is read once, on first access. If there are no arguments or the key is absent, the
     * label is empty.
     */
    private val docUploadTitle: String by lazy {
        arguments?.getString(KEY_DOC_UPLOAD_TITLE) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.arg_forms_file_source_picker_bottom_sheet_layout,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each source is paired with its row so one listener form serves all three rows.
        listOf(
            UploadSourceType.CAMERA to binding.cameraButton,
            UploadSourceType.PHOTO_LIBRARY to binding.photoLibButton,
            UploadSourceType.FILES to binding.filesButton
        ).forEach { (type, button) ->
            button.setOnClickListener { selectSource(type = type) }
        }
        binding.titleLabel.text = docUploadTitle
        binding.cancelButton.setOnClickListener { onCancelClicked() }
    }

    private fun selectSource(type: UploadSourceType) {
        // The callback runs before dismiss(), so the caller receives the choice while the sheet is
        // still shown.
        onSourceSelected?.invoke(type)
        dismiss()
    }

    private fun onCancelClicked() {
        onCancel?.invoke()
        dismiss()
    }

    private companion object {
        const val KEY_DOC_UPLOAD_TITLE: String = "FormsFileSourcePickerBottomSheet::docUploadTitle"
    }

}
