/*
 * Shows a preview screen for one form document field, with a title, a description, a sample image
 * and an upload button that opens a file-source picker through FormFileUploader. Every view reads
 * the field fresh from the activity-scoped FormViewModel, keyed by filesListModel.fieldId.
 * onViewCreated sets up the uploader first, then binds the views, then logs a screen event. Any
 * exception during inflation or setup goes to reportException instead of crashing.
 */
package com.belsaro.ui.features.forms

import android.graphics.drawable.BitmapDrawable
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
import com.belsaro.databinding.ArgFragmentFormDocPreviewBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.forms.model.FormField
import com.belsaro.ui.utils.ImageLoadListener
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.viewBinding
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.inject

internal class FormDocPreviewFragment :
    BaseFragment(),
    Validatable,
    BelsaroComponent {

    private val binding by viewBinding(ArgFragmentFormDocPreviewBinding::bind)

    /**
     * Scoped to the activity, so this screen shares form state with the other form fragments.
     */
    private val viewModel by activityViewModel<FormViewModel>()

    private val analyticsTracker by inject<ConnectionEventReporter>()

    private val analyticsLogger: LinkEventTracker by inject()

    /**
     * Created lazily, so the view model and logger are only resolved when onViewCreated first
     * touches it.
     */
    private val presenter: FormFileUploader by lazy {
        FormFileUploader(
            viewModel = viewModel,
            trackEventManager = analyticsLogger
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflation fails, whatever reportException returns becomes the fragment's view.
        return try {
            inflater.inflate(R.layout.arg_fragment_form_doc_preview, container, false)
        } catch (e: Exception) {
            reportException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)

            // The context and all three launchers are set here, before the upload button that
            // calls showFileSourcePicker exists.
            presenter.apply {
                context = requireContext()
                registerPhotoTakeLauncher(this@FormDocPreviewFragment)
                registerImagePickerLauncher(this@FormDocPreviewFragment)
                registerFileContentLauncher(this@FormDocPreviewFragment)
            }

            setupBackButton()
            bindDocument()
            setupUploadButton()

            // documentType is null when no field is stored under the current fieldId.
            analyticsTracker.analytics.trackScreen(
                ScreenEvent.DOC_PREVIEW,
                props = mapOf(
                    "documentType" to getDocument()?.shortTitle
                )
            )
        } catch (e: Exception) {
            reportException(e)
        }
    }

    // Back navigation simply leaves this screen
    override fun isValid(): Boolean {
        // Pops the back stack as a side effect and then reports the screen as valid every time.
        findNavController().popBackStack()
        return true
    }

    /**
     * Returns null when the key is absent. A stored value of another type makes the cast throw,
     * which the try in onViewCreated catches.
     */
    private fun getDocument() = viewModel.currentPageFields[viewModel.filesListModel.fieldId] as FormField?

    private fun onBackButtonClick(view: View) {
        (requireActivity() as BelsaroMainActivity).apply {
            // Uses the activity's dispatcher, so any registered back callbacks run before the
            // default back handling.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun onUploadClick(view: View) {
        presenter.showFileSourcePicker(
            this,
            docUploadTitle = viewModel.filesListModel.title,
            docType = viewModel.filesListModel.fieldId
        )
    }

    private fun setupBackButton() {
        binding.navigationBar.setBackButtonClickListener {
            onBackButtonClick(it)
        }
    }

    private fun bindDocument() {
        // Falls back from shortTitle to title, then to an empty string.
        binding.header.title = getDocument()?.shortTitle ?: getDocument()?.title.orEmpty()
        binding.subtitle.text = getDocument()?.fileUploadUi?.previewDescription.orEmpty()

        // When there is no preview image, Glide is given an empty string to load.
        Glide.with(binding.previewImageView)
            .load(getDocument()?.fileUploadUi?.previewImage.orEmpty())
            .listener(ImageLoadListener(
                null,
                { res ->
                    val drawable = res as? BitmapDrawable
                    // Drawables that are not bitmaps keep the size set in the layout.
                    drawable?.apply {
                        // Fit the preview into 70% of the container's shorter side, keeping the bitmap's aspect ratio
                        var w = Math.min(binding.previewImageContainerView.width, binding.previewImageContainerView.height) * 0.7
                        val h: Double

                        val ratio = bitmap.width.toDouble() / bitmap.height

                        // Example: a 1000x600 container gives w=420. A 300x600 portrait bitmap
                        // (ratio 0.5) becomes 210x420, and an 800x400 landscape bitmap (ratio 2)
                        // becomes 420x210. The longer side always gets 420.
                        if (bitmap.width < bitmap.height) {
                            h = w
                            w = ratio * w
                        } else {
                            h = w / ratio
                        }

                        binding.previewImageView.layoutParams.width = w.toInt()
                        binding.previewImageView.layoutParams.height = h.toInt()
                        // Changing layoutParams alone does not trigger a new layout pass, so this
                        // call is needed for the new size to show.
                        binding.previewImageView.requestLayout()
                    }
                }
            ))
            .into(binding.previewImageView)
    }

    private fun setupUploadButton() {
        // The label is empty when the field has no upload UI settings.
        binding.docUploadButton.text = getDocument()?.fileUploadUi?.actionButtonLabel.orEmpty()
        binding.docUploadButton.setOnClickListener {
            onUploadClick(it)
        }
    }
}
