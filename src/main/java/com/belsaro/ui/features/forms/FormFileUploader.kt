/*
 * Runs document upload for the forms feature: a caller registers three result launchers on a
 * fragment and sets context, then opens a bottom sheet where the user picks camera, photo library
 * or a PDF file. Each choice is logged to analytics and starts the matching launcher. Its result
 * arrives in a companion callback that receives this uploader as a parameter. Camera photos and
 * PDFs are uploaded straight away through FragmentHelpers; library images go to a preview screen
 * instead.
 */
package com.belsaro.ui.features.forms

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.ui.navigateSlideRightOnly
import com.belsaro.ui.utils.FragmentHelpers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FormFileUploader(
    val viewModel: FormViewModel,
    val trackEventManager: LinkEventTracker
) {
    /**
     * Must be set before a camera choice is made, because the camera branch reads cacheDir and
     * packageName from it; an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    private lateinit var photoTakeLauncher: ActivityResultLauncher<Uri>
    private lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    private lateinit var fileContentLauncher: ActivityResultLauncher<String>
    /**
     * Set just before the camera starts and read back in onPhotoTaken, so the upload uses the same
     * file the camera wrote into.
     */
    private lateinit var createdPhotoFileUri: Uri

    /**
     * Each register method must run before the fragment is started, as AndroidX requires, and
     * before showFileSourcePicker uses the matching launcher.
     */
    fun registerImagePickerLauncher(fragment: Fragment) {
        imagePickerLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onImagePickerResult(fragment, result)
            }
    }

    /**
     * TakePicture reports only whether an image was saved, which is why the target URI is kept in
     * createdPhotoFileUri.
     */
    fun registerPhotoTakeLauncher(fragment: Fragment) {
        photoTakeLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
                onPhotoTaken(fragment, this, isSaved)
            }
    }

    fun registerFileContentLauncher(fragment: Fragment) {
        fileContentLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                // Called when a file is selected
                onFileContentSelected(fragment, this, uri)
            }
    }

    fun showFileSourcePicker(fragment: Fragment, docUploadTitle: String, docType: String) {
        // Logged every time the sheet opens; a later pick or cancel adds an ACTION_SET event.
        trackEventManager.analytics.track(ActionEvent.DOC_UPLOAD_ACTION_SHEET_OPENED, mapOf())

        val fragmentSource = fragment

        val bottomDialog = FormsFileSourcePickerBottomSheet().apply {
            arguments = bundleOf(
                "FormsFileSourcePickerBottomSheet::docUploadTitle" to docUploadTitle
            )
        }

        bottomDialog.onSourceSelected = { source ->

            trackEventManager.analytics.track(
                ActionEvent.DOC_UPLOAD_ACTION_SET,
                mapOf("documentType" to docType, "action" to source.trackingValue)
            )

            trackEventManager.analytics.track(
                ActionEvent.DOC_UPLOAD_DIALOG_OPENED,
                mapOf("documentType" to docType)
            )

            when (source) {
                UploadSourceType.CAMERA -> {

                    // Remove photos left over from earlier captures
                    context.cacheDir.listFiles().orEmpty().filter { it.name.startsWith("CameraPhoto ") }
                        .forEach { f -> f.delete() }

                    // A null suffix gives the file a .tmp ending. The shared prefix lets the
                    // cleanup above find this file on the next capture.
                    val file = File.createTempFile(
                        "CameraPhoto ",
                        null,
                        context.cacheDir
                    )
                    // The authority must match a FileProvider declared for the app, and the file
                    // must lie under one of its configured paths; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    createdPhotoFileUri = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.belsaro.provider",
                        file
                    )
                    photoTakeLauncher.launch(createdPhotoFileUri)
                }

                UploadSourceType.PHOTO_LIBRARY -> {
                    val intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                        type = "image/*"
                        putExtra(
                            Intent.EXTRA_MIME_TYPES,
                            arrayOf("image/jpg", "image/jpeg", "image/png")
                        )
                    }
                    // The chosen image is not uploaded here; onImagePickerResult sends it to the
                    // preview screen.
                    imagePickerLauncher.launch(intent)
                }

                UploadSourceType.FILES -> {
                    fileContentLauncher.launch("application/pdf")
                }
            }
        }

        bottomDialog.onCancel = {
            trackEventManager.analytics.track(
                ActionEvent.DOC_UPLOAD_ACTION_SET,
                mapOf("documentType" to docType, "action" to "cancel")
            )
        }

        bottomDialog.show(fragmentSource.parentFragmentManager, null)
    }

    companion object {

        private fun onFileContentSelected(
            fragment: Fragment,
            handler: FormFileUploader,
            fileUri: Uri?
        ) {
            // A null URI means the user backed out, so nothing is uploaded and there is no
            // navigation.
            fileUri?.let {
                // A picked file keeps its own name (the photo name was given to PDFs too).
                val fileName = fragment.requireContext().contentResolver
                    .query(it, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { c -> c.takeIf { c.moveToFirst() }?.getString(0) }
                    ?: it.lastPathSegment.orEmpty()
                // The name comes from the DISPLAY_NAME column when the cursor has a row, and from
                // the URI's last path segment otherwise. The MIME type is passed as null, unlike
                // the camera path.
                FragmentHelpers.uploadFile(fragment, fileUri, fileName, null, handler.viewModel)
                fragment.findNavController().navigateSlideRightOnly(R.id.formFilesFragment, null)
            }
        }

        private fun onPhotoTaken(
            fragment: Fragment,
            handler: FormFileUploader,
            taken: Boolean
        ) {
            // If the camera saved nothing, there is no upload, and the temp file stays until the
            // next capture clears it.
            if (taken) {
                val fileUri = handler.createdPhotoFileUri
                // Locale.US keeps the digits in the generated name fixed whatever the device
                // locale. The timestamp is taken when the callback runs.
                val fileName =
                    "Photo " + SimpleDateFormat(
                        "yyyy-MM-dd HHmmss",
                        Locale.US
                    ).format(
                        Date()
                    ) + ".jpeg"
                val mimeType = "image/jpeg"
                FragmentHelpers.uploadFile(fragment, fileUri, fileName, mimeType, handler.viewModel)
                fragment.findNavController().navigateSlideRightOnly(R.id.formFilesFragment, null)
            }
        }

        private fun onImagePickerResult(fragment: Fragment, result: ActivityResult) {
            // A cancelled picker returns no data URI, so there is no navigation.
            result.data?.data?.let {
                fragment.findNavController().navigateSlideRightOnly(
                    R.id.formPhotoPreviewFragment,
                    bundleOf("FormViewModel::KEY_PHOTO_PREVIEW_URI" to it)
                )
            }
        }
    }
}
