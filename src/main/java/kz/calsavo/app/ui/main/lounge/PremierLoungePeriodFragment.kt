/*
 * Presents a date-range filter screen whose chosen range is shared with other screens through an
 * activity-scoped view model. On creation it seeds the range helper with any range already stored
 * in the view model, falling back per date to the helper's defaults, and shows both dates as
 * dd.MM.yyyy. Picker callbacks refresh the text fields. The find button stores the helper's
 * selection in the view model and leaves the screen.
 */
package kz.calsavo.app.ui.main.lounge

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.RangeDatePickerHelper
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentLoungePeriodBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PremierLoungePeriodFragment : BaseFragment(R.layout.fragment_lounge_period),
    RangeDatePickerHelper.OnRageChangeListener {

    private val binding by viewBindingFragment(FragmentLoungePeriodBinding::bind)
    private val viewModel: PremierLoungeViewModel by sharedViewModel()

    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(
            requireContext()
        )
    }

    /**
     * Lazy so requireContext is only called after the fragment is attached; the fragment itself
     * receives the range callbacks.
     */
    private val datePickerHelper by lazy {
        RangeDatePickerHelper(requireContext(), this)
    }


    private val fromCalendarListener = View.OnClickListener {
        datePickerHelper.showFromDatePicker()
    }

    private val toCalendarListener = View.OnClickListener {
        datePickerHelper.showToDatePicker()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        initRangeDates()
    }


    private fun initListeners() {
        binding.layoutFromDate.setOnClickListener(fromCalendarListener)
        binding.layoutToDate.setOnClickListener(toCalendarListener)

        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.findBtn.setSafeOnClickListener {
            search()
        }
    }

    private fun search() {
        // Read at tap time, so it reflects the latest picker choice rather than the initial dates.
        val range = datePickerHelper.selectedDates
        viewModel.selectDateRange(range)
        // popBackStack returns false when there is nothing to pop, so the activity is closed
        // instead of leaving the user on this screen.
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }


    private fun initRangeDates() {
        // Declared var because a stored range may replace either date independently.
        var (fromDate, toDate) = datePickerHelper.initialDates
        // A range already chosen in the view model takes precedence over the helper's defaults
        viewModel.filterDateRange.value?.let { (selectedFrom, selectedTo) ->
            fromDate = selectedFrom ?: fromDate
            toDate = selectedTo ?: toDate
        }
        // Written back so the helper starts from the merged range, not its own defaults.
        datePickerHelper.initialDates = fromDate to toDate
        binding.fromDateText.setText(DateUtils.format(fromDate, "dd.MM.yyyy"))
        binding.toDateText.setText(DateUtils.format(toDate, "dd.MM.yyyy"))
    }


    override fun onDateRangeChanged(fromDate: Date, toDate: Date) {
        binding.fromDateText.setText(DateUtils.format(fromDate, "dd.MM.yyyy"))
        binding.toDateText.setText(DateUtils.format(toDate, "dd.MM.yyyy"))
    }


    override fun onDestroy() {
        loader.hide()
        super.onDestroy()
    }


    override fun handleBackPress() {
        super.handleBackPress()

        // Same exit rule as search: pop if possible, otherwise finish the activity.
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }
}
