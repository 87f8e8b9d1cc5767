/*
 * Feeds "12a345" into a SpannableStringBuilder one character at a time and calls afterTextChanged
 * after each append, the way a text field would. It expects the letter dropped, a slash after the
 * month, and nothing beyond five characters: "12/34".
 */
package kz.calsavo.app.core.platform

import android.app.Application
import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpireDateWatcherTest {

    @Test
    fun `the expiry watcher keeps MM slash YY`() {
        val text = SpannableStringBuilder()
        val watcher = ExpireDateWatcher()
        for (typed in "12a345") {
            text.append(typed)
            watcher.afterTextChanged(text)
        }
        assertEquals("12/34", text.toString())
    }
}
