package kz.calsavo.app.jobs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.constraintlayout.motion.widget.MotionLayout
import kz.calsavo.app.R
import kz.calsavo.app.host.JobTest
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import android.webkit.WebView
import androidx.core.view.allViews
import org.robolectric.annotation.Config

/**
 * Ordering products from the catalogue, closing a deposit and the bank's certificates (J38-J47), each from the app's
 * start against the bank stand-in.
 */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
class ProductOrderJobsTest : JobTest() {

    /** The phone has free storage, where the app saves the PDFs the bank sends. */
    @Before
    fun freeStorage() = ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000)

    /** The text of the newest PDF the app saved from the bank's answer under [dir] of its downloads. */
    private fun savedPdf(dir: String): String {
        val root = java.io.File(host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), dir)
        val file = root.walk().filter { it.isFile }.maxByOrNull { it.lastModified() } ?: throw AssertionError("no PDF in $root")
        return file.readText(Charsets.ISO_8859_1)
    }

    /**
     * The swipe of the home pager to the product's settings page. The pager's scene (an empty, zero-high MotionLayout)
     * has no swipe to play: its transition is run and drawn here as a swipe would.
     */
    private fun settingsPage() {
        val pager = host.activity.findViewById<MotionLayout>(R.id.product_pager_constraint_layout)
        pager.layoutParams.height = 1
        pager.requestLayout()
        steps("wait")
        val root = host.activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        pager.transitionToEnd()
        steps("wait")
        root.draw(canvas)
        steps("wait")
        Thread.sleep(500)
        root.draw(canvas)
        steps("wait")
    }

    private fun catalogue(item: String) = steps("""
        tap productsButton
        tap "$item"
        wait
        screen
    """)

    @Test
    fun `J40 open a current account in a chosen currency`() {
        login()
        catalogue("Open a new account with the bank")
        steps("""
            tap "USD"
            tap checkBoxAgreementPolicy
            tap checkBoxAgreementRelative
            tap checkBoxAgreementUsa
            tap btnNext
            wait edit_text_pin_code
            sms 7011234567
        """)
        see("Account opened")
        steps("""
            tap btnBack
            tap tv_hidden_cards_number[2]
        """)
        see("Текущий счёт USD")
    }

    @Test
    fun `J42 apply for a credit in the bank's web application`() {
        login()
        catalogue("Get new credit")
        val web = host.activity.window.decorView.allViews.filterIsInstance<WebView>().first()
        val loaded = shadowOf(web).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("https://digital-lending.") && loaded.contains("/invoices/loan?lang="))
        assertTrue(shadowOf(web).lastAdditionalHttpHeaders.orEmpty().containsKey("X-AUTH-USER-AGENT"))
    }

    @Test
    fun `J46 get an account certificate`() {
        login()
        catalogue("Get certificates and statements")
        steps("""
            tap "Account existence certificate short"
            tap "Account existence certificate"
            tap withBalance
            tap english_language
            tap continueBtn
            wait pdfView
        """)
        see("Share receipt")
        val pdf = savedPdf("Fortebank/Statements")
        assertTrue(pdf, pdf.contains("statement-of-accounts/ KZ01CARD0000000000001"))
    }

    @Test
    fun `J47 order a certificate of no loan debt and follow its history`() {
        login()
        catalogue("Get certificates and statements")
        steps("""
            tap "Loan debt certificate"
            tap "Loan new certificate request"
            tap agreement_check_box
            tap russian
            tap getCertificateBtn
            pause 4
            tap backToHistory
            tap tvLoanTypeTitle
        """)
        see("Loan debt certificate number")
        see("CERT1")
    }

    @Test
    fun `J45 close a deposit`() {
        login()
        steps("""
            tap productsButton
            tap "Мой депозит"
            wait
        """)
        settingsPage()
        steps("""
            tap "Close deposit"
        """)
        see("KZ01CARD0000000000001")
        steps("""
            tap close_deposit_info_button
            tap sign_button
            wait edit_text_pin_code
            sms 7011234567
        """)
        see("Close deposit application accepted")
    }
}
