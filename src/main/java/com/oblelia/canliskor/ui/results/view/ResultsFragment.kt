/*
 * Shows a filterable results screen, with a Compose view for the results and a RecyclerView of
 * branch filters. On view creation it loads the filters passed as navigation arguments into its
 * view model and picks the branch to select: the saved one, or the default, which it also toggles
 * on. It then starts collectors on the view lifecycle that mirror loading, filter and refresh
 * states into the UI. Live, favourite and branch clicks go through toggleFilter, while the date
 * filter navigates to a separate screen whose pick comes back as a fragment result. Each resume
 * also refreshes the shared download button state.
 */
package com.oblelia.canliskor.ui.results.view

import android.os.Bundle
import android.view.View
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.oblelia.canliskor.R
import com.oblelia.canliskor.databinding.FragmentResultsBinding
import com.oblelia.canliskor.ui.main.viewmodel.MainViewModel
import com.oblelia.canliskor.ui.results.viewmodel.ResultsFragmentViewModel
import com.oblelia.canliskor.utils.SnappingLinearLayoutManager
import app.results.BaseLayoutFragment
import app.results.BranchFilterAdapter
import app.results.BooleanStateCollector
import app.results.DateFilterResultListener
import app.results.EventClickReference
import app.results.FavoriteUpdateReference
import app.results.ResultsFragmentArgs
import app.results.ResultsStateCollector
import app.results.ResultsToDateFilterDirections
import filter.ResultsFilter
import app.results.startObservations
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class ResultsFragment : BaseLayoutFragment(R.layout.fragment_results), SearchView.SearchViewListener {

    private val viewBinding by viewBinding(FragmentResultsBinding::bind)
    val viewModel: ResultsFragmentViewModel by viewModels()
    /**
     * Scoped to the activity, so this fragment shares one MainViewModel instance with the
     * activity's other screens.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val args: ResultsFragmentArgs by navArgs()
    var branchesAdapter: LazyListState? = null
    private var dateAdapter: Job? = null

    /**
     * The fragment outlives its view, so references tied to the old view are dropped here and
     * don't carry over to the next one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        branchesAdapter = null
        dateAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an install or removal done while the screen was away shows up
        // when the user returns.
        mainViewModel.updateDownloadButtonState(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.resultsComposeView.setContent {
            ResultsFragmentView()
        }

        // The branch lookups below read the filters response, so it is stored first.
        viewModel.setFiltersResponse(args.filters)

        val selectedBranchFilter = viewModel.selectedBranchFilter()
        if (selectedBranchFilter != null) {
            viewModel.refreshResults()
            val filtersResponse = viewModel.filtersResponseState.value
            // indexOf gives -1 when the saved branch is not in the list; 0 is used only when the
            // response or its branches are null.
            val index = filtersResponse?.branches?.indexOf(selectedBranchFilter) ?: 0
            setupBranchList(index)
        } else {

            val defaultFilterIndex = viewModel.defaultFilterIndex(false)
            setupBranchList(defaultFilterIndex)
            // defaultFilterIndex must be a valid index into args.filters.branches, or this lookup
            // throws.
            viewModel.toggleFilter(ResultsFilter.Branch(args.filters.branches[defaultFilterIndex]))
        }

        setFragmentResultListener(DATE_FILTER, DateFilterResultListener(this))

        // Each collector suspends for as long as its flow runs, so each needs its own launch or
        // the later ones would never start; all are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                collectLoadingState()
            }
            launch {
                collectResultsState()
            }
            launch {
                collectEvents()
            }
            launch {
                startObservations()
            }
        }
    }

    override fun onLiveFilterClick() {
        viewModel.toggleFilter(ResultsFilter.Live)
    }

    override fun onDateFilterClick() {
        val selectedDateFilterIndex: Int =
            viewModel.selectedDateFilter()?.let { args.filters.dates.indexOf(it) } ?: -1
        val action = ResultsToDateFilterDirections(args.filters, selectedDateFilterIndex)
        findNavController().navigate(action)
    }

    override fun onFavFilterClick() {
        viewModel.toggleFilter(ResultsFilter.Favorite)
    }

    override fun onSearchFilterToggled(isVisible: Boolean) {
        viewModel.setRefreshing(isVisible)
    }

    private fun setupBranchList(defaultSelectedPosition: Int) {
        val layoutManager = SnappingLinearLayoutManager(requireContext())
        viewBinding.branchesRecyclerView.apply {
            this.layoutManager = layoutManager
            adapter = BranchFilterAdapter(
                args.filters.branches,
                defaultSelectedPosition
            ) { branch, index ->
                viewModel.toggleFilter(ResultsFilter.Branch(branch))
                // A branch tap clears the refreshing flag, the same flag the search toggle sets.
                viewModel.setRefreshing(false)
                viewLifecycleOwner.lifecycleScope.launch {
                    viewBinding.branchesRecyclerView.smoothScrollToPosition(index)
                }
            }
        }
    }

    @Composable
    private fun ResultsFragmentView() {
        Surface(modifier = Modifier.background(Color.White)) {
            ResultsViewPagerScreen(viewModel = viewModel, EventClickReference(this), FavoriteUpdateReference(this))
        }
    }

    /** The spinner shown over the list while results load. */
    @Suppress("UNUSED_PARAMETER")
    fun LoadingOverlay(composer: Composer, changed: Int) {
        viewBinding.loadingLayout.isVisible = viewModel.isLoadingView.value
    }

    /** The banner has no target of its own, so a tap on it refreshes the results. */
    fun onBannerClicked() {
        viewModel.refreshResults()
    }

    val binding get() = viewBinding

    suspend fun collectLoadingState() {
        viewModel.isLoadingView.collect { isLoading ->
            viewBinding.loadingLayout.isVisible = isLoading
        }
    }

    suspend fun collectResultsState() {
        // A new ResultsStateCollector is built for each emitted filter set.
        viewModel.activeFiltersView.collect { filter ->
            ResultsStateCollector(this).emit(filter)
        }
    }

    suspend fun collectEvents() {
        viewModel.refreshingView.collect { isRefreshing ->
            BooleanStateCollector(this).emit(isRefreshing)
        }
    }

    /**
     * Holds the key under which onViewCreated registers the date filter result listener.
     */
    companion object {
        /** The fragment result that carries the date picked in the date filter sheet. */
        const val DATE_FILTER = "date.filter.request"
    }
}
