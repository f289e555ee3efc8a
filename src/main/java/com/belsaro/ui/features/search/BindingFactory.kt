/*
 * Turns the inflated search screen root into an ArgFragmentSearchBinding by looking up each
 * required child view by resource ID and passing them all to the binding constructor. Because it
 * implements Function1<View, ArgFragmentSearchBinding>, it can be handed over as a plain function
 * value, as SearchFragment does with viewBinding(BindingFactory). Each lookup fails fast with a
 * NullPointerException naming the missing resource, so a layout lacking any of these IDs never
 * yields a partially filled binding. The root itself is cast rather than looked up, so the layout
 * root must be a ConstraintLayout.
 */
package com.belsaro.ui.features.search

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belsaro.R
import com.belsaro.databinding.ArgFragmentSearchBinding
import com.belsaro.ui.components.BelsaroEditText
import com.belsaro.ui.components.BelsaroNavigationBar
import com.belsaro.ui.components.BelsaroTextView

/**
 * A stateless singleton: nothing is kept between calls, and every invoke builds a fresh binding
 * from the view it is given.
 */
internal object BindingFactory : Function1<View, ArgFragmentSearchBinding> {
    /**
     * Lookups run one after another, and the first missing ID throws, so later IDs are not checked
     * in that call. The error message uses getResources().getResourceName, which gives the full
     * "package:id/entryName" form of the ID.
     */
    override fun invoke(rootView: View): ArgFragmentSearchBinding {
        // findChildViewById takes its generic type from the declared variable type, so a view that
        // has this ID but is not a SearchCategoryTabsView fails at this assignment with a
        // ClassCastException, not with the NullPointerException below.
        val categorySelector: SearchCategoryTabsView = ViewBindings.findChildViewById(rootView, R.id.categorySelector)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.categorySelector)),
            )

        val categorySelectorBorder: View = ViewBindings.findChildViewById(rootView, R.id.categorySelectorBorder)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.categorySelectorBorder)),
            )

        // The category tabs sit inside this horizontal scroller, and both are required separately.
        val categorySelectorContainer: HorizontalScrollView =
            ViewBindings.findChildViewById(rootView, R.id.categorySelectorContainer)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.categorySelectorContainer)),
                )

        val groupingHeader: ConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.groupingHeader)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.groupingHeader)),
            )

        // The editable field shown in the grouping header, typed as the project's own
        // BelsaroEditText.
        val groupingSearchEditText: BelsaroEditText =
            ViewBindings.findChildViewById(rootView, R.id.groupingSearchEditText)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.groupingSearchEditText)),
                )

        val groupingSubtitle: BelsaroTextView = ViewBindings.findChildViewById(rootView, R.id.groupingSubtitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.groupingSubtitle)),
            )

        val groupingTitle: BelsaroTextView = ViewBindings.findChildViewById(rootView, R.id.groupingTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.groupingTitle)),
            )

        // SearchFragment.setupLinkItemsList later gives this RecyclerView its adapter and layout
        // manager.
        val linkItemsRecyclerView: RecyclerView = ViewBindings.findChildViewById(rootView, R.id.linkItemsRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.linkItemsRecyclerView)),
            )

        // SearchFragment calls setConnectedAccountsVisibility on this bar in both of its
        // non-grouping branches.
        val navigationBar: BelsaroNavigationBar = ViewBindings.findChildViewById(rootView, R.id.navigationBar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.navigationBar)),
            )

        val searchHeader: ConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.searchHeader)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.searchHeader)),
            )

        val searchHeaderFader: ImageView = ViewBindings.findChildViewById(rootView, R.id.searchHeaderFader)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.searchHeaderFader)),
            )

        val searchHintContainer: ConstraintLayout =
            ViewBindings.findChildViewById(rootView, R.id.searchHintContainer)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.searchHintContainer)),
                )

        val searchHintLabel: BelsaroTextView = ViewBindings.findChildViewById(rootView, R.id.searchHintLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.searchHintLabel)),
            )

        // The search field as the SearchInput component, distinct from the grouping header's edit
        // text.
        val searchInput: SearchInput = ViewBindings.findChildViewById(rootView, R.id.searchInput)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.searchInput)),
            )

        val searchItemsContainer: ConstraintLayout =
            ViewBindings.findChildViewById(rootView, R.id.searchItemsContainer)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.searchItemsContainer)),
                )

        // findChildViewById searches only the children below rootView and never rootView itself,
        // so the root is taken by a cast instead. A root of any other type throws
        // ClassCastException here, after all the earlier lookups have already succeeded.
        val searchRoot: ConstraintLayout = rootView as ConstraintLayout

        val searchTitle: BelsaroTextView = ViewBindings.findChildViewById(rootView, R.id.searchTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.searchTitle)),
            )

        val shadowLine: ConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.shadowLine)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.shadowLine)),
            )

        // The constructor call below is positional, and several arguments share a type
        // (ConstraintLayout, BelsaroTextView). Swapping two of them would still compile but would
        // wire the wrong views, so the argument order must follow the binding's constructor.
        val suggestionsGrid: SuggestionsGridView = ViewBindings.findChildViewById(rootView, R.id.suggestionsGrid)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.suggestionsGrid)),
            )

        // The root layout is passed both as the binding root and as the searchRoot view.
        return ArgFragmentSearchBinding(
            searchRoot,
            categorySelector,
            categorySelectorBorder,
            categorySelectorContainer,
            groupingHeader,
            groupingSearchEditText,
            groupingSubtitle,
            groupingTitle,
            linkItemsRecyclerView,
            navigationBar,
            searchHeader,
            searchHeaderFader,
            searchHintContainer,
            searchHintLabel,
            searchInput,
            searchItemsContainer,
            searchRoot,
            searchTitle,
            shadowLine,
            suggestionsGrid,
        )
    }
}
