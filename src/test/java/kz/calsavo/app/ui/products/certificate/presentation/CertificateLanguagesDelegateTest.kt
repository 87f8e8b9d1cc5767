/*
 * Inflates fragment_products_certificate in a plain AppCompatActivity and ticks English, then
 * Russian. It checks that CertificateLanguagesDelegate reads them as RU, then EN, so the result
 * does not follow click order.
 */
package kz.calsavo.app.ui.products.certificate.presentation

import android.app.Application
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kz.calsavo.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // views only: the app's own Application starts the whole app
class CertificateLanguagesDelegateTest {

    @Test
    fun `the languages checked on the certificate screen are the ones read`() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the layout's theme attributes resolve when views
        // inflate.
        controller.get().setTheme(R.style.ForteTheme_Day)
        val activity = controller.setup().get()
        val fragment = Fragment(R.layout.fragment_products_certificate)
        // commitNow attaches the fragment at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.requireView().findViewById<CheckBox>(R.id.english_language).performClick()
        fragment.requireView().findViewById<CheckBox>(R.id.russian_language).performClick()

        // A fresh delegate reads the ticks straight from the fragment's views.
        assertEquals(listOf("RU", "EN"), CertificateLanguagesDelegate().getSelectedLanguages(fragment))
    }
}
