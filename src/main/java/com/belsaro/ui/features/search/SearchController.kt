/*
 * Connects a search screen's view binding to a SearchViewModel. After every lateinit field is
 * assigned, onViewCreated observes the suggestion categories, rebuilds the category chips,
 * measures the layout and configures the suggestions grid. searchState holds the current
 * SearchMode. Focus resets, the back button and the scroll handlers read it to choose between
 * suggestions and search behaviour. layoutState is either already precalculated or measured once
 * the root has been laid out; until then measurement waits on a layout listener. Tapping a chip
 * writes that category's suggestions into searchResults, which the active SuggestionsListObserver
 * displays.
 */
package com.belsaro.ui.features.search

import android.animation.AnimatorSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.AnalyticsListItem
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.common.extensions.locationOf
import com.belsaro.common.extensions.resolveText
import com.belsaro.databinding.ArgFragmentSearchBinding
import com.belsaro.extension.dpToPx
import com.belsaro.ui.features.search.model.CategoryAndSuggestions
import com.belsaro.ui.features.search.model.CategoryAndSuggestions.SuggestionCategory
import com.belsaro.ui.utils.playTranslationY
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.launch

internal class SearchController(
    private val config: LinkSession,
) {
    /**
     * Every lateinit property below must be assigned before onViewCreated runs; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ArgFragmentSearchBinding
    lateinit var searchModel: SearchViewModel
    lateinit var suggestionsAdapter: SearchSuggestionsAdapter
    lateinit var trackEventManager: LinkEventTracker
    lateinit var performSearch: (String) -> Unit
    lateinit var closeSdk: () -> Unit

    /**
     * Position in categoryChips of the selected chip. It is kept when the chips are rebuilt, so
     * the chip at the same position is marked selected again.
     */
    private var selectedCategoryIndex: Int = 0
    internal var layoutState: SearchAndSuggestionsLayoutState = SearchAndSuggestionsLayoutState.EMPTY

    private val categoryChips = mutableListOf<SearchCategoryTabButton>()
    /**
     * Kept so the previous observer can be removed before a new one is registered. This leaves at
     * most one observer from this controller on searchResults at a time.
     */
    private var activeResultsObserver: SuggestionsListObserver? = null
    internal val searchState = SearchTransitionController()

    private fun bindTitle() {
        binding.searchTitle.text = config.accountResponse?.body?.searchInputPlaceholder ?: ""
        binding.searchHeader.setOnClickListener { resetSearchFocus() }
    }

    private fun observeImeVisibility() {
        // Captured by the listener so the height stretch runs only on the first layout pass where
        // the keyboard is visible.
        var imeAlreadyDisplayedAtLeastOnce = false

        with(binding) {
            // The first time the keyboard shows, the hint container is stretched down to the bottom of the root.
            root.viewTreeObserver.addOnGlobalLayoutListener {
                if (imeAlreadyDisplayedAtLeastOnce) return@addOnGlobalLayoutListener
                // Insets can be null before the view is attached; comparing to true treats that
                // case as keyboard not visible.
                val isImeVisible = ViewCompat.getRootWindowInsets(root)
                    ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                if (!isImeVisible) return@addOnGlobalLayoutListener
                if (imeAlreadyDisplayedAtLeastOnce) return@addOnGlobalLayoutListener
                imeAlreadyDisplayedAtLeastOnce = true

                searchHintContainer.updateLayoutParams {
                    // For example, a 2000 px root and a 120 px top margin give a height of 1880
                    // px. A margin of 0 is used when the params carry no margins.
                    height = root.height - ((this as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                }
            }
        }
    }

    private fun setupRecyclerListeners() {
        with(binding.linkItemsRecyclerView) {
            setOnTouchListener { _, _ ->
                resetSearchFocus()
                // Returning false leaves the touch unconsumed, so the list still scrolls after
                // focus is cleared.
                false
            }

            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (searchState.getState() === SearchMode.SEARCH) {
                            val currentScrollOffset = recyclerView.computeVerticalScrollOffset()
                            val alpha =
                                min(abs(currentScrollOffset.toFloat() / 40.0), 1.0).coerceAtLeast(0.0)
                            binding.shadowLine.alpha = alpha.toFloat()
                        }
                    }
                }
            )
        }
    }

    /**
     * Copies layoutState onto the grid, fixes the grid's height to containerHeight and installs
     * the scroll and visibility callbacks before setup receives the adapter.
     */
    internal fun setupSuggestionsGrid() {
        with(binding.suggestionsGrid) {
            layoutState = this@SearchController.layoutState

            updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = this@SearchController.layoutState.containerHeight
            }

            ConstraintSet().apply {
                clone(binding.root)
                // The bottom constraint is cleared so it cannot stretch the grid away from the
                // fixed height set just above.
                clear(binding.suggestionsGrid.id, ConstraintSet.BOTTOM)
                applyTo(binding.root)
            }

            positionChangeOutcomeListener = object : SuggestionsGridView.PositionChangeOutcomeListener {
                override fun onConnectedAccountsVisibilityChanged(visible: Boolean) {
                    searchState.connectedAccountsVisible = visible
                    searchState.binding.navigationBar.setConnectedAccountsVisibility(
                        when (searchState.getState()) {
                            SearchMode.SEARCH -> false
                            // In SEARCH mode the connected accounts entry stays hidden. The
                            // reported visibility is still stored, so SUGGESTIONS mode can show it
                            // again.
                            SearchMode.SUGGESTIONS -> searchState.connectedAccountsVisible
                        }
                    )
                }

                override fun onScrollOffsetChanged(scrollOffset: Float) {
                    if (searchState.getState() != SearchMode.SUGGESTIONS) return

                    // The header moves up by the grid's scroll while the fader moves the opposite
                    // way. For example, a scrollOffset of 30 puts the header at -30 and the fader
                    // at +30. Duration 0 applies this at once.
                    val offset = -scrollOffset
                    searchState.headerOffset = offset
                    AnimatorSet().apply {
                        playTranslationY(binding.searchHeader, offset)
                        playTranslationY(binding.searchHeaderFader, scrollOffset)
                        duration = 0
                        start()
                    }
                }

                override fun onScrollUsed() {
                    trackEventManager.analytics.track(ActionEvent.SCROLL_USED, emptyMap())
                }
            }

            setup(suggestionsAdapter)
        }
    }

    /**
     * Rebinds the navigation bar action for the current mode, so it has to be called again after
     * each mode change, as resetSearchFocus does.
     */
    internal fun updateBackButton() {
        with(binding.navigationBar) {
            when (searchState.getState()) {
                SearchMode.SEARCH -> setBackButtonClickListener {
                    // Clearing the text first makes resetSearchFocus see an empty query, so it
                    // switches back to SUGGESTIONS.
                    binding.searchInput.text = ""
                    resetSearchFocus()
                }
                SearchMode.SUGGESTIONS -> setCloseButtonClickListener { closeSdk() }
            }
        }
    }

    internal fun resetSearchFocus() {
        binding.searchInput.clearFocus()
        hideKeyboard(binding.root)
        // A non-empty query leaves the mode as it is; only an empty query returns to SUGGESTIONS
        // and rebinds the back button.
        val state = if (binding.searchInput.text.isEmpty()) SearchMode.SUGGESTIONS else SearchMode.SEARCH
        if (state === SearchMode.SUGGESTIONS) {
            searchState.setMode(SearchMode.SUGGESTIONS)
            updateBackButton()
        }
    }

    fun onViewCreated(lifecycleOwner: LifecycleOwner) {
        // searchState gets the binding and scope first, because applyStateAnimation and the mode
        // handlers below use them.
        searchState.binding = binding
        searchState.coroutineScope = lifecycleOwner.lifecycleScope

        searchModel.searchItems.observe(lifecycleOwner) { itemsPerFilter ->
            binding.categorySelectorBorder.isVisible = true
            binding.suggestionsGrid.isVisible = true

            val filterButtons = itemsPerFilter.map { it.category }
            // With zero or one category the selector row is hidden and no chips are built.
            if (filterButtons.size <= 1) {
                binding.categorySelectorContainer.isGone = true
            } else {
                val tabsContainer = binding.categorySelector
                // Old chips are removed before rebuilding, so repeated emissions do not stack
                // duplicate buttons.
                categoryChips.forEach { tabsContainer.removeView(it) }
                categoryChips.clear()
                filterButtons.forEachIndexed { index, category ->
                    createCategoryChip(index, category).also { button ->
                        categoryChips.add(button)
                        tabsContainer.addView(button)
                    }
                }
            }

            updateSuggestionsLayout()

            // Each emission creates a fresh observer. The previous one is detached first so
            // results are not rendered twice.
            val searchResultsObserver = SuggestionsListObserver(lifecycleOwner, binding.suggestionsGrid, this)
            activeResultsObserver?.let { searchModel.searchResults.removeObserver(it) }
            activeResultsObserver = searchResultsObserver
            searchModel.searchResults.observe(lifecycleOwner, searchResultsObserver)

            // Each key gets that category's partner ids and names, or an empty list when the
            // category is absent from the emission.
            trackEventManager.analytics.track(
                ActionEvent.SUGGESTIONS_PRESENTED,
                mapOf(
                    "suggestionsPopular" to itemsPerFilter.toAnalyticsItems(SuggestionCategory.Popular),
                    "suggestionsEmployers" to itemsPerFilter.toAnalyticsItems(SuggestionCategory.Employer),
                    "suggestionsGig" to itemsPerFilter.toAnalyticsItems(SuggestionCategory.Gig),
                    "suggestionsBenefits" to itemsPerFilter.toAnalyticsItems(SuggestionCategory.Benefits),
                    "suggestionsPayrollProviders" to itemsPerFilter.toAnalyticsItems(
                        SuggestionCategory.Payroll
                    ),
                )
            )
        }

        searchModel.clearEventLive.observe(lifecycleOwner, SearchSuccessHandler(this))

        bindTitle()
        with(binding.searchInput) {
            onFocusChanged = InputFocusHandler(this@SearchController)
            onTextChanged = SearchQueryWatcher(this@SearchController)
            onClear = OnBooleanResultCallback(this@SearchController)
        }
        setupRecyclerListeners()
        observeImeVisibility()
        updateBackButton()
        searchState.applyStateAnimation()

        // Suggestions load only when categories are enabled (true when there is no account body),
        // the config supplied no items and nothing has loaded yet. A recreated view therefore
        // reuses existing searchItems.
        val showSuggestions = searchModel.config.accountResponse?.body?.showCategories ?: true
        if (showSuggestions && searchModel.config.items.isNullOrEmpty() && searchModel.searchItems.value == null) {
            searchModel.viewModelScope.launch { searchModel.loadSuggestions() }
        }
    }

    private fun List<CategoryAndSuggestions>.toAnalyticsItems(
        category: SuggestionCategory,
    ): List<AnalyticsListItem> {
        return firstOrNull { it.category == category }
            ?.suggestions
            .orEmpty()
            .map { AnalyticsListItem(it.partnerId, it.partnerName) }
    }

    private fun updateSuggestionsLayout() {
        when {
            layoutState.isPrecalculated -> setupSuggestionsGrid()
            // Measuring needs a finished, non-pending layout. Otherwise SearchLayoutListener is
            // attached and measurement waits for the next layout change.
            binding.root.isLaidOut && !binding.root.isLayoutRequested -> {
                val titleY = binding.searchTitle.locationOf().y
                val navigationBarY = binding.navigationBar.locationOf().y
                // The title's screen y minus the navigation bar's bottom edge, plus 10 dp. For
                // example, a title at 300 and a bar at 50 with height 100 give 150 px plus 10 dp.
                val yOffsetForTitle = titleY - (binding.navigationBar.height + navigationBarY) + 10.dpToPx()
                // Taken relative to the root so it matches the root's coordinate space; the
                // minimum unfocused top margin is then subtracted.
                val searchInputY = binding.searchInput.locationOf().y - binding.root.locationOf().y
                val searchInputMinMarginTop = binding.root.resources
                    .getDimension(R.dimen.arg_search_input_min_margin_top_to_screen_unfocused).toInt()
                val headerHeight = binding.searchHeader.height + 32.dpToPx()
                layoutState = SearchAndSuggestionsLayoutState(
                    headerHeight,
                    yOffsetForTitle,
                    searchInputY - searchInputMinMarginTop,
                    binding.suggestionsGrid.height,
                )
                setupSuggestionsGrid()
            }
            else -> binding.root.addOnLayoutChangeListener(SearchLayoutListener(this))
        }
    }

    private fun createCategoryChip(
        index: Int,
        category: SuggestionCategory,
    ): SearchCategoryTabButton {
        val context = binding.root.context
        return SearchCategoryTabButton(context, null, 0).apply {
            text = context.resolveText(category.buttonText)

            // Compared with selectedCategoryIndex so rebuilt chips keep the earlier selection.
            if (index == selectedCategoryIndex) {
                state = SearchCategoryTabButton.SearchCategoryTabButtonState.SELECTED
            }

            setOnClickListener {
                val previouslySelectedIndex = selectedCategoryIndex
                // Tapping the chip that is already selected does nothing.
                if (index == previouslySelectedIndex) return@setOnClickListener

                categoryChips[previouslySelectedIndex].state = SearchCategoryTabButton.SearchCategoryTabButtonState.IDLE
                selectedCategoryIndex = index
                categoryChips[selectedCategoryIndex].state = SearchCategoryTabButton.SearchCategoryTabButtonState.SELECTED

                // Filtering is local. The category's suggestions already in searchItems are
                // written into searchResults, or an empty list when absent, and nothing new is
                // loaded.
                searchModel.apply {
                    selectedFilter = category
                    val suggestions = searchItems.value?.firstOrNull { it.category == category }?.suggestions.orEmpty()
                    searchResults.value = suggestions
                }
            }
        }
    }
}
