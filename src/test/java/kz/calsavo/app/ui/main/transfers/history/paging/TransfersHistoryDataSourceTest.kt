/*
 * Tests TransfersHistoryDataSource.loadAfter against a proxy repository whose findListBy answers
 * with a fixed list and records the page it was asked for. Each load builds a fresh data source
 * and captures the data and next key passed to the callback. One test derives the next key from
 * the page size of 30. The other checks that rows are grouped under day headers, newest first.
 */
package kz.calsavo.app.ui.main.transfers.history.paging

import android.app.Application
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.Date
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.domain.transfers.history.TransfersHistory
import kz.calsavo.app.domain.transfers.history.TransfersHistoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransfersHistoryDataSourceTest {

    /**
     * The first argument of each findListBy call, in call order.
     */
    private val requestedPages = mutableListOf<Int>()

    /** The server side of the history: findListBy answers with [items]; nothing else is called. */
    private fun repository(items: List<TransfersHistoryItem>) = Proxy.newProxyInstance(
        TransfersRepository::class.java.classLoader,
        arrayOf(TransfersRepository::class.java)
    ) { _, method, args ->
        check(method.name == "findListBy") { "unexpected call ${method.name}" }
        requestedPages += args[0] as Int
        // The reported total equals the list size, so it never claims more items than it returns.
        Either.Right(TransfersHistory(items, items.size))
    } as TransfersRepository

    /**
     * Only id and creation time vary between items; every other field is fixed.
     */
    private fun item(id: String, day: Int, hour: Int) = TransfersHistoryItem(
        transferId = id,
        transferType = TransferType.values().first(),
        destinationName = "Recipient $id",
        destinationLogo = "",
        amount = "100",
        createdAt = date(day, hour),
        statusTitle = null,
        statusLogo = null,
        statusColor = null
    )

    /**
     * clear() zeroes every field, seconds and milliseconds included, so equal day and hour give
     * equal Dates, which the header assertion relies on; date(day) alone is that day's midnight.
     */
    private fun date(day: Int, hour: Int = 0): Date =
        Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, day, hour, 0) }.time

    /**
     * The callback must run before loadAfter returns; otherwise result is still null and the !!
     * throws.
     */
    private fun load(items: List<TransfersHistoryItem>, page: Int): Pair<List<Any>, Int?> {
        var result: Pair<List<Any>, Int?>? = null
        TransfersHistoryDataSource(repository(items), isInitialLoading = false)
            .loadAfter(page, 30) { data, next -> result = data to next }
        return result!!
    }

    @Test
    fun `a full page asks for the next one and a short page ends the history`() {
        // Thirty items, all on day 1, with hours kept in 0..23 by it % 24.
        val full = (1..30).map { item("t$it", day = 1, hour = it % 24) }

        // A page of 30 items fills the requested 30, so the next key is page 2 + 1 = 3.
        assertEquals(3, load(full, page = 2).second)
        // 29 items fall short of 30, so there is no next page.
        assertNull(load(full.drop(1), page = 2).second)
        // Both loads passed their key, 2, to the repository unchanged.
        assertEquals(listOf(2, 2), requestedPages)
    }

    @Test
    fun `transfers are listed newest first under a header for their day`() {
        val a1 = item("a1", day = 1, hour = 9)
        val a2 = item("a2", day = 1, hour = 18)
        val b1 = item("b1", day = 2, hour = 8)
        val b2 = item("b2", day = 2, hour = 20)

        val (list, _) = load(listOf(a2, b1, a1, b2), page = 1)

        // Day 2's header, a midnight Date, comes first with b2 (20:00) before b1 (08:00), then day
        // 1 with a2 before a1, whatever the input order.
        assertEquals(listOf(date(2), b2, b1, date(1), a2, a1), list)
    }
}
