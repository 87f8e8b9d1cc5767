/*
 * Supplies the payment-history filter screen with five date-range options and seven weekday
 * labels, and tracks which option is selected. The options are four preset ranges ending at
 * construction time plus one custom entry that gets its dates from a calendar picker. Selection
 * lives in each item's mutable isSelected flag, and the code clears the old flag before setting a
 * new one. Picking a preset emits it on onDateSelectedLD. Picking the custom entry only emits
 * onCalendarSelectedLD, and the selection changes once onCalendarRangeSelected fills in its dates.
 */
package kz.calsavo.app.ui.main.payments.history.filter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryDatePeriodItem

class PaymentHistoryDatePeriodViewModel(context: Context) : ViewModel() {

    val periodLD = MutableLiveData<List<PaymentHistoryDatePeriodItem>>()
    val dayOfWeeksLD = MutableLiveData<List<String>>()

    val onDateSelectedLD = SingleLiveEvent<PaymentHistoryDatePeriodItem>()
    val onCalendarSelectedLD = SingleLiveEvent<PaymentHistoryDatePeriodItem>()

    /**
     * Items are mutated in place, so flag changes do not post a new value to periodLD observers.
     */
    private val periodList = mutableListOf<PaymentHistoryDatePeriodItem>()

    init {
        initDatePeriod(context)
        initDayOfWeeks(context)
    }

    private fun initDatePeriod(context: Context) {
        periodList.addAll(
            listOf(
                //1 months
                PaymentHistoryDatePeriodItem(
                    fromDate = Calendar.getInstance().apply {
                        // Negative day counts move the calendar back, so ONE_MONTH (-30) gives a
                        // start 30 days before now, and toDate is the current instant.
                        add(Calendar.DATE, ONE_MONTH)
                    },
                    toDate = Calendar.getInstance(),
                    title = context.getString(R.string.month),
                    isSelected = true
                ),
                //3 months
                PaymentHistoryDatePeriodItem(
                    fromDate = Calendar.getInstance().apply {
                        add(Calendar.DATE, THREE_MONTHS)
                    },
                    toDate = Calendar.getInstance(),
                    title = context.getString(R.string.three_months_2)
                ),
                //Half year
                PaymentHistoryDatePeriodItem(
                    fromDate = Calendar.getInstance().apply {
                        add(Calendar.DATE, HALF_YEAR)
                    },
                    toDate = Calendar.getInstance(),
                    title = context.getString(R.string.half_year)
                ),
                //1 year
                PaymentHistoryDatePeriodItem(
                    fromDate = Calendar.getInstance().apply {
                        add(Calendar.DATE, ONE_YEAR)
                    },
                    toDate = Calendar.getInstance(),
                    title = context.getString(R.string.year)
                ),
                //Custom
                PaymentHistoryDatePeriodItem(
                    title = context.getString(R.string.period),
                    description = context.getString(R.string.choose_period),
                    isCalendarSelection = true
                )
            )
        )

        // periodLD holds this same list object, so getSelectedPeriod sees later flag mutations.
        periodLD.value = periodList
    }

    private fun initDayOfWeeks(context: Context) {
        dayOfWeeksLD.value = listOf(
            context.getString(R.string.day_of_week_1),
            context.getString(R.string.day_of_week_2),
            context.getString(R.string.day_of_week_3),
            context.getString(R.string.day_of_week_4),
            context.getString(R.string.day_of_week_5),
            context.getString(R.string.day_of_week_6),
            context.getString(R.string.day_of_week_7)
        )
    }

    fun onCalendarRangeSelected(fromDate: Date?, toDate: Date?) {
        // The handler returns with no change only when both ends are null.
        if (fromDate == null && toDate == null) return

        periodList.find { it.isSelected }?.isSelected = false

        // The custom entry is found by its flag rather than by position.
        val selection = periodList.find { it.isCalendarSelection }?.apply {
            this.fromDate = Calendar.getInstance().apply { time = fromDate }
            this.toDate = Calendar.getInstance().apply { time = toDate }
            isSelected = true
        }

        onDateSelectedLD.value = selection
    }

    /**
     * An out-of-range position makes getOrNull return null, which clears the current selection and
     * emits null.
     */
    fun onPeriodSelected(position: Int) {
        // The custom item keeps the current selection until a range is picked.
        periodList.getOrNull(position)?.takeIf { it.isCalendarSelection }?.let {
            onCalendarSelectedLD.value = it
            return
        }

        periodList.find { it.isSelected }?.isSelected = false

        onDateSelectedLD.value = periodList.getOrNull(position)?.also { it.isSelected = true }
    }

    fun getSelectedPeriod() = periodLD.value?.find { it.isSelected }

    companion object {

        /**
         * Offsets in days, with a month counted as 30 days, so ONE_YEAR is 360 days.
         */
        private const val ONE_MONTH = -30
        private const val THREE_MONTHS = -90
        private const val HALF_YEAR = -180
        private const val ONE_YEAR = -360
    }
}
