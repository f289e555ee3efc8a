/*
 * Shows a full-screen preview of a photo whose Uri arrives in the fragment arguments, and lets the
 * user confirm or cancel it. Confirming uploads the photo through the shared activity-scoped
 * FormViewModel under a timestamped name, then moves on to the form's files screen. Cancelling
 * goes through the activity's back dispatcher. Exceptions thrown while creating the view are
 * passed to reportException.
 */
package com.belsaro.ui.features.forms

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.databinding.ArgFragmentFormPhotoPreviewBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.navigateSlideRightOnly
import com.belsaro.ui.utils.FragmentViewBindings
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.uploadFile
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @suppress
 */
internal class FormPhotoPreviewFragment : BaseFragment(), Validatable, BelsaroComponent {

    private val binding by FragmentViewBindings.viewBinding(this, ArgFragmentFormPhotoPreviewBinding::bind)
    private val viewModel by activityViewModel<FormViewModel>()
    /**
     * Resolved lazily on first access; checkNotNull throws IllegalStateException when the argument
     * is missing or is not a Uri.
     */
    private val photoUri by lazy {
        val arguments = requireArguments()
        // The typed getParcelable overload exists from API 33; older versions use the deprecated
        // untyped call with a safe cast.
        val uri = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("FormViewModel::KEY_PHOTO_PREVIEW_URI", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable("FormViewModel::KEY_PHOTO_PREVIEW_URI") as? Uri
        }
        checkNotNull(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return try {
            inflater.inflate(R.layout.arg_fragment_form_photo_preview, container, false)
        } catch (e: Exception) {
            reportException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)

            binding.cancelButton.setOnClickListener(::onCancelClicked)

            loadPhotoPreview()
        } catch (e: Exception) {
            reportException(e)
        }
    }

    /**
     * Leaving this screen counts as valid: it pops itself off the back stack and always returns
     * true.
     */
    override fun isValid(): Boolean {
        findNavController().popBackStack()
        return true
    }

    private fun loadPhotoPreview() {
        val resolver = requireContext().contentResolver
        // If the resolver returns no stream, a message is captured and the preview stays empty.
        val inputStream = resolver.openInputStream(photoUri)
            ?: run {
                exceptionHandler.captureMessage("Could not read the byte stream of image file")
                return
            }
        val bytes = inputStream.readBytes()
        binding.previewView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))

        // Confirm gets its listener only after the bytes were read, so an unreadable Uri leaves it
        // inert.
        binding.confirmButton.setOnClickListener(::onConfirmClicked)

        inputStream.close()
    }

    private fun onCancelClicked(view: View) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back action.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onConfirmClicked(view: View) {
        // Locale.US keeps the timestamp's digits ASCII, giving names like "Photo yyyy-MM-dd
        // HHmmss.jpeg" with the current time.
        val fileName = listOf("Photo ", SimpleDateFormat("yyyy-MM-dd HHmmss", Locale.US).format(Date()), ".jpeg").joinToString("")
        uploadFile(photoUri, fileName, null, viewModel)
        findNavController().navigateSlideRightOnly(R.id.formFilesFragment, null)
    }
}
