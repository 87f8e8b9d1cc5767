/*
 * Shows the lounge passes the user has added, with a header that opens a date-period screen and
 * displays the chosen range. On view creation it attaches the adapter and filter tap, asks the
 * shared view model to load added passes, and then observes the passes resource and the filter
 * range against the view lifecycle. A loading result starts the shimmer. An error result stops it
 * and reports the exception. A success result shows either the list or an empty-state label.
 * Toolbar navigation pops the back stack, or finishes the activity when there is nothing to pop.
 */
package kz.calsavo.app.ui.main.lounge

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.FragmentAddedPassesBinding
import kz.calsavo.app.domain.lounge.PassesCardItem
import kz.calsavo.app.ui.main.lounge.adapter.PassesCardAdapterItemDelegate
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import java.util.Date

class AddedPassesFragment : BaseFragment(R.layout.fragment_added_passes) {

    /**
     * Koin's getSharedViewModel ties the view model to the hosting activity, so other fragments of
     * that activity see the same addedPasses and filterDateRange. NONE skips locking because the
     * lazy value is only read from main-thread lifecycle callbacks.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<PremierLoungeViewModel>()
    }
    private val binding by viewBindingFragment<FragmentAddedPassesBinding>()
    /**
     * The adapter is created once per fragment instance and is reused if the view is destroyed and
     * rebuilt.
     */
    private val passesAdapter by lazy {
        CompositeAdapter(PassesCardAdapterItemDelegate())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        observeViewModel()
        setListeners()
    }
    private fun initRv() {
        binding.rvCardPasses.adapter = passesAdapter
        with(binding.clFilter) {
            setSafeOnClickListener {
                // This screen only navigates away here. The chosen range reaches it later through
                // the filterDateRange observer.
                findNavController().navigate(R.id.lounge_period)
            }
        }
    }

    private fun observeViewModel() {
        // The load is requested every time the view is created. The observers use
        // viewLifecycleOwner so they detach with the view and are not stacked on return from the
        // back stack.
        viewModel.handleAddedPasses()
        viewModel.addedPasses.observe(viewLifecycleOwner, ::onAddedPasses)
        viewModel.filterDateRange.observe(viewLifecycleOwner, ::onSelectDate)
    }

    private fun onAddedPasses(result: Resource<List<PassesCardItem>>) {
        with(binding) {
            when (result) {
                is Resource.Loading -> {
                    shimmerPasses.startShimmer()
                }
                is Resource.Error -> {
                    shimmerPasses.hideAndStopShimmer()
                    showError(result.exception)
                }
                is Resource.Success -> {
                    rvCardPasses.show()
                    shimmerPasses.hideAndStopShimmer()
                    // An empty successful list swaps the recycler for the empty-state text rather
                    // than submitting nothing.
                    if(result.data.isEmpty()) {
                        rvCardPasses.hide()
                        tvCardPassesEmptyState.show()
                    }else{
                        rvCardPasses.show()
                        tvCardPassesEmptyState.hide()
                        passesAdapter.run {
                            submitList(result.data)
                        }
                    }
                }
            }
        }
    }

    private fun onSelectDate(range: Pair<Date, Date>) {
        with(binding) {
            // Clearing the tint list draws the filter icon with its own drawable colors once a
            // range is present.
            ivFilter.imageTintList = null
            // Each end of the pair is formatted separately by DateUtils.formatToDate and joined
            // with " - ", first date on the left.
            tvDateFilter.text = "${DateUtils.formatToDate(range.first)} - ${DateUtils.formatToDate(range.second)}"
        }
    }

    private fun setListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            // navigateUp returns false when the graph has no destination to go back to, and only
            // then is the activity closed.
            if(!findNavController().navigateUp()) {
                handleBackPress()
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // The activity can be null if the fragment is already detached, in which case nothing is
        // finished.
        activity?.finish()
    }
}
