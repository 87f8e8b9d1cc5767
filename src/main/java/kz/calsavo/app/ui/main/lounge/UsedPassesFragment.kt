/*
 * Shows a user's used lounge passes and a row of selectable lounge products, both driven by a
 * PremierLoungeViewModel shared with other screens. onViewCreated attaches the two adapters,
 * subscribes to three LiveData streams and sets the toolbar listener. Product taps and the
 * automatic first selection go back through selectProduct. A new date range updates the filter
 * label and calls handleUsedPasses, whose Resource result switches between shimmer, list and empty
 * state. When the nav stack cannot pop, going back finishes the activity.
 */
package kz.calsavo.app.ui.main.lounge

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.FragmentUsedPassesBinding
import kz.calsavo.app.domain.lounge.LoungeProductItem
import kz.calsavo.app.domain.lounge.UsedPassesCardItem
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.lounge.adapter.LoungeProductAdapterItemDelegate
import kz.calsavo.app.ui.main.lounge.adapter.UsedPassesCardAdapterItemDelegate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UsedPassesFragment : BaseFragment(R.layout.fragment_used_passes) {

    /**
     * Koin's sharedViewModel takes the view model from the host activity, so the selected product
     * and date range outlive this fragment's view and are seen by the period screen too.
     */
    private val viewModel by sharedViewModel<PremierLoungeViewModel>()
    private val binding by viewBindingFragment(FragmentUsedPassesBinding::bind)
    /**
     * Lazy adapters are built once per fragment instance and reattached in initRv each time the
     * view is recreated.
     */
    private val productsAdapter: CompositeAdapter<LoungeProductItem> by lazy {
        CompositeAdapter(
            LoungeProductAdapterItemDelegate(::onItemProductClick)
        )
    }
    private val passesAdapter: CompositeAdapter<UsedPassesCardItem> by lazy {
        CompositeAdapter(
            UsedPassesCardAdapterItemDelegate()
        )
    }

    private fun onItemProductClick(product: LoungeProductItem) {
        viewModel.selectProduct(product)
    }

    companion object {
        /**
         * Builds arguments holding a Parcelable Product under the key "products_action"; any
         * reader must use that exact key.
         */
        fun bundle(product: Product): Bundle =
            Bundle().apply { putParcelable("products_action", product) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRv()
        observeViewModel()
        setListeners()
    }

    private fun initRv() {
        binding.rvCardPasses.adapter = passesAdapter
        // The period screen's choice comes back through the filterDateRange observer, not through
        // a navigation result.
        binding.clFilter.setSafeOnClickListener {
            findNavController().navigate(R.id.lounge_period)
        }
        binding.rvProducts.adapter = productsAdapter
    }

    private fun observeViewModel() {
        with(viewModel) {
            usedPasses.observe(viewLifecycleOwner, ::observeUsedPasses)
            products.observe(viewLifecycleOwner, ::observeProducts)
            // LiveData replays its latest value to a new observer, so a recreated view with an
            // existing range reloads passes at once.
            filterDateRange.observe(viewLifecycleOwner, ::onSelectDate)
        }
    }

    private fun onSelectDate(range: Pair<Date, Date>) {
        // Clearing the tint lets the icon show its own drawable colors once a range is set.
        binding.ivFilter.imageTintList = null
        binding.tvDateFilter.text = "${DateUtils.formatToDate(range.first)} - ${DateUtils.formatToDate(range.second)}"
        viewModel.handleUsedPasses()
    }

    private fun observeProducts(statefulResource: StatefulResource<List<LoungeProductItem>>) {
        // Initial and Loading look the same. On Error, both the shimmer and the list are hidden,
        // leaving the product area blank with no message.
        if (statefulResource is StatefulResource.Initial || statefulResource is StatefulResource.Loading) {
            binding.shimmerProducts.showAndStartShimmer()
            binding.rvProducts.hide()
        } else if (statefulResource is StatefulResource.Error) {
            binding.shimmerProducts.hideAndStopShimmer()
            binding.rvProducts.hide()
        } else if (statefulResource is StatefulResource.Data) {
            binding.shimmerProducts.hideAndStopShimmer()
            binding.rvProducts.show()
            // Selection runs in the commit callback, so it happens only after the adapter has
            // applied the new list. It is skipped once the view model reports an initial
            // selection.
            productsAdapter.submitList(statefulResource.data) {
                // Select the previously chosen product, or the first one, once the list is shown
                if (!viewModel.isInitialProductSelected) {
                    // When nothing was selected before and the data is empty, nothing is selected.
                    (viewModel.selectedProduct ?: statefulResource.data.firstOrNull())?.let {
                        viewModel.selectProduct(it)
                    }
                }
            }
        }
    }

    private fun observeUsedPasses(result: Resource<List<UsedPassesCardItem>>) {
        when (result) {
            is Resource.Loading -> {
                // Error does not hide rvCardPasses itself; it relies on a preceding Loading state
                // having hidden it.
                binding.rvCardPasses.hide()
                binding.tvCardPassesEmptyState.hide()
                binding.shimmerPasses.showAndStartShimmer()
            }

            is Resource.Error -> {
                binding.shimmerPasses.hideAndStopShimmer()
                binding.tvCardPassesEmptyState.show()
                showError(result.exception)
            }

            is Resource.Success -> {
                binding.shimmerPasses.hideAndStopShimmer()
                // An empty result is not submitted, so the adapter keeps its old items behind the
                // empty-state text.
                if (result.data.isEmpty()) {
                    binding.rvCardPasses.hide()
                    binding.tvCardPassesEmptyState.show()
                } else {
                    binding.rvCardPasses.show()
                    binding.tvCardPassesEmptyState.hide()
                    passesAdapter.submitList(result.data)
                }
            }
        }
    }

    private fun setListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            // navigateUp returns false when there is no entry to pop; handleBackPress then closes
            // the host activity.
            if (!findNavController().navigateUp()) handleBackPress()
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // This runs after the base handling, so any work done in the base class still happens
        // before the activity is finished.
        activity?.finish()
    }
}
