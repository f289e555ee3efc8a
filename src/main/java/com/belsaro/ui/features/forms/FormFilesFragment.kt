package com.belsaro.ui.features.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.belsaro.BelsaroMainActivity
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.databinding.ArgFragmentFormFilesBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.ButtonStyle
import com.belsaro.ui.components.bottomsheet.ActionSheetViewModel
import com.belsaro.ui.components.bottomsheet.ModalBottomSheet
import com.belsaro.ui.components.bottomsheet.SheetAction
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.forms.model.FormFile
import com.belsaro.ui.features.forms.model.UploadStatus
import com.belsaro.ui.utils.FragmentHelpers
import com.belsaro.ui.utils.SafeGridLayoutManager
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.inject

internal class FormFilesFragment : BaseFragment(), Validatable, BelsaroComponent {
    internal val binding by viewBinding(ArgFragmentFormFilesBinding::bind)
    private val viewModel: FormViewModel by activityViewModel()
    private val bottomSheetViewModel: ActionSheetViewModel by activityViewModel()
    private val analyticsTracker by inject<ConnectionEventReporter>()
    private val uploadAnalytics by inject<LinkEventTracker>()
    private val controller by lazy { FormFileUploader(viewModel, uploadAnalytics) }

    private lateinit var adapter: FormFilesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        try {
            inflater.inflate(R.layout.arg_fragment_form_files, container, false)
        } catch (e: Exception) {
            handleException(e)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            controller.context = requireContext()
            // These registrations run in onViewCreated, before the fragment reaches STARTED.
            controller.registerPhotoTakeLauncher(this)
            controller.registerImagePickerLauncher(this)
            controller.registerFileContentLauncher(this)

            setupBackButton()
            setupRecyclerView()

            // Bound to the view lifecycle, so the observer is dropped when the view is destroyed
            // and re-added on the next onViewCreated.
            viewModel.isSaving.observe(viewLifecycleOwner, ButtonStateHandler(this))
            val documentType = viewModel.filesListModel.value
            analyticsTracker.eventTracker.trackScreen(
                ScreenEvent.DOC_UPLOAD,
                mapOf("documentType" to documentType),
            )
        } catch (e: Exception) {
            handleException(e)
        }
    }

    // Asks for confirmation before leaving while uploads are running or failed files remain; always consumes the event.
    override fun isValid(): Boolean {
        val currentPageFields = viewModel.getCurrentPageFields()
        // A missing field or null file list yields an empty list, so the in-progress sheet is not
        // shown.
        val fileListModalField =
            (currentPageFields[viewModel.filesListModel.value])?.files
                .orEmpty()
                .filter { it.status in UploadStatus.inProgressStatuses }

        // Running uploads are checked before failed files, so only one sheet is shown even when
        // both apply.
        if (fileListModalField.isNotEmpty()) {
            bottomSheetViewModel.updateContent(
                actions = listOf(
                    SheetAction(
                        label = getString(R.string.arg_progress_interruption_doc_upload_action_stop_progress),
                        onAction = GoBackReference2(this),
                        style = ButtonStyle.DESTRUCTIVE,
                    ),
                    SheetAction.CancelActionFactory.createCancelAction(requireContext()),
                ),
                title = getString(R.string.arg_progress_interruption_doc_upload_dialog_title),
                text = getString(R.string.arg_progress_interruption_doc_upload_dialog_text),
            )
            val modalBottomSheet = ModalBottomSheet()
            modalBottomSheet.show(parentFragmentManager, null)
        } else if (viewModel.getFailedFileIds().isNotEmpty()) {
            bottomSheetViewModel.updateContent(
                actions = listOf(
                    SheetAction(
                        label = getString(R.string.arg_doc_upload_dialog_action_remove_errors_confirm),
                        onAction = GoBackReference(this),
                        style = ButtonStyle.DESTRUCTIVE,
                    ),
                    SheetAction.CancelActionFactory.createCancelAction(requireContext()),
                ),
                title = getString(R.string.arg_doc_upload_dialog_remove_errors_confirm_title),
                text = getString(R.string.arg_doc_upload_dialog_remove_errors_confirm_text),
            )
            val modalBottomSheet = ModalBottomSheet()
            modalBottomSheet.show(parentFragmentManager, null)
        } else {
            clearAndNavigateBack()
        }
        return true
    }

    private fun setupBackButton() {
        binding.navigationBar.setBackButtonClickListener {
            (requireActivity() as BelsaroMainActivity).onBackPressedDispatcher.let {
                it.onBackPressed()
            }
        }
    }

    private fun clearAndNavigateBack() {
        try {
            val currentSelectedItem = viewModel.filesListModel.value
            // Clears the field error and pending uploads before leaving, so the form screen does
            // not show stale state for this field.
            viewModel.formFields[currentSelectedItem]?.error = null
            viewModel.resetPendingUploads()
            // Pops back to formFragment without removing it, leaving the form on top.
            findNavController().popBackStack(R.id.formFragment, false)
        } catch (e: Exception) {
            handleException(e)
        }
    }

    private fun setupRecyclerView() {
        val data = viewModel

        val hasAddButton: () -> Unit = {
            val pos = viewModel.filesListModel.value
            val title = viewModel.filesListModel.shortTitle
            controller.showFileSourcePicker(this, title, pos)
        }

        val canPressOnItem: (FormFile) -> Unit = { file ->
            if (file.status == UploadStatus.Uploading) {
                viewModel.removeFile(file.fileId)
            } else {
                bottomSheetViewModel.updateContent(
                    actions = listOf(
                        SheetAction(
                            label = getString(R.string.arg_doc_upload_action_delete),
                            onAction = RemoveFileAction(this, file.fileId),
                            style = ButtonStyle.DESTRUCTIVE,
                        ),
                        SheetAction.CancelActionFactory.createCancelAction(requireContext()),
                    ),
                    title = getString(R.string.arg_doc_upload_dialog_delete_single_document_title),
                    text = getString(R.string.arg_doc_upload_dialog_delete_single_document_text),
                )
                val modalBottomSheet = ModalBottomSheet()
                modalBottomSheet.show(parentFragmentManager, null)
            }
        }

        // Retry drops the failed entry and re-uploads from its stored path; when the path is null,
        // the file is only removed.
        val errorRetry: (FormFile) -> Unit = { file: FormFile ->
            viewModel.removeFile(file.fileId)
            file.path?.let { FragmentHelpers.uploadFile(this@FormFilesFragment, it, file.name, null, viewModel) }
        }

        adapter = FormFilesAdapter(data, hasAddButton, canPressOnItem, errorRetry)
        binding.fieldsRecyclerView.layoutManager = SafeGridLayoutManager(requireContext())
        binding.fieldsRecyclerView.adapter = adapter
    }
}
