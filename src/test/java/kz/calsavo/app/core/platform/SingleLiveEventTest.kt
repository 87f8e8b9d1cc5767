/*
 * ResumedOwner is a LifecycleOwner that is already RESUMED, so an observer added to it is active
 * at once, and destroy moves it to DESTROYED. The first test shows a value reaching one observer
 * and not being replayed to an observer added later, while a newer value still arrives. The second
 * shows that a value set before anyone observes is delivered once to the first observer.
 */
package kz.calsavo.app.core.platform

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

private class ResumedOwner : LifecycleOwner {
    /**
     * Set to RESUMED at construction, so observe dispatches any pending value immediately.
     */
    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    override fun getLifecycle(): Lifecycle = registry
    fun destroy() {
        registry.currentState = Lifecycle.State.DESTROYED
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleLiveEventTest {

    @Test
    fun `an event is delivered once and not replayed to a view that subscribes again`() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String?>()
        val second = mutableListOf<String?>()

        val screen = ResumedOwner()
        event.observe(screen) { first += it }
        event.value = "open"
        // The view is recreated (rotation) and observes the same event again.
        screen.destroy()
        // Observing on a fresh resumed owner would deliver a pending value at once. The empty
        // second list shows that "open" was consumed by the first observer.
        event.observe(ResumedOwner()) { second += it }

        assertEquals(listOf("open"), first)
        assertEquals(emptyList<String?>(), second)

        event.value = "close"
        assertEquals(listOf("close"), second)
    }

    @Test
    fun `an event set before anyone observes reaches the first observer`() {
        val event = SingleLiveEvent<Unit>()
        var calls = 0
        // A Unit event set with call() before any observer exists still counts as one delivery
        // when an observer arrives.
        event.call()
        event.observe(ResumedOwner()) { calls++ }
        assertEquals(1, calls)
    }
}
