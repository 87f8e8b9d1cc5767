/*
 * Shows a lounge-passes screen with a donut chart and chips of pass quantities per category, plus
 * a list of airports, fed from a view model shared with the host activity. An optional Product is
 * read from the arguments in onCreate and passed to the view model once the view exists. Two
 * Resource streams are then observed, and their Loading, Error and Success states switch shimmers,
 * lists and the chart. Tapping a title opens an info bottom sheet or navigates to the added, used
 * or available destination, and back finishes the activity.
 */
package kz.calsavo.app.ui.main.lounge

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentMainLoungeBinding
import kz.calsavo.app.domain.lounge.LoungeAirportItem
import kz.calsavo.app.domain.lounge.PassesQty
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.lounge.adapter.AirportItemAdapterDelegate
import kz.calsavo.app.ui.main.lounge.adapter.PassesQtyChipAdapterItemDelegate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PremierLoungeFragment : BaseFragment(R.layout.fragment_main_lounge) {

    /**
     * Null when the arguments lack ARG_PRODUCT, in which case setProduct is skipped.
     */
    private var product: Product? = null

    /**
     * sharedViewModel scopes the instance to the activity, so it outlives this fragment's view.
     */
    private val viewModel: PremierLoungeViewModel by sharedViewModel()

    private val binding by viewBinding(FragmentMainLoungeBinding::bind)

    /**
     * Because this uses requireContext, the first access must happen while the fragment is
     * attached; initRv triggers it from onViewCreated.
     */
    private val passesQtyAdapter: CompositeAdapter<PassesQty> by lazy {
        CompositeAdapter(
            PassesQtyChipAdapterItemDelegate(requireContext())
        )
    }

    private val airportAdapter: CompositeAdapter<LoungeAirportItem> by lazy {
        CompositeAdapter(
            AirportItemAdapterDelegate(
                requireContext()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        product = arguments?.getParcelable(ARG_PRODUCT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        // Draws one full gray ring as a placeholder until feedChartView supplies real colors and
        // segments.
        resetChart()
        observeViewModel()
        setListeners()
    }

    private fun initRv() {
        with(binding) {
            rvCategories.adapter = passesQtyAdapter
            rvAiportList.adapter = airportAdapter
        }
    }

    private fun resetChart() {
        binding.donutView.setDonutColors(
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.kit_color_background_gray)
            )
        )

        binding.donutView.animate(listOf(100.0f))
    }

    private fun observeViewModel() {
        // Runs on every view creation, so coming back from a destination calls setProduct again
        // with the same product.
        product?.let { viewModel.setProduct(it) }
        // Observing with viewLifecycleOwner stops the callbacks once the view is destroyed, so
        // binding is not touched afterwards.
        viewModel.passesQtyCategories.observe(viewLifecycleOwner, ::observePassesQty)
        viewModel.airportList.observe(viewLifecycleOwner, ::observeAirportLit)
    }

    private fun setListeners() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener {
                handleBackPress()
            }

            tvPassesTitle.setSafeOnClickListener {
                showPremierLoungeInfo()
            }

            ivPassesIcon.setSafeOnClickListener {
                showPremierLoungeInfo()
            }

            tvTitleAdded.setSafeOnClickListener {
                findNavController().navigate(R.id.lounge_added)
            }

            tvTitleUsed.setSafeOnClickListener {
                findNavController().navigate(R.id.lounge_used)
            }

            tvTitleAvailable.setSafeOnClickListener {
                findNavController().navigate(R.id.lounge_available)
            }
        }
    }

    private fun showPremierLoungeInfo() {
        PremierLoungeBottomSheetFragment().show(
            childFragmentManager,
            PL_TAG
        )
    }

    private fun observePassesQty(result: Resource<List<PassesQty>>) {
        when (result) {
            is Resource.Loading -> {
                // The chips stay hidden until feedRvCategories shows them on success, and they
                // remain hidden after an error.
                binding.rvCategories.hide()
                binding.shimmerChartValue.startShimmer()
            }

            is Resource.Error -> {
                binding.shimmerChartValue.hideAndStopShimmer()
                showError(result.exception)
            }

            is Resource.Success -> {
                binding.shimmerChartValue.hideAndStopShimmer()
                feedChartView(result.data)
                feedRvCategories(result.data)
            }
        }
    }

    private fun observeAirportLit(result: Resource<List<LoungeAirportItem>>) {
        when (result) {
            is Resource.Loading -> {
                binding.rvAiportList.hide()
                // The category shimmer is started by the airport stream but stopped by either
                // stream's success, so whichever succeeds first hides it.
                binding.shimmerCategory.startShimmer()
                binding.shimmerAirport.startShimmer()
            }

            is Resource.Error -> {
                binding.shimmerAirport.hideAndStopShimmer()
                binding.shimmerCategory.hideAndStopShimmer()
                showError(result.exception)
            }

            is Resource.Success -> {
                binding.rvAiportList.show()
                binding.shimmerAirport.hideAndStopShimmer()
                binding.shimmerCategory.hideAndStopShimmer()
                airportAdapter.submitList(result.data)
            }
        }
    }

    private fun feedChartView(passesQty: List<PassesQty>) {
        val qtyOfItems = passesQty.map { it.qty }
        val totalCount = qtyOfItems.sum()

        // An empty list or all-zero quantities leave the gray placeholder ring and the entry count
        // as they were.
        if (totalCount > 0) {
            // Share of each category in percent
            val chartSegment = qtyOfItems
                .map { (it * 100 / totalCount).toFloat() }
            // Colors are built from the same list in the same order, so color i matches segment i.
            // The percentage is divided before conversion to Float, so integer quantities 1, 1, 1
            // give 33 each.
            binding.donutView.setDonutColors(getDonutChartColors(passesQty))
            binding.donutView.animate(chartSegment)
            binding.tvEntryCount.text = totalCount.toString()
        }
    }

    /**
     * One color per category, in list order, resolved from each item's colorRes.
     */
    private fun getDonutChartColors(productCategories: List<PassesQty>): IntArray =
        productCategories
            .map { ContextCompat.getColor(requireContext(), it.colorRes) }
            .toIntArray()

    private fun feedRvCategories(passesQty: List<PassesQty>) {
        passesQtyAdapter.submitList(passesQty)
        binding.rvCategories.show()
        binding.shimmerCategory.hideAndStopShimmer()
    }

    override fun handleBackPress() {
        // After the base handling, the host activity is finished, so back leaves the whole screen
        // rather than only popping this fragment.
        super.handleBackPress()
        activity?.finish()
    }

    companion object {

        private const val ARG_PRODUCT = "arg_product"
        private const val PL_TAG = "PL_DIALOG"

        /**
         * Callers set this as the fragment's arguments, and onCreate reads the product back under
         * ARG_PRODUCT.
         */
        fun bundle(product: Product): Bundle =
            Bundle().apply { putParcelable(ARG_PRODUCT, product) }
    }
}
