/*
 * Shows a bottom sheet listing predefined payment-history periods supplied by the shared
 * PaymentHistoryDatePeriodViewModel. A tap on a row is passed to viewModel.onPeriodSelected. The
 * sheet then reacts to two view-model signals. onDateSelectedLD forwards the period's dates and
 * title to datePeriodListeners and closes the sheet. onCalendarSelectedLD opens
 * PaymentHistoryCalendarBottomSheetFragment as a child sheet for a custom range.
 */
package kz.calsavo.app.ui.main.payments.history.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Date
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.databinding.BottomSheetFragmentPaymentHistoryDatePeriodBinding
import kz.calsavo.app.ui.main.payments.history.adapter.PaymentHistoryDatePeriodAdapterDelegate
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryDatePeriodItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class PaymentHistoryDatePeriodBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {

        fun instance() = PaymentHistoryDatePeriodBottomSheetFragment()
    }

    private val binding by viewBindingFragment<BottomSheetFragmentPaymentHistoryDatePeriodBinding>()
    private val viewModel by sharedViewModel<PaymentHistoryDatePeriodViewModel> { parametersOf(context) }

    /**
     * This is set by the host after creating the sheet. While it is null, a chosen period still
     * closes the sheet but is reported to no one. As a plain field, it is not restored when the
     * system recreates the fragment.
     */
    var datePeriodListeners: DatePeriodListeners? = null

    /**
     * Row clicks go straight to the view model instead of being handled here.
     */
    private val adapter = CompositeAdapter<PaymentHistoryDatePeriodItem>(
        PaymentHistoryDatePeriodAdapterDelegate { viewModel.onPeriodSelected(it) },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return BottomSheetFragmentPaymentHistoryDatePeriodBinding.inflate(inflater).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeLD()
    }

    private fun initViews() {
        with(binding) {
            recyclerDatePeriod.adapter = adapter
        }
    }

    private fun observeLD() {
        with(viewModel) {
            periodLD.observe(viewLifecycleOwner) { adapter.submitList(it) }
            onDateSelectedLD.observe(viewLifecycleOwner) {
                // .time turns fromDate and toDate into the Date values the listener expects, and
                // title becomes the period label.
                datePeriodListeners?.onPeriodSelected(
                    it.fromDate.time,
                    it.toDate.time,
                    it.title
                )
                dismiss()
            }
            onCalendarSelectedLD.observe(viewLifecycleOwner) {
                // Shown through childFragmentManager so the calendar sheet belongs to this sheet;
                // it reports its range to the same activity-scoped view model via
                // onCalendarRangeSelected.
                PaymentHistoryCalendarBottomSheetFragment.instance()
                    .show(childFragmentManager, null)
            }
        }
    }

    interface DatePeriodListeners {

        /**
         * fromDate and toDate are the period bounds, and period is its display title.
         */
        fun onPeriodSelected(fromDate: Date, toDate: Date, period: String)
    }
}
