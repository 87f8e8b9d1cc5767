/*
 * Shows a bottom sheet with a range calendar that spans from three years ago to today, with today
 * preselected. The continue button stays hidden until the picker holds more than one selected
 * date. Pressing it hands the first and last selected dates to the shared
 * PaymentHistoryDatePeriodViewModel and closes the sheet. The weekday header row is filled from
 * that view model's dayOfWeeksLD.
 */
package kz.calsavo.app.ui.main.payments.history.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wisnu.datetimerangepickerandroid.CalendarPickerView
import java.util.Calendar
import java.util.Date
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.BottomSheetFragmentPaymentHistoryRangeCalendarBinding
import kz.calsavo.app.ui.main.payments.history.adapter.PaymentHistoryDayOfWeekAdapterDelegate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class PaymentHistoryCalendarBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {

        fun instance() = PaymentHistoryCalendarBottomSheetFragment()
    }

    private val binding by viewBindingFragment<BottomSheetFragmentPaymentHistoryRangeCalendarBinding>()
    /**
     * Koin's sharedViewModel takes the instance from the host activity, so this sheet and
     * PaymentHistoryDatePeriodBottomSheetFragment work with one view model; the fragment's context
     * is passed as its construction parameter.
     */
    private val viewModel by sharedViewModel<PaymentHistoryDatePeriodViewModel> { parametersOf(context) }

    /**
     * Created with the fragment rather than with its view, and filled only through observeLD.
     */
    private val dayOfWeekAdapter = CompositeAdapter(
        PaymentHistoryDayOfWeekAdapterDelegate(),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return BottomSheetFragmentPaymentHistoryRangeCalendarBinding.inflate(inflater).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeLD()
    }

    private fun initView() {
        val currentCalendar = Calendar.getInstance()
        // This is the picker's lower bound: the same day and time three years back, so with now as
        // the upper bound the selectable span is three years.
        val minimumDateCalendar = Calendar.getInstance().apply { add(Calendar.YEAR, -3) }

        with(binding) {
            // RANGE mode lets the user pick a start and an end date; today starts out as the only
            // selected date.
            calendar.init(minimumDateCalendar.time, currentCalendar.time)
                .withSelectedDate(currentCalendar.time)
                .inMode(CalendarPickerView.SelectionMode.RANGE)

            calendar.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
                override fun onDateSelected(date: Date) {
                    // A single entry means only one end of the range is picked, so the button
                    // appears only once the list grows past one. Unselecting re-checks the same
                    // condition.
                    btnContinue.showOrHide(calendar.selectedDates.size > 1)
                }

                override fun onDateUnselected(date: Date) {
                    btnContinue.showOrHide(calendar.selectedDates.size > 1)
                }
            })

            recyclerWeek.adapter = dayOfWeekAdapter

            imgClose.setSafeOnClickListener { dismiss() }
            btnContinue.setSafeOnClickListener {
                // The first and last entries are taken as the range start and end; firstOrNull and
                // lastOrNull yield null only on an empty list.
                viewModel.onCalendarRangeSelected(
                    calendar.selectedDates.firstOrNull(),
                    calendar.selectedDates.lastOrNull()
                )

                dismiss()
            }
        }
    }

    private fun observeLD() {
        with(viewModel) {
            // Observing with viewLifecycleOwner stops updates once the sheet's view is destroyed.
            dayOfWeeksLD.observe(viewLifecycleOwner) { dayOfWeekAdapter.submitList(it) }
        }
    }
}
