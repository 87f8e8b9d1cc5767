/*
 * Checks which stored smart pushes NotificationsDelegate publishes for the home tab. Each test
 * writes pushes into the process-wide SmartPushStorage, subscribes the delegate, and attaches a
 * permanent observer. It then polls the LiveData while idling the main looper until a list
 * arrives. Teardown clears the delegate and the storage, so no pushes carry over to the next test.
 */
package kz.calsavo.app.ui.main.home

import android.app.Application
import android.os.Looper
import kz.calsavo.app.core.storage.SmartPushStorage
import kz.calsavo.app.entity.SmartPush
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The smart pushes the home tab shows: active ones meant for the main screen that have not expired. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsDelegateTest {

    /**
     * JUnit creates a new test instance per test, so each test gets its own delegate.
     */
    private val delegate = NotificationsDelegate()

    @After
    fun tearDown() {
        delegate.onCleared()
        // SmartPushStorage is shared across tests, so it is emptied after each one.
        SmartPushStorage.clearStorage()
    }

    /**
     * Only the id, status, the "main" availability flag and expiredOn vary. Every other field is
     * the same for each push.
     */
    private fun push(id: String, status: String = "ACTIVE", main: Boolean = true, expiredOn: String? = null) = SmartPush(
        smartPushId = id, phone = "+77475556677", timer = null, expiredOn = expiredOn, link = "forteapp://transfers",
        available = mapOf("main" to main), transactionId = "T$id", categoryId = null, isSmsEnabled = false,
        isPushEnabled = true, navigation = true, status = status, notificationId = "N$id", language = "ru",
        isViewed = false, createdOn = "2026-12-16T10:00:00.000+0000", updatedOn = "2026-12-16T10:00:00.000+0000",
        smartPushType = "REQUEST_MONEY", extraButtons = emptyList(),
    )

    /**
     * Waits up to 5000 ms, idling every 20 ms, so about 250 tries, until the LiveData holds any
     * list. A null return means nothing was ever published, and the assertion that follows then
     * fails.
     */
    private fun shown(): List<String>? {
        val end = System.currentTimeMillis() + 5000
        while (delegate.smartPushLiveData.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return delegate.smartPushLiveData.value?.map { it.smartPushId }
    }

    @Test
    fun `only active pushes for the main screen that have not expired are shown`() {
        // Of the five pushes, only the first two are ACTIVE, marked for main, and either without
        // expiry or expiring in the far future. NEW status, main set to false, or a past expiry
        // each exclude a push, and the two that are shown keep their stored order.
        SmartPushStorage.setSmartPushes(listOf(
            push("shown"),
            push("shown-until-later", expiredOn = "2999-01-01T00:00:00.000+0000"),
            push("new", status = "NEW"),
            push("elsewhere", main = false),
            push("expired", expiredOn = "2020-01-01T00:00:00.000+0000"),
        ))
        delegate.subscribeSmartPushes()
        delegate.smartPushLiveData.observeForever { }
        // Reached only after subscribeSmartPushes and the permanent observer are in place, so the
        // delegate has a source and an active observer before polling starts.
        assertEquals(listOf("shown", "shown-until-later"), shown())
    }

    @Test
    fun `no pushes from the bank give an empty list`() {
        SmartPushStorage.setSmartPushes(emptyList())
        delegate.subscribeSmartPushes()
        delegate.smartPushLiveData.observeForever { }
        // An empty store publishes an empty list rather than nothing, which shown tells apart,
        // because it waits only while the value is null.
        assertEquals(emptyList<String>(), shown())
    }
}
