/*
 * Shows uploaded document entries from an activity-scoped view model in a grid list. onCreateView
 * inflates the layout, then onViewCreated wires the back button, creates the adapter and layout
 * manager, and only then starts observing the view model's files. Each emission goes to a new
 * DocumentsEntriesCallback built around this fragment. Exceptions thrown while creating the view
 * are passed to reportException.
 */
package com.belsaro.ui.features.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.belsaro.BelsaroMainActivity
import com.belsaro.R
import com.belsaro.databinding.ArgFragmentUploadedDocumentsListBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.utils.SafeGridLayoutManager
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.viewBinding
import com.belsaro.ui.features.forms.model.UploadedDocumentEntry
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment that is displayed when we want to present a list of uploaded documents to the users.
 */

internal class UploadedDocumentsListFragment :
    BaseFragment(),
    Validatable,
    BelsaroComponent {

    /**
     * Bound from the inflated root view, so it is usable only between onViewCreated and view
     * destruction.
     */
    private val binding: ArgFragmentUploadedDocumentsListBinding by viewBinding(ArgFragmentUploadedDocumentsListBinding::bind)

    // Shared with the hosting activity
    private val viewModel: FormFilesViewModel by activityViewModel()

    /**
     * Reading this before setupRecyclerView runs throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: UploadedDocumentsAdapter

    // Validatable
    override fun isValid(): Boolean {
        // Checking validity also navigates back by popping the back stack.
        findNavController().popBackStack()
        return true
    }

    // Setup

    private fun setupBackButton() {
        // The handler casts the activity to BelsaroMainActivity, so this fragment must be hosted by
        // it.
        binding.navigationBar.setBackButtonClickListener(::onBackButtonClicked)
    }

    private fun setupRecyclerView() {
        adapter = UploadedDocumentsAdapter()
        binding.filesRecyclerView.layoutManager =
            SafeGridLayoutManager(requireContext())
        binding.filesRecyclerView.adapter = adapter
    }

    // Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = try {
        inflater.inflate(R.layout.arg_fragment_uploaded_documents_list, container, false)
    } catch (e: Exception) {
        reportException(e)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = try {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        setupRecyclerView()
        // Observation starts after setupRecyclerView, so the adapter is already assigned when
        // entries are delivered. The viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.files.observe(viewLifecycleOwner, ::onDocumentsEntriesReceived)
    } catch (e: Exception) {
        reportException(e)
    }

    // Interactions

    private fun onBackButtonClicked(view: View) {
        (requireActivity() as BelsaroMainActivity).onBackPressedDispatcher.onBackPressed()
    }

    private fun onDocumentsEntriesReceived(entries: List<UploadedDocumentEntry>?) {
        // A null list stays null, and a non-null list passes on all of its entries.
        DocumentsEntriesCallback(this)(entries?.take(Int.MAX_VALUE))
    }

}
