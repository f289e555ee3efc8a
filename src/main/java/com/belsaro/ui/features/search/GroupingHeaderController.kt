/*
 * Switches the search screen into grouping mode for one link item and drives the header in that
 * mode. enterGroupingMode clears the view model's results, starts loading the group's items,
 * replaces the default header with the grouping header, and re-anchors the results list below it.
 * All the lateinit properties must be assigned before enterGroupingMode runs.
 * searchModel.lastResult must already hold a result, because the header and nav bar read it with
 * requireNotNull. Typing in the grouping field goes to performSearch through SearchTextWatcher,
 * and focusing the field collapses the title into a search bar with an animated layout change.
 */
package com.belsaro.ui.features.search

import android.view.View
import android.transition.ChangeBounds
import android.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.viewModelScope
import com.belsaro.R
import com.belsaro.LinkSession
import com.belsaro.common.extensions.showKeyboard
import com.belsaro.databinding.ArgFragmentSearchBinding
import com.belsaro.ui.components.BelsaroEditText
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.utils.setCircleResource
import com.belsaro.ui.utils.NavigationAction
import kotlinx.coroutines.launch

/**
 * Controls the transformation / actions of the header when in grouping mode
 */
internal class GroupingHeaderController(private val config: LinkSession) {

    lateinit var groupingLinkItemId: String
    lateinit var binding: ArgFragmentSearchBinding
    lateinit var searchModel: SearchViewModel
    /**
     * Called with the new text on every change in the grouping search field.
     */
    lateinit var performSearch: (String) -> Unit
    /**
     * Run by the nav bar's back or close button, whichever backOrCloseAction selects.
     */
    lateinit var handleBack: () -> Unit

    /**
     * Check if need to display back button instead of close button in the nav bar
     *
     * @return Back unless the session is refreshing, else Close
     */
    private val backOrCloseAction by lazy {
        // Being lazy, isRefreshing is read once on first use, and later changes do not switch the
        // button.
        when {
            !config.isRefreshing -> NavigationAction.BACK
            else -> NavigationAction.CLOSE
        }
    }

    fun enterGroupingMode() {
        // Clear all existing data before reloading
        val binding = binding
        with(searchModel){
            // Old results are cleared first, so the previous list is not shown while the grouping
            // items load.
            linkItems = null
            linkItemViews.value = listOf()
            publishResults(null)

            // Reload grouping items
            query = groupingLinkItemId
            term = null
            // The load runs in viewModelScope, so it can still be running after the header setup
            // below has finished.
            viewModelScope.launch{
                SearchRequestLoader( this@with,
                    query = null,
                    filter = null
                ).load()
            }
        }

        // Setup visibility
        setupHeader()
        setupNavBar()
        binding.searchItemsContainer.visibility = View.VISIBLE

        // Remove the link between the recycler and the default header, replacing it with the grouping
        // Header
        ConstraintSet().run {
            // Cloning keeps every other constraint of the root, and only the list's top is
            // detached and re-attached to the bottom of the grouping header.
            clone(binding.root)

            clear(binding.searchItemsContainer.id, ConstraintSet.TOP)
            connect(binding.searchItemsContainer.id, ConstraintSet.TOP, binding.groupingHeader.id, ConstraintSet.BOTTOM)
            applyTo(binding.root)
        }
    }

    /**
     * Configures the header to display the grouping information
     */
    private fun setupHeader() {
        val binding = binding
        with(binding) {
            // Set visibility
            searchHeader.visibility = View.GONE
            groupingHeader.visibility = View.VISIBLE

            // Add labels
            groupingTitle.text = requireNotNull(searchModel.lastResult).dataPartner.partnerName
            // When the partner has no grouping description, the subtitle falls back to a formatted
            // string built from the partner name.
            groupingSubtitle.text = requireNotNull(searchModel.lastResult).dataPartner.groupingDescription
                ?: root.context.getString(
                    R.string.arg_search_grouping_subtitle,
                    requireNotNull(searchModel.lastResult).dataPartner.partnerName
                )

            // Add search input
            searchInput.visibility = View.GONE
            groupingSearchEditText.run {
                hint = root.context.getString(
                    R.string.arg_search_grouping_input_hint,
                    requireNotNull(searchModel.lastResult).dataPartner.partnerName
                )
                // Focus changes go to onSearchFocusChanged, which acts only when focus is gained.
                setOnFocusChangeListener { view: View, isFocused: Boolean ->
                    onSearchFocusChanged(this, view, isFocused)
                }
                // Each edit in this field is forwarded through the watcher to performSearch.
                addTextChangedListener(SearchTextWatcher(this@GroupingHeaderController))
            }
        }
    }

    /**
     * Configures the navbar to display the correct information
     */
    private fun setupNavBar() {
        val binding = binding
        with(binding.navigationBar) {

            // Set logo
            navBarLinkItemLogoView.visibility = View.VISIBLE
            val linkItem = requireNotNull(searchModel.lastResult).dataPartner
            // A standalone provider with no logo URL gets the fixed no-integration drawable. Every
            // other partner is bound with its logo URL and name, including a standalone provider
            // that does have a URL.
            if (linkItem.isStandaloneProvider && linkItem.logoUrl == null) {
                navBarLinkItemLogoView.setCircleResource(
                    R.drawable.arg_ic_link_item_no_integration
                )
            } else {
                navBarLinkItemLogoView.bindLogo(
                    LinkItemIcon(
                        linkItem.logoUrl,
                        linkItem.partnerName
                    )
                )
            }

            // Set close / back
            val backListener = View.OnClickListener { view: View ->
                handleBack()
            }
            // Both buttons call handleBack, and only the button that receives the listener
            // differs.
            when (backOrCloseAction) {
                NavigationAction.BACK -> setBackButtonClickListener(backListener)
                NavigationAction.CLOSE -> setCloseButtonClickListener(backListener)
                else -> {}
            }
        }
    }

    private fun onSearchFocusChanged(
        editText: BelsaroEditText,
        view: View,
        isFocused: Boolean
    ) {
        // Losing focus does nothing here, so the collapsed layout stays after the field loses
        // focus.
        if (isFocused) {
            editText.showKeyboard()
            val binding = binding
            with(binding) {
                // Replace the grouping header items with the search input
                groupingHeader.run {
                    // The title and subtitle are removed from the header rather than hidden, which
                    // leaves the edit text alone in the container.
                    removeView(groupingTitle)
                    removeView(groupingSubtitle)
                    ConstraintSet().run {
                        clone(binding.groupingHeader)

                        // Move search input to the top of its container
                        clear(groupingSearchEditText.id, ConstraintSet.TOP)
                        // The edit text is pinned at the arg_8dp offset below the header's top and
                        // stretched between its left and right edges.
                        connect(
                            groupingSearchEditText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                            binding.root.context.resources
                                .getDimensionPixelOffset(R.dimen.arg_8dp)
                        )
                        connect(groupingSearchEditText.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        connect(
                            groupingSearchEditText.id, ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
                        )
                        applyTo(groupingHeader)
                    }

                    // Start animating to that layout
                    TransitionManager.beginDelayedTransition(
                        binding.root,
                        ChangeBounds()
                    )
                }
            }
        }
    }
}
