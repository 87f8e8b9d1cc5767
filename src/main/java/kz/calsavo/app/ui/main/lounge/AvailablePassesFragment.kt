/*
 * Shows how many lounge passes remain and the list of airports, both read from the view model
 * shared with the other lounge screens. Unlike the added-passes screen, it starts no loading
 * itself and only observes loungeWidget and airportList. Each observer drives its own shimmer and
 * content block, so the count and the airport list load and fail independently. Back handling pops
 * the navigation stack or finishes the activity.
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
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.FragmentAvailablePassesBinding
import kz.calsavo.app.domain.lounge.LoungeAirportItem
import kz.calsavo.app.domain.products.loungewidget.LoungeWidgetData
import kz.calsavo.app.ui.main.lounge.adapter.AirportItemAdapterDelegate
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import java.util.Calendar
import java.util.Date

class AvailablePassesFragment : BaseFragment(R.layout.fragment_available_passes) {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // This view model is scoped to the activity, the same owner used by the added-passes
        // screen, so data already loaded there is delivered here at once.
        getSharedViewModel<PremierLoungeViewModel>()
    }
    private val binding by viewBindingFragment<FragmentAvailablePassesBinding>()
    private val airportAdapter by lazy {
        // requireContext throws if the fragment is not attached. The lazy delegate defers it until
        // initRv first touches the adapter in onViewCreated, when a context exists.
        CompositeAdapter(AirportItemAdapterDelegate(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        observeViewModel()
        setListeners()
    }

    private fun initRv() {
        binding.rvAiportList.adapter = airportAdapter
    }

    private fun observeViewModel() {
        viewModel.loungeWidget.observe(viewLifecycleOwner, ::observeAvailablePasses)
        viewModel.airportList.observe(viewLifecycleOwner, ::observeAirportLit)

    }

    private fun observeAvailablePasses(result: Resource<LoungeWidgetData>) {
        with(binding) {
            when (result) {
                is Resource.Loading -> {
                    // The data block stays hidden while loading, so earlier values are not shown
                    // under the shimmer.
                    clAvailablyData.hide()
                    shimmerCategory.startShimmer()
                }
                is Resource.Error -> {
                    shimmerCategory.hideAndStopShimmer()
                    showError(result.exception)
                }
                is Resource.Success -> {
                    clAvailablyData.show()
                    shimmerCategory.hideAndStopShimmer()
                    // expDate is read with the pattern dd.MM.yyyy. If DateUtils.parse returns
                    // null, the current date is used, so the label still gets a year.
                    val date = DateUtils.parse(result.data.expDate, "dd.MM.yyyy") ?: Date()
                    val year = DateUtils.asCalendar(date).get(Calendar.YEAR)
                    // Only the year comes from the data. The month text is the fixed
                    // R.string.january resource, followed by a space and that year.
                    tvAvailableDateValue.text = requireContext().getString(R.string.january) + " " + year
                    // The available count from the widget data is shown as plain text.
                    tvAvailableQty.text = result.data.available.toString()
                }
            }
        }
    }

    private fun observeAirportLit(result: Resource<List<LoungeAirportItem>>) {
        with(binding) {
            when (result) {
                is Resource.Loading -> {
                    rvAiportList.hide()
                    rvAiportList.hide()
                    // While loading, the list is hidden and only the airport shimmer is visible.
                    shimmerAirport.startShimmer()
                }
                is Resource.Error -> {
                    shimmerAirport.hideAndStopShimmer()
                    showError(result.exception)
                }
                is Resource.Success -> {
                    shimmerAirport.hideAndStopShimmer()
                    // On success the list is shown before the new items are submitted, replacing
                    // whatever the adapter held before.
                    rvAiportList.show()
                    airportAdapter.run {
                        submitList(result.data)
                    }
                }
            }
        }
    }

    private fun setListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            // When navigateUp finds nothing to pop, handleBackPress below finishes the hosting
            // activity.
            if(!findNavController().navigateUp()) {
                handleBackPress()
            }
        }
    }

    /**
     * The base handling runs first, then the activity is closed. If the fragment is detached,
     * activity is null and nothing is finished.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }
}
