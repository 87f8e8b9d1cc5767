/*
 * Checks that DealData.toString fills the string resource it holds with its values; a null second
 * value suits a format that takes only one.
 */
package kz.calsavo.app.entity.exchange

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
class DealDataTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `the deal text is made from the string it was given`() {
        // The text follows from the test build's last_deal_value format with 100 and 470.5.
        assertEquals("100 at rate 470.5", DealData(R.string.last_deal_value, "100", "470.5").toString(context).toString())
        assertEquals("Last deal at 470.5", DealData(R.string.last_deal_was, "470.5", null).toString(context).toString())
    }
}
