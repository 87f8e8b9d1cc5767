package kz.calsavo.app.jobs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import kz.calsavo.app.R
import kz.calsavo.app.host.JobTest
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import android.webkit.WebView
import androidx.core.view.allViews
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Proxy

/** The text of the newest PDF the app saved from the bank's answer in its downloads (in a folder [dir], if given). */
internal fun JobTest.savedPdf(dir: String? = null): String {
    val root = host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
    val file = root.walk().filter { it.isFile && (dir == null || it.parentFile.name == dir) }.maxByOrNull { it.lastModified() }
        ?: throw AssertionError("no PDF in $root")
    return file.readText(Charsets.ISO_8859_1)
}

/**
 * Ordering products from the catalogue, closing a deposit and the bank's certificates (J38-J47), each from the app's
 * start against the bank stand-in.
 */
class ProductOrderJobsTest : JobTest() {

    private fun catalogue(item: String) = steps("""
        tap productsButton
        tap "$item"
        wait
    """)

    /**
     * A debit card in dollars, its plastic brought by a courier to the client's saved address: the bank issues it at once
     * (a new dollar card with nothing on it), and the home page offers to activate the plastic once it comes.
     */
    @Test
    fun `J38 order a debit card from the catalogue`() {
        login()
        catalogue("Open new card")
        steps("""
            tap "Алматы"
            swipe viewPager
        """)
        see("Дебетовая карта")
        steps("""
            tap "USD"
            tap btnChoose
            tap radio_button_plastic
            tap check_box_no_income_sources
            tap check_box_not_public_officials
            tap check_box_terms_and_application
            tap button_continue
            tap radio_button
            tap endLabelTv
            tap next
        """)
        see("US dollar")
        steps("""
            tap next
            wait edit_text_pin_code
            sms 7011234567
            wait btnBack
            tap btnBack
            tap productsButton
            tap tv_hidden_cards_number
        """)
        see("0 $")
        steps("""
            tap "0015 Дебетовая карта"
        """)
        see("Activate card")
    }

    /** A virtual card is offered only by the bank's smart push, whose link the app opens as the push's tap does. */
    @Test
    fun `J39 issue a virtual card`() {
        login()
        host.activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("forteapp://accounts/open-virtual"))
                .setClassName(host.app.packageName, "kz.calsavo.app.core.platform.deepLink.DeepLinkActivity")
        )
        steps("""
            wait btnNext
            tap btnNext
            tap btnChoose
            tap radio_button_virtual
            tap check_box_no_income_sources
            tap check_box_not_public_officials
            tap check_box_terms_and_application
            tap button_continue
            tap next
            wait edit_text_pin_code
            sms 7011234567
        """)
        see("Card type")
        steps("""
            tap btnBack
            tap main_page_transfers
            tap "Between my accounts"
            tap textDestinationName
            scroll bottomSheetRecycler "0015 Solo"
        """)
        see("0015 Solo")
    }

    @Test
    fun `J40 open a current account in a chosen currency`() {
        login()
        catalogue("Open a new account with the bank")
        see("Account currency")
        // each currency reads before its box, on the same line
        val currency = host.activity.findViewById<TextView>(R.id.txtTitle)
        val box = (currency.parent as View).findViewById<View>(R.id.checkBox)
        assertTrue("the currency stands before its box", currency.right <= box.left && currency.top < box.bottom && box.top < currency.bottom)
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

    /** The bank's smart push may name the currency: the screen stays for the agreements and opens the account. */
    @Test
    fun `J40 open a current account in the currency a link names`() {
        login()
        host.activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("forteapp://accounts/open-current-account?currency=USD"))
                .setClassName(host.app.packageName, "kz.calsavo.app.core.platform.deepLink.DeepLinkActivity")
        )
        steps("""
            wait checkBoxAgreementUsa
            tap checkBoxAgreementPolicy
            tap checkBoxAgreementRelative
            tap checkBoxAgreementUsa
            tap btnNext
            wait edit_text_pin_code
            sms 7011234567
        """)
        see("Account opened")
    }

    /** The account's terms, shared as a PDF: the chooser opens once the WebView's print has written the file, not before. */
    @Test
    fun `J40 share the terms of a current account`() {
        login()
        catalogue("Open a new account with the bank")
        // the terms link in the agreement's text
        val agreement = host.activity.findViewById<TextView>(R.id.txtAgreementPolicy)
        (agreement.text as Spanned).getSpans(0, agreement.length(), ClickableSpan::class.java).first().onClick(agreement)
        steps("wait action_share")
        val write = printLater(host.activity.findViewById(R.id.termsWebView))
        steps("tap action_share")
        assertFalse("shared before the PDF was written", host.transcript.contains("act=android.intent.action.CHOOSER"))
        write()
        steps("wait")
        assertTrue("not shared once written", host.transcript.contains("act=android.intent.action.CHOOSER"))
        assertEquals("%PDF-1.4 terms", File(host.app.cacheDir, "agreement/agreement.pdf").readText())
    }

    /**
     * A phone's WebView prints as [web] then does: the layout at once, the pages written to the file only when the
     * returned function runs (under Robolectric a WebView prints nothing).
     */
    private fun printLater(web: WebView): () -> Unit {
        var write: () -> Unit = { throw AssertionError("nothing was printed") }
        val print = object : PrintDocumentAdapter() {
            override fun onLayout(old: PrintAttributes?, attributes: PrintAttributes, cancel: CancellationSignal?,
                                  callback: LayoutResultCallback, extras: Bundle?) =
                callback.onLayoutFinished(PrintDocumentInfo.Builder("terms").build(), true)

            override fun onWrite(pages: Array<PageRange>, out: ParcelFileDescriptor, cancel: CancellationSignal?, callback: WriteResultCallback) {
                write = {
                    FileOutputStream(out.fileDescriptor).write("%PDF-1.4 terms".toByteArray())
                    // Robolectric's close of the descriptor needs java.io opened to it, which this JVM doesn't: its file alone is closed
                    ParcelFileDescriptor::class.java.getDeclaredField("mClosed").apply { isAccessible = true }.setBoolean(out, true)
                    callback.onWriteFinished(pages)
                }
            }
        }
        val field = WebView::class.java.getDeclaredField("mProvider").apply { isAccessible = true }
        val provider = field.get(web)
        field.set(web, Proxy.newProxyInstance(provider.javaClass.classLoader, provider.javaClass.interfaces) { _, m, args ->
            if (m.name == "createPrintDocumentAdapter") print else m.invoke(provider, *args.orEmpty())
        })
        return { write() }
    }

    /**
     * 500 $ from the dollar account into the savings deposit (5 $ is under its minimum). The agreement box's text carries two links and a tap at its
     * centre lands on one, so the box is ticked where a person ticks it, on the box itself ([tapBoxEdge]).
     */
    @Test
    fun `J41 open a deposit`() {
        login()
        catalogue("Take new deposit")
        steps("""
            tap "USD"
            tap choose
        """)
        see("1.50 $")
        // the effective rate's info icon opens its explanation
        steps("tap effective_rate_image_view")
        see(host.app.getString(R.string.effective_rate_description))
        steps("""
            back
            tap amount_dollar_edit_text
            key DEL
            key DEL
            key DEL
            type amount_dollar_edit_text 5
            tap next
        """)
        see("The amount is below the deposit's minimum")
        steps("""
            type amount_dollar_edit_text 00
            pause 1
            tap next
        """)
        see("Sum of deposit")
        see("Автоматическая")
        steps("""
            tap city_input_layout
            tap "Алматы"
            tap sourceAccount
            scroll bottomSheetRecycler "Долларовый счёт"
            tap "Долларовый счёт"
            tap usa_income
            tap parentRelative
        """)
        tapBoxEdge("confirmCheckBox")
        steps("""
            tap next
            wait edit_text_pin_code
            sms 7011234567
        """)
        see("Deposit is open")
        // the result covers the opening's progress ("Opening the deposit: 2%" stood above it)
        val progressView = host.activity.findViewById<View>(R.id.progress_bar)
        val result = android.graphics.Rect().also { (progressView.parent.parent as View).findViewById<View>(R.id.container).getGlobalVisibleRect(it) }
        val progress = android.graphics.Rect().also { progressView.getGlobalVisibleRect(it) }
        assertTrue("the result covers the progress", result.contains(progress))
        // the result's buttons say what they do: Done closes the flow, the other goes home
        assertEquals(listOf(host.app.getString(R.string.services_done), host.app.getString(R.string.back_to_home)),
            listOf(R.id.try_again_button, R.id.back_to_main_button).map { host.activity.findViewById<TextView>(it).text.toString() })
        steps("""
            tap try_again_button
            back
            tap productsButton
        """)
        see("** 0024 Депозит Сберегательный")
        see("500 $")
        see("1 500 $")
    }

    /** A finger on the check box's own box (its left edge), not on the links its text carries; scrolled into view first. */
    private fun tapBoxEdge(id: String) {
        val v = host.activity.findViewById<android.widget.CompoundButton>(host.app.resources.getIdentifier(id, "id", host.app.packageName))
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        steps("wait")
        val loc = IntArray(2).also { v.getLocationInWindow(it) }
        val x = loc[0] + v.compoundPaddingLeft / 2f
        val y = loc[1] + v.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val e = android.view.MotionEvent.obtain(t, t + if (action == android.view.MotionEvent.ACTION_UP) 60 else 0, action, x, y, 0)
            e.source = android.view.InputDevice.SOURCE_TOUCHSCREEN
            v.rootView.dispatchTouchEvent(e)
            e.recycle()
        }
        steps("wait")
        assertTrue("$id not checked by a tap on its box", v.isChecked)
    }

    /**
     * The native part of the credit application has no way in from the catalogue: "Get new credit" opens the bank's
     * web application, signed in with the client's token. A WebView shows nothing here, so the test reads the page
     * the app asked it to load.
     */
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
            tap "Account certificate"
            tap "Account existence certificate"
        """)
        // the certificate form's bar names it, as the statement's does
        assertEquals("Account certificate", host.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.accountToolbarLayout).title)
        steps("""
            tap withBalance
            tap english_language
            tap continueBtn
            wait pdfView
        """)
        see("Share receipt")
        val pdf = savedPdf("Statements")
        assertTrue(pdf, pdf.contains("statement-of-accounts/ KZ01CARD0000000000001"))
        steps("""
            back
            back
            tap "Account certificate"
            tap "Certificates and statements"
            tap withBalance
            tap english_language
            tap continueBtn
            wait pdfView
        """)
        val withStatement = savedPdf("Statements")
        assertTrue(withStatement, withStatement.contains("certificate-with-statement-of-account KZ01CARD0000000000001"))
    }

    @Test
    fun `J47 order a certificate of no loan debt and follow its history`() {
        login()
        catalogue("Get certificates and statements")
        steps("""
            tap "Loan debt certificate"
            tap "Request a new certificate"
            tap agreement_check_box
            tap russian
            tap getCertificateBtn
            pause 4
            tap backToHistory
        """)
        // issued at once, the certificate reads done and opens as its document
        see("Done")
        // a second request the same day is taken: the done one is not in progress
        steps("""
            back
            tap getCertificateBtn
            pause 4
            tap backToHistory
        """)
        assertEquals(2, host.screen().split("Done").size - 1)
        steps("""
            tap tvLoanTypeTitle
            wait pdfView
        """)
        val pdf = savedPdf()
        assertTrue(pdf, pdf.contains("Certificate CERT1"))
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
            scroll content_list "Close deposit"
            scroll content_list down
            tap "Close deposit"
        """)
        see("KZ01CARD0000000000001")
        steps("""
            tap close_deposit_info_button
            tap sign_button
            wait edit_text_pin_code
            sms 7011234567
        """)
        see("Your application to close the deposit is accepted")
        assertFalse("no transfer or branches buttons after a close that left no money", listOf(R.id.cardTransfer, R.id.cardBranches).any { host.activity.findViewById<View>(it).isShown })
        // The bank moved the deposit's money to the debit card
        steps("""
            tap btnConfirm
            tap productsButton
        """)
        see("1 279 200.75 ₸")
    }
}
