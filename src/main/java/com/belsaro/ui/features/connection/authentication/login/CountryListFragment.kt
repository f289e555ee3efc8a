/*
 * Shows a single-column list of countries held by a view model shared with the host activity, with
 * a search field and a back button. onViewCreated builds the adapter from the view model's
 * countries, wires the search watcher and clear button, and attaches a scroll shadow. onResume
 * applies configureView again.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.belsaro.R
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.common.extensions.attachClearButtonIfPresent
import com.belsaro.common.extensions.configureView
import com.belsaro.databinding.ArgFragmentCountryListBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.search.SearchTransitions
import com.belsaro.ui.utils.ScrollShadowHelper
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.inject

internal class CountryListFragment : BaseFragment(), Validatable, BelsaroComponent {
    private val binding by viewBinding(ArgFragmentCountryListBinding::bind)
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws.
     */
    internal lateinit var countryListAdapter: CountryListAdapter

    /**
     * Scoped to the activity, so the countries outlive this fragment's view and are shared with
     * other fragments of that activity.
     */
    internal val viewModel: CountryListViewModel by activityViewModel()
    private val analytics: LinkEventTracker by inject()

    internal var isFirstLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.arg_fragment_country_list, container, false)

    override fun onResume() {
        super.onResume()
        view?.let { configureView(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Elevation 2 draws this view above siblings with a lower translationZ.
        ViewCompat.setTranslationZ(view, 2f)

        configureView(view)

        // Reset on every view creation, since the fragment instance can outlive its view.
        isFirstLoad = true
        countryListAdapter = CountryListAdapter(CountrySelectionLambda(this))
        countryListAdapter.setItems(viewModel.countries)

        binding.apply {
            searchEditText.addTextChangedListener(
                SearchTextWatcher(this@CountryListFragment, this)
            )
            searchEditText.attachClearButtonIfPresent(
                onFocusChanged = SearchTransitions.factory(navigationBar, countryListView),
                onClear = TrackSearchClearedReference(analytics)
            )

            setupBackButton()

            countryList.apply {
                // A span count of 1 makes the grid lay out as a plain vertical list.
                layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
                adapter = countryListAdapter
                countryListAdapter.notifyDataSetChanged()
            }


            ScrollShadowHelper(countryList, shadowLine)
        }
    }

    /**
     * Always pops the back stack and reports true.
     */
    override fun isValid(): Boolean {
        findNavController().popBackStack()
        return true
    }

    fun setupBackButton() {
        binding.navigationBar.setBackButtonClickListener {
            // Goes through the dispatcher so registered back callbacks run before the default back
            // handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
