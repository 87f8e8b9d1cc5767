/*
 * Drives a CapsuleProgressBar under Robolectric and reads each child view's background tint to see
 * which capsules are filled. row builds the expected tint list: the active colour for the filled
 * capsules first, then the inactive colour for the rest. idleAnimation advances the main looper by
 * two seconds so animated setData calls finish before the tints are read.
 */
package kz.calsavo.app.ui.products.loans.details

import android.app.Application
import android.graphics.Color
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The row of capsules shows as many filled capsules as the progress it was last given, in the colours last set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CapsuleProgressBarTest {

    /**
     * Judging by the defaults row uses, setColors takes the inactive colour first and the active
     * one second. They are set here before any data.
     */
    private val bar = CapsuleProgressBar(RuntimeEnvironment.getApplication(), null).apply { setColors(Color.GRAY, Color.BLUE) }

    /** Each capsule's colour, from the first. */
    private fun tints() = (0 until bar.childCount).map { bar.getChildAt(it).backgroundTintList?.defaultColor }

    /**
     * For example, row(3, 5) is [BLUE, BLUE, BLUE, GRAY, GRAY]. A filled count above total gives
     * List a negative size and throws.
     */
    private fun row(filled: Int, total: Int, active: Int = Color.BLUE, inactive: Int = Color.GRAY) =
        List(filled) { active } + List(total - filled) { inactive }

    private fun idleAnimation() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun `the first data at the default total and a new total keep the progress filled`() {
        // The false argument skips the animation, so tints can be read at once. The child count
        // must follow the total, 24 capsules and then 12.
        bar.setData(3, 24, false)
        assertEquals(row(3, 24), tints())

        bar.setData(3, 12, false)
        assertEquals(row(3, 12), tints())
    }

    @Test
    fun `lower progress clears the capsules above it, also animated down to zero`() {
        bar.setData(5, 10, false)
        bar.setData(2, 10, false)
        assertEquals(row(2, 10), tints())

        // Without the flag setData animates, so the looper is idled after each call before the
        // next one.
        bar.setData(3, 10)
        idleAnimation()
        bar.setData(0, 10)
        idleAnimation()
        assertEquals(row(0, 10), tints())
    }

    @Test
    fun `colours set after the data recolour the capsules`() {
        bar.setData(3, 10, false)
        // The capsules are recoloured without new data, with the filled count kept at 3.
        bar.setColors(Color.LTGRAY, Color.RED)
        assertEquals(row(3, 10, Color.RED, Color.LTGRAY), tints())
    }
}
