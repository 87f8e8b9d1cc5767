/*
 * Checks that GetNewLoanStatementHistoryResponse.toModel sorts orders newest first by start date.
 * It also checks that each status code maps to a title resource and a colour while the raw code is
 * kept.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import android.app.Application
import kz.calsavo.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoanStatementHistoryMapperTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only certificate number, status and start date vary; iin and channel are fixed.
     */
    private fun item(number: String, status: String, startDate: String) =
        HistoryItem(iin = "900101300123", certificateNumber = number, channel = "MIB", status = status, startDate = startDate)

    @Test
    fun `the history lists the newest order first, each with the title and colour of its status`() {
        val response = GetNewLoanStatementHistoryResponse(
            status = "OK",
            history = History(
                listOf(
                    item("A-1", "5", "2024-03-01T10:00:00.000+0600"),
                    item("A-3", "1", "2024-03-20T10:00:00.000+0600"),
                    item("A-2", "4", "2024-03-10T10:00:00.000+0600"),
                    item("A-4", "3", "2024-02-01T10:00:00.000+0600")
                )
            )
        )

        val items = response.toModel()

        // Start dates of 20, 10 and 1 March, then 1 February, give A-3, A-2, A-1, A-4.
        assertEquals(listOf("A-3", "A-2", "A-1", "A-4"), items.map { it.loanId })
        // statusTitle is resolved with the same context used to look up the expected string
        // resources.
        assertEquals(
            listOf(
                R.string.status_in_progress,
                R.string.loan_debt_certificate_status_not_successful,
                R.string.services_done,
                R.string.loan_debt_certificate_status_not_refused
            ).map(context::getString),
            items.map { it.statusTitle.getString(context) }
        )
        // Statuses 4 and 3 share a colour; 1 and 5 each have their own.
        assertEquals(listOf("#9D9FB0", "#F94242", "#5FB105", "#F94242"), items.map { it.statusColor })
        // The raw status code is kept as given, in the sorted order.
        assertEquals(listOf("1", "4", "5", "3"), items.map { it.statusValue })
    }
}
