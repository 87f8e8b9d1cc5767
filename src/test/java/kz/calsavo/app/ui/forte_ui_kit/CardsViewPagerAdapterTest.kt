package kz.calsavo.app.ui.forte_ui_kit

import android.app.Application
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The pager asks its adapter again for a page it dropped (swiped far away) and must get a fresh fragment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardsViewPagerAdapterTest {

    @Test
    fun `a dropped page comes back as a new fragment`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = CardsViewPagerAdapter(activity).apply { addFragment(DefaultCardsExampleFragment()) }
        assertNotSame(adapter.createFragment(0), adapter.createFragment(0))
    }
}
