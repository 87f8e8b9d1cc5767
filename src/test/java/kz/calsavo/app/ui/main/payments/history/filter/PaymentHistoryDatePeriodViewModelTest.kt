/*
 * Tests the payment history's date period picker. The view model publishes its periods list in
 * periodLD and one selected period. onPeriodSelected takes an index and either announces the
 * chosen period on onDateSelectedLD or, for the last (custom) item, asks for the calendar on
 * onCalendarSelectedLD. onCalendarRangeSelected fills the custom period and selects it. JUnit
 * makes a new test instance per test, so each test starts from the default month.
 */
package kz.calsavo.app.ui.main.payments.history.filter

import android.app.Application
import java.util.Calendar
import kz.calsavo.app.R
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryDatePeriodItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Robolectric runs with the plain Application class, so the titles can be compared with real
 * string resources.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentHistoryDatePeriodViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = PaymentHistoryDatePeriodViewModel(context)

    /**
     * The !! fails the test at once if the view model has not published its periods.
     */
    private fun periods(): List<PaymentHistoryDatePeriodItem> = viewModel.periodLD.value!!

    @Test
    fun `one period is selected at a time, and the custom one asks for the calendar`() {
        // A month is chosen until the user picks another period.
        assertEquals(context.getString(R.string.month), viewModel.getSelectedPeriod()?.title)

        // Index 2 is the half-year period; choosing it announces it on onDateSelectedLD.
        viewModel.onPeriodSelected(2)
        val halfYear = viewModel.onDateSelectedLD.value!!
        assertEquals(context.getString(R.string.half_year), halfYear.title)
        // Selection is exclusive: after choosing half-year it is the only selected item.
        assertEquals(listOf(halfYear), periods().filter { it.isSelected })

        // The last index is the custom period, which asks for the calendar instead of becoming
        // selected.
        viewModel.onPeriodSelected(periods().lastIndex)
        val custom = viewModel.onCalendarSelectedLD.value!!
        assertTrue(custom.isCalendarSelection)
        assertEquals(context.getString(R.string.choose_period), custom.description)
        // Opening the calendar leaves the earlier choice selected until a range arrives.
        assertEquals(listOf(halfYear), periods().filter { it.isSelected })
    }

    @Test
    fun `a calendar range goes to the custom period, and an empty one changes nothing`() {
        // A null range announces nothing and keeps the default month.
        viewModel.onCalendarRangeSelected(null, null)
        assertNull(viewModel.onDateSelectedLD.value)
        assertEquals(context.getString(R.string.month), viewModel.getSelectedPeriod()?.title)

        // Calendar.getInstance keeps the current time of day and set changes only the date, so the
        // checks below compare the exact same Date objects.
        val from = Calendar.getInstance().apply { set(2026, Calendar.JANUARY, 5) }.time
        val to = Calendar.getInstance().apply { set(2026, Calendar.FEBRUARY, 10) }.time
        viewModel.onCalendarRangeSelected(from, to)

        val selected = viewModel.getSelectedPeriod()!!
        assertTrue(selected.isCalendarSelection)
        // fromDate and toDate are Calendars, so their time is compared with the Dates passed in.
        assertEquals(from, selected.fromDate.time)
        assertEquals(to, selected.toDate.time)
        assertEquals(selected, viewModel.onDateSelectedLD.value)
        // Once the range is applied, the custom period replaces the month as the single selected
        // item.
        assertEquals(1, periods().count { it.isSelected })
    }
}
