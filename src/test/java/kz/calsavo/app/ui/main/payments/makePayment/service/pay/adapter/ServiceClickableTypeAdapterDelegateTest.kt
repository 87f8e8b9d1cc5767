/*
 * Binds one clickable-field row twice through ServiceClickableTypeAdapterDelegate, as a recycled
 * list row is bound again. It checks that a field without a value clears the text the row showed
 * before.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceClickableTypeAdapterDelegateTest {

    /**
     * A required CLICKABLE field whose id and name are its sid; value may be null.
     */
    private fun field(sid: String, value: String?) = ServiceField(
        createdAt = Date(0),
        defaultValue = "",
        description = "",
        dictionaryValues = emptyList(),
        fieldType = ServiceFieldType.CLICKABLE,
        id = sid,
        isRequired = true,
        mask = null,
        name = sid,
        programCode = null,
        sid = sid,
        placeholder = "",
        value = value
    )

    @Test
    fun `a row rebound to a field with no value does not show the value of the field it showed before`() {
        val delegate = ServiceClickableTypeAdapterDelegate {}
        // The theme wrapper lets the row's views resolve the app's theme attributes when the
        // binding inflates them.
        val binding = delegate.createBinding(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ForteTheme_Day)))
        delegate.bindBinding(0, field("barcode", "4870001234567"), binding, emptyList())
        // The same binding gets a second field whose value is null; the input must show empty
        // text, not "4870001234567".
        delegate.bindBinding(0, field("billBarcode", null), binding, emptyList())
        assertEquals("", binding.input.text.toString())
    }
}
