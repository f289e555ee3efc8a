/*
 * A full-screen option list driven by an activity-scoped OptionPickerViewModel. That view model
 * supplies the options, the title key and the filtering flag, and it receives the chosen item.
 * Tapping an item stores it as selectedOption and then dispatches back, so the screen underneath
 * can read the choice from the same view model. Each time the view is created, the fragment builds
 * a new adapter, fills it from the view model and wires up the search field's text watcher and
 * clear tracking.
 */
package com.belsaro.ui.features.common

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.common.extensions.attachClearButtonIfPresent
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.databinding.ArgFragmentOptionPickerBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.search.SearchTransitions
import com.belsaro.ui.utils.ScrollShadowHelper
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class OptionPickerFragment :
    BaseFragment(R.layout.arg_fragment_option_picker),
    Validatable,
    BelsaroComponent {
    private val binding: ArgFragmentOptionPickerBinding by viewBinding(ArgFragmentOptionPickerBinding::bind)

    /**
     * Activity scope lets the screen that opened the picker share this same instance, along with
     * its options and selection.
     */
    private val viewModel: OptionPickerViewModel by activityViewModel()

    /**
     * A fresh adapter is created in each onViewCreated. The field stays null until the first view
     * exists.
     */
    @JvmField
    internal var adapter: OptionPickerAdapter? = null
    private val analyticsTracker: LinkEventTracker by inject()
    @JvmField
    internal var searchEnabled: Boolean = true

    /**
     * Validation here has a side effect: it pops the back stack and then always reports the screen
     * as valid.
     */
    override fun isValid(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Hides the keyboard again when returning to the screen, not only on first creation.
        this.view?.hideKeyboard()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A translation Z of 2 raises this view above sibling views with lower elevation during
        // transitions.
        ViewCompat.setTranslationZ(view, 2f)
        view.hideKeyboard()

        searchEnabled = true

        // Picking an option stores it on the shared view model and closes the picker.
        adapter =
            OptionPickerAdapter(
                roundCorners = viewModel.isFiltering,
            ) { item ->
                viewModel.selectedOption = item
                // Closes the picker through the back dispatcher, the same path the navigation
                // bar's back button uses.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

        binding.navigationBar.title = viewModel.selectedKey
        val options = viewModel.options
        // The adapter's items are replaced in place, by clearing and then adding all options,
        // followed by a full refresh.
        adapter?.items?.run {
            clear()
            addAll(options)
        }
        adapter?.notifyDataSetChanged()

        // The watcher receives this fragment and the binding, so it can act on the list as the
        // query changes.
        binding.searchEditText.addTextChangedListener(OptionPickerTextWatcher(this, binding))
        binding.searchEditText.attachClearButtonIfPresent(
            onFocusChanged = SearchTransitions.factory(binding.navigationBar, binding.screenView),
            onClear = TrackSearchClearedRef(analyticsTracker),
        )
        bindBackButton()
        binding.list.run {
            // A vertical grid with a span count of 1 behaves as a single-column list.
            layoutManager =
                GridLayoutManager(context, 1, RecyclerView.VERTICAL, false)

            adapter = this@OptionPickerFragment.adapter
            adapter?.notifyDataSetChanged()
        }
        // Links the list's scrolling to the shadow line. The helper instance is not kept in a
        // field.
        ScrollShadowHelper(binding.list, binding.shadowLine)
    }

    private fun bindBackButton() {
        binding.navigationBar.setBackButtonClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
