/*
 * Exercises NotificationMessagesViewModel over the in-memory fake repository on Robolectric's main
 * looper. Each test fills the fake's messages flow, then builds the view model; building also
 * attaches a permanent observer and runs the looper, so messages holds the built list. The tests
 * check four things: date items after each day's messages, links built from placeholders,
 * selection mode driven by long and short clicks, and which delete call a selection leads to. Work
 * that does not finish in one looper pass is awaited with waitFor, which idles and polls.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages

import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import java.util.Calendar
import java.util.Date
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.model.notification.NotificationMessage
import kz.calsavo.app.domain.notification.DeleteAllMessagesUseCase
import kz.calsavo.app.domain.notification.DeleteMessagesUseCase
import kz.calsavo.app.domain.notification.FetchMessagesUseCase
import kz.calsavo.app.domain.notification.FetchOldMessagesUseCase
import kz.calsavo.app.domain.notification.GetNotificationMessagesUseCase
import kz.calsavo.app.domain.notification.UpdateMessagesReadStatus
import kz.calsavo.app.ui.main.extraMenu.notification.FakeNotificationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationMessagesViewModelTest {

    private val repository = FakeNotificationRepository()

    /**
     * Today shifted back by daysAgo, at the given hour with minutes zeroed. Seconds and
     * milliseconds keep the current time, so at(1, 12) is yesterday at about 12:00.
     */
    private fun at(daysAgo: Int, hour: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -daysAgo)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
    }.time

    /**
     * Only the "ru" text and the placeholders vary. createdOn and updatedOn are both set to the
     * given date.
     */
    private fun message(
        id: String,
        date: Date,
        text: String = "Message $id",
        placeholder: Map<String, String> = emptyMap()
    ) = NotificationMessage(
        categoryId = CATEGORY, createdOn = date, isDelivered = true, isSmsEnabled = false,
        notificationId = id, phone = "", placeholder = placeholder, priority = "", pushText = emptyMap(),
        source = "", status = "", text = mapOf("ru" to text), updatedOn = date
    )

    private fun viewModel() = NotificationMessagesViewModel(
        FetchMessagesUseCase(repository),
        GetNotificationMessagesUseCase(repository),
        CATEGORY,
        DeleteAllMessagesUseCase(repository),
        DeleteMessagesUseCase(repository),
        FetchOldMessagesUseCase(repository),
        UpdateMessagesReadStatus(repository)
    ).also {
        // The permanent observer keeps messages active, so the view model builds and updates its
        // list. The idle that follows delivers the first list before a test reads it.
        it.messages.observeForever {}
        idle()
    }

    /**
     * Runs every task queued on Robolectric's main looper, including LiveData deliveries.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 5000 ms, idling the looper and sleeping 10 ms between checks, so about 500
     * tries. The final assertTrue fails the test when time runs out.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun NotificationMessagesViewModel.item(id: String) =
        messages.value!!.filterIsInstance<MessageItem>().first { it.notificationId == id }

    private fun NotificationMessagesViewModel.selected() =
        messages.value!!.filterIsInstance<MessageItem>().filter { it.isSelected }.map { it.notificationId }

    /**
     * all() is true for an empty list, so with no message items this reports selection mode.
     */
    private fun NotificationMessagesViewModel.inSelectionMode() =
        messages.value!!.filterIsInstance<MessageItem>().all { it.isCheckboxVisible }

    @Test
    fun `each day closes with its date, and placeholders become links`() {
        repository.messages.value = listOf(
            message("3", at(0, 13)),
            message("2", at(0, 12), "Pay at {site}", mapOf("{site}" to "https://bank.example/pay")),
            message("1", at(1, 12))
        )
        val viewModel = viewModel()

        // Messages 3 and 2 share today, and 1 is yesterday. The list is therefore 3, 2, today's
        // date item, 1, yesterday's date item: each day's messages come first, then its date.
        assertEquals(
            listOf(MessageItem::class, MessageItem::class, MessageDateItem::class, MessageItem::class, MessageDateItem::class),
            viewModel.messages.value!!.map { it::class }
        )
        val text = viewModel.item("2").description as Spanned
        // The visible text keeps "{site}" as written. The placeholder only adds one URLSpan
        // carrying the mapped address.
        assertEquals("Pay at {site}", text.toString())
        assertEquals("https://bank.example/pay", text.getSpans(0, text.length, URLSpan::class.java).single().url)
    }

    @Test
    fun `a long press starts selecting, taps toggle, and the last deselection ends it`() {
        repository.messages.value = listOf(message("2", at(0, 13)), message("1", at(0, 12)))
        val viewModel = viewModel()

        // A plain click outside selection mode selects nothing and shows no checkboxes.
        viewModel.onMessageClicked(viewModel.item("2"))
        assertFalse(viewModel.inSelectionMode())

        // A long click turns on checkboxes for every message, selects only the pressed one, and
        // hides the select button.
        viewModel.onMessageLongClicked(viewModel.item("2"))
        assertTrue(viewModel.inSelectionMode())
        assertEquals(listOf("2"), viewModel.selected())
        assertEquals(false, viewModel.getSelectButtonVisibility().value)

        viewModel.onMessageClicked(viewModel.item("1"))
        // Selected ids follow list order, not click order, so 1 comes after 2 even though it was
        // tapped later.
        assertEquals(listOf("2", "1"), viewModel.selected())
        viewModel.onMessageClicked(viewModel.item("2"))
        assertEquals(listOf("1"), viewModel.selected())

        // Deselecting the last selected message ends selection mode: checkboxes are hidden and the
        // select button is shown again.
        viewModel.onMessageClicked(viewModel.item("1"))
        assertEquals(emptyList<String>(), viewModel.selected())
        assertTrue(viewModel.messages.value!!.filterIsInstance<MessageItem>().none { it.isCheckboxVisible })
        assertEquals(true, viewModel.getSelectButtonVisibility().value)
    }

    @Test
    fun `messages stored while selecting keep the selection shown`() {
        repository.messages.value = listOf(message("2", at(0, 13)), message("1", at(0, 12)))
        val viewModel = viewModel()

        viewModel.onMessageLongClicked(viewModel.item("2"))
        // Storing a newer list during selection makes the view model rebuild its items. The
        // rebuild is not complete after a single looper pass, hence waitFor on the new count of
        // three.
        repository.messages.value = listOf(message("3", at(0, 14)), message("2", at(0, 13)), message("1", at(0, 12)))
        waitFor { viewModel.messages.value!!.filterIsInstance<MessageItem>().size == 3 }
        assertEquals(listOf("2"), viewModel.selected())
        assertTrue(viewModel.inSelectionMode())
    }

    @Test
    fun `some selected messages are deleted one by one, all of them by category`() {
        repository.messages.value = listOf(message("2", at(0, 13)), message("1", at(0, 12)))
        val viewModel = viewModel()

        viewModel.onMessageLongClicked(viewModel.item("2"))
        // One selected message out of two leads to deleteMessages with its id, so the fake records
        // "delete:2".
        viewModel.onDeleteButtonClicked()
        waitFor { viewModel.getDeleteMessagesEvent().value is Resource.Success }
        assertEquals(listOf("delete:2"), repository.calls.toList())

        repository.calls.clear()
        // The fake's delete leaves both messages in the flow, so select-all covers 2 and 1, and
        // the view model sends a single delete by category instead of deleting each id.
        viewModel.onSelectAllClicked()
        viewModel.onDeleteButtonClicked()
        waitFor { repository.calls.isNotEmpty() }
        assertEquals(listOf("deleteAll:$CATEGORY"), repository.calls.toList())
    }

    private companion object {
        const val CATEGORY = "cardNotification"
    }
}
