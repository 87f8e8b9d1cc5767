package kz.calsavo.app.ui.main.service

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.CheckBox
import android.widget.FrameLayout
import kz.calsavo.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The hidden-services sheet's rows: each shows the tick of the service it is bound to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // views only: the app's own Application starts the whole app
class ServiceBottomAdapterDelegateTest {

    private fun service(title: String) = ServiceItem(
        id = title,
        image = "",
        title = title,
        bottomImage = "",
        isInEditMode = false,
        link = null,
        navigation = true,
        navigationType = "WEB_VIEW",
        webViewPermissions = null
    )

    @Test
    fun `a row recycled for another service shows that service's own tick`() {
        val checked = mutableMapOf<String, Boolean>()
        val delegate = ServiceBottomAdapterDelegate({ isChecked, item -> checked[item.title] = isChecked }) { checked[it.title] == true }
        val holder = delegate.createViewHolder(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ForteTheme_Day)))
        val box = holder.itemView.findViewById<CheckBox>(R.id.checkBox)
        delegate.bindView(0, service("Ashyq"), holder, emptyList())
        box.performClick()
        // the list scrolled: the row now shows a service further down, then the ticked one again
        delegate.bindView(7, service("Lounge Key"), holder, emptyList())
        assertFalse(box.isChecked)
        delegate.bindView(0, service("Ashyq"), holder, emptyList())
        assertTrue(box.isChecked)
        assertEquals(setOf("Ashyq"), checked.filterValues { it }.keys)
    }
}
