/*
 * Shows the files attached to one form field in a grid, lets the user add, delete or retry them,
 * and asks for confirmation before leaving. It shares the activity-scoped FormViewModel with the
 * rest of the form, so the file lists, saving state and failed ids read here are the same ones the
 * form screen uses. An activity-scoped ActionSheetViewModel receives each bottom sheet's title,
 * text and actions just before a new ModalBottomSheet is shown. In onViewCreated the uploader gets
 * its context and registers its camera, image and file launchers; the grid's add, tap and retry
 * callbacks then call into the uploader, the view model or the sheet.
 */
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
    internal val viewModel: FormViewModel by activityViewModel()
    private val bottomSheetViewModel: ActionSheetViewModel by activityViewModel()
    private val analyticsTracker by inject<ConnectionEventReporter>()
    private val uploadAnalytics by inject<LinkEventTracker>()
    /**
     * Lazy, so the uploader and the activity view model it wraps are first resolved in
     * onViewCreated, when the fragment is attached.
     */
    private val controller by lazy { FormFileUploader(viewModel, uploadAnalytics) }

    internal lateinit var adapter: FormFilesAdapter

    /**
     * Any inflation failure goes to reportException, and its result is returned as the fragment's
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        try {
            inflater.inflate(R.layout.arg_fragment_form_files, container, false)
        } catch (e: Exception) {
            reportException(e)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // The context is set before the launchers are registered, so the uploader holds it
            // from its first use.
            controller.context = requireContext()
            controller.registerPhotoTakeLauncher(this)
            controller.registerImagePickerLauncher(this)
            controller.registerFileContentLauncher(this)

            setupBackButton()
            setupRecyclerView()

            // Observing with viewLifecycleOwner stops updates to the button state once this view
            // is destroyed.
            viewModel.isSaving.observe(viewLifecycleOwner, ButtonStateHandler(this))
            // The field id of the open file list is reported as the screen event's documentType
            // parameter.
            val documentType = viewModel.filesListModel.fieldId
            analyticsTracker.eventTracker.trackScreen(
                ScreenEvent.DOC_UPLOAD,
                mapOf("documentType" to documentType),
            )
        } catch (e: Exception) {
            reportException(e)
        }
    }

    // Asks for confirmation before leaving while uploads are running or failed files remain; always consumes the event.
    override fun isValid(): Boolean {
        // Looks up the open field among the current page's fields. A missing field or a null file
        // list gives an empty list, and only files whose status is in inProgressStatuses are kept.
        val currentPageFields = viewModel.currentPageFields
        val fileListModalField =
            (currentPageFields[viewModel.filesListModel.fieldId])?.files
                .orEmpty()
                .filter { it.status in UploadStatus.inProgressStatuses }

        // Running uploads are checked before failed files, so when both are present only the
        // interruption sheet is shown.
        if (fileListModalField.isNotEmpty()) {
            bottomSheetViewModel.updateContent(
                actions = listOf(
                    SheetAction(
                        title = getString(R.string.arg_progress_interruption_doc_upload_action_stop_progress),
                        icon = null,
                        onAction = GoBackReference(this),
                        type = ButtonStyle.DESTRUCTIVE,
                    ),
                    SheetAction.CancelActionFactory.createCancelAction(requireContext()),
                ),
                title = getString(R.string.arg_progress_interruption_doc_upload_dialog_title),
                subtitle = getString(R.string.arg_progress_interruption_doc_upload_dialog_text),
            )
            // The sheet is created only after its content has been pushed to the shared view
            // model.
            val modalBottomSheet = ModalBottomSheet()
            modalBottomSheet.show(parentFragmentManager, null)
        } else if (viewModel.failedFileIds.isNotEmpty()) {
            bottomSheetViewModel.updateContent(
                actions = listOf(
                    SheetAction(
                        title = getString(R.string.arg_doc_upload_dialog_action_remove_errors_confirm),
                        icon = null,
                        onAction = GoBackReference(this),
                        type = ButtonStyle.DESTRUCTIVE,
                    ),
                    SheetAction.CancelActionFactory.createCancelAction(requireContext()),
                ),
                title = getString(R.string.arg_doc_upload_dialog_remove_errors_confirm_title),
                subtitle = getString(R.string.arg_doc_upload_dialog_remove_errors_confirm_text),
            )
            val modalBottomSheet = ModalBottomSheet()
            modalBottomSheet.show(parentFragmentManager, null)
        } else {
            // With nothing running and nothing failed, the user leaves at once without a sheet.
            clearAndNavigateBack()
        }
        // True is returned in all three branches, including the ones that only open a sheet.
        return true
    }

    private fun setupBackButton() {
        // Routes the toolbar back button through the activity's dispatcher, so it takes the same
        // path as system back.
        binding.navigationBar.setBackButtonClickListener {
            (requireActivity() as BelsaroMainActivity).onBackPressedDispatcher.let {
                it.onBackPressed()
            }
        }
    }

    internal fun clearAndNavigateBack() {
        try {
            val currentSelectedItem = viewModel.filesListModel.fieldId
            // Clears the field's error, drops pending uploads, then pops back to formFragment and
            // keeps that screen on the stack.
            viewModel.formFields[currentSelectedItem]?.error = null
            viewModel.resetPendingUploads()
            findNavController().popBackStack(R.id.formFragment, false)
        } catch (e: Exception) {
            reportException(e)
        }
    }

    private fun setupRecyclerView() {
        val data = viewModel

        // Passes the field id and title so the source picker uploads into the field that is open.
        val hasAddButton: () -> Unit = {
            val pos = viewModel.filesListModel.fieldId
            val title = viewModel.filesListModel.title
            controller.showFileSourcePicker(this, title, pos)
        }

        // A file that is still uploading is removed at once with no prompt. Any other status first
        // asks for confirmation, and the delete runs through RemoveFileAction.
        val canPressOnItem: (FormFile) -> Unit = { file ->
            if (file.status == UploadStatus.Uploading) {
                viewModel.removeFile(file.fileId)
            } else {
                bottomSheetViewModel.updateContent(
                    actions = listOf(
                        SheetAction(
                            title = getString(R.string.arg_doc_upload_action_delete),
                            icon = null,
                            onAction = RemoveFileAction(this, file.fileId),
                            type = ButtonStyle.DESTRUCTIVE,
                        ),
                        SheetAction.CancelActionFactory.createCancelAction(requireContext()),
                    ),
                    title = getString(R.string.arg_doc_upload_dialog_delete_single_document_title),
                    subtitle = getString(R.string.arg_doc_upload_dialog_delete_single_document_text),
                )
                val modalBottomSheet = ModalBottomSheet()
                modalBottomSheet.show(parentFragmentManager, null)
            }
        }

        // A retry removes the failed entry, then uploads again from its stored path. When the path
        // is null, the file is only removed.
        val errorRetry: (FormFile) -> Unit = { file: FormFile ->
            viewModel.removeFile(file.fileId)
            file.path?.let { FragmentHelpers.uploadFile(this@FormFilesFragment, it, file.name, null, viewModel) }
        }

        // Every callback reads filesListModel at call time, so it uses whichever field is open
        // when the user taps.
        adapter = FormFilesAdapter(data, hasAddButton, canPressOnItem, errorRetry)
        binding.fieldsRecyclerView.layoutManager = SafeGridLayoutManager(requireContext())
        binding.fieldsRecyclerView.adapter = adapter
    }
}
