package kz.calsavo.app.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import com.budiyev.android.codescanner.CodeScannerView
import kz.calsavo.app.R
import kz.calsavo.app.host.JobTest
import kz.calsavo.app.ui.forte_ui_kit.CustomCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Closing a card, referral, split bill, payment orders, emergency cash, Ashyq and the UI kit, each from the app's start. */
class OtherJobsTest : JobTest() {

    @Test
    fun `J116 invite friends to the referral programme`() {
        login()
        steps("""
            tap toolbar_left_btn
            scroll extraMenuRecycler "Invite friends"
            tap "Invite friends"
            tap positiveButton
            allow
        """)
        see("1 contacts, Gift: 2 000 for each")
        see("You can earn")
        see("https://bank.example/r/P1001")
        // the friend who is not a client gets the link by SMS, through the phone's messages app
        steps("""
            tap inviteFromContacts
            tap "Dana Serikova"
            tap doneButton
        """)
        assertTrue(host.transcript.contains("smsto:+7 705 000 11 22"))
    }

    /** Opens a link with the app, as the phone does when the client taps it. */
    private fun openLink(link: String) {
        host.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .setClassName(host.app.packageName, "kz.calsavo.app.core.platform.deepLink.DeepLinkActivity"))
        steps("wait")
    }

    /** The referral link the app keeps to bind again later. */
    private fun referralToRetry() = host.app.getSharedPreferences("prefs_storage", 0).getString("PREF_REFERRAL", null)

    @Test
    fun `J116 have a referral link bound on opening the app`() {
        // the client's own referral link opens the app, which asks to log in first
        val own = "forteapp://?utm_source=referral&utm_medium=friend&utm_campaign=P1001"
        openLink(own)
        steps("""
            type number 7011234567
            tap next
            wait edit_text_pin_code
            sms 7011234567
            wait
            type code 123456
            wait
        """)
        // the bank binds no one to their own link: the app keeps it to try again
        assertEquals(own, referralToRetry())
        // a friend's link through AppsFlyer: the bank binds it, so the app keeps none, and home shows
        openLink("forteapp://?af_dp=forteapp%3A%2F%2F&deep_link_sub10=P1002")
        assertNull(referralToRetry())
        see("Products")
    }

    @Test
    fun `J121 create a payment order`() {
        login()
        steps("""
            tap main_page_transfers
            tap "Assignment"
            tap button_agreed
            tap button_create_assignment
            allow
            tap layoutSource
            tap "****0001 Моя дебетовая"
            type et_sum[1] 5000
            type et_recipient[1] ТОО Ромашка
            type et_purpose_of_payment[1] Оплата по счёту 12
            tap button_attach_details
            pick src/test/resources/host/files/invoice-12.pdf
            tap selectFile
            wait "invoice-12.pdf"
            tap button_send_application
        """)
        see("Assignment sent for confirmation")
        steps("tap button_add_to_favourites")
        see("Assignment on confirmation")
        see("ТОО Ромашка")
    }

    @Test
    fun `J121 turn the phone while choosing how to attach a file`() {
        login()
        steps("""
            tap main_page_transfers
            tap "Assignment"
            tap button_agreed
            tap button_create_assignment
            allow
            tap button_attach_details
        """)
        // the phone turned: the system re-creates the open sheet, which still attaches the file picked from it
        host.activity.recreate()
        steps("""
            pick src/test/resources/host/files/invoice-12.pdf
            tap selectFile
        """)
        see("invoice-12.pdf")
    }

    @Test
    fun `J122 sign a payment order with an SMS code and follow its status`() {
        login()
        steps("""
            tap main_page_transfers
            tap "Assignment"
            tap button_agreed
            tap "ТОО Алма Сервис"
            tap button_confirm
            sms 7011234567
        """)
        see("Assignment is confirmed")
    }

    @Test
    fun `J123 browse payment orders and manage favourites`() {
        login()
        steps("""
            tap main_page_transfers
            tap "Assignment"
            tap button_agreed
            tap "Transfer favorites"
            tap "ТОО Береке"
        """)
        see("Assignment in progress")
        see("7000 ₸")
        // repeating it opens a new order filled in from the bank's one
        steps("tap button_repeat_assignment")
        see("Уборка офиса")
        see("Card Мультивалютная 0002")
        // sent with the invoice, the new order opens to sign on the bank's document of it (not "Файл не найден")
        steps("""
            tap button_attach_details
            pick src/test/resources/host/files/invoice-12.pdf
            tap selectFile
            wait "invoice-12.pdf"
            tap button_send_application
            tap button_add_to_favourites
            tap "ТОО Береке"
            wait pdfView
            tap share_menu_item
        """)
        val pdf = host.app.cacheDir.walk().first { it.name.endsWith("agreement.pdf") }.readText(Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.contains("Payment order AS"))
    }

    @Test
    fun `J123 repeat a payment order with one more attachment`() {
        login()
        steps("""
            tap main_page_transfers
            tap "Assignment"
            tap button_agreed
            tap button_create_assignment
            allow
            tap layoutSource
            tap "****0001 Моя дебетовая"
            type et_sum[1] 5000
            type et_recipient[1] ТОО Ромашка
            tap button_attach_details
            pick src/test/resources/host/files/invoice-12.pdf
            tap selectFile
            wait "invoice-12.pdf"
            tap button_send_application
            tap button_add_to_favourites
            tap "Transfer favorites"
            tap "ТОО Ромашка"
            tap button_repeat_assignment
            wait "invoice-12.pdf"
            tap button_attach_details
            pick src/test/resources/host/files/qr-kcell.png
            tap selectFile
            wait "qr-kcell.png"
            type et_recipient[1] -2
            tap button_send_application
            tap button_add_to_favourites
            tap "Transfer favorites"
            tap "ТОО Ромашка-2"
        """)
        // the repeated order carries the order's invoice and the picture added to it
        see("invoice-12.pdf")
        see("qr-kcell.png")
    }

    @Test
    fun `J123 turn the phone with a favourite's menu open`() {
        login()
        steps("""
            tap main_page_transfers
            tap "Assignment"
            tap button_agreed
            tap "Transfer favorites"
            tap button_settings
        """)
        // the phone turned: the system re-creates the open menu
        host.activity.recreate()
        see("Rename")
    }

    @Test
    fun `J124 take cash from an ATM with a one-time code`() {
        login()
        steps("""
            tap btn_3
            allow
            tap layoutChooseSource
            tap "•• 0001 Моя дебетовая"
            type editTextAmount 5000
            tap continueButton
            wait "5000.00"
            tap confirm
            wait codeTextView
        """)
        // the bank debits the card and gives a six-digit code for the ATM, shown spaced out
        val code = host.activity.findViewById<TextView>(R.id.codeTextView).text.toString()
        assertTrue("ATM code: $code", Regex("\\d( \\d){5}").matches(code))
    }

    @Test
    fun `J126 browse the UI-kit sample screens`() {
        login()
        host.app.startActivity(Intent().setClassName(host.app, "kz.calsavo.app.ui.forte_ui_kit.UIKitActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        steps("""
            tap colors
            wait "Magenta 500"
            back
            tap chips
        """)
        see("Title long")
    }

    @Test
    fun `J126 show a sample card's CVV`() {
        login()
        host.app.startActivity(Intent().setClassName(host.app, "kz.calsavo.app.ui.forte_ui_kit.UIKitActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        steps("""
            tap bank_cards
            tap text_cvv
            pause 1
        """)
        see("032")
    }

    /** The sample current account shows its debt and deposit rows, whichever card's view the list hands it on the way. */
    @Test
    fun `J126 see a sample current account's debt and deposit rows`() {
        login()
        host.app.startActivity(Intent().setClassName(host.app, "kz.calsavo.app.ui.forte_ui_kit.UIKitActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        steps("tap bank_cards")
        repeat(10) { steps("swipe rv left") }
        val card = host.activity.window.decorView.allViews.filterIsInstance<CustomCardView>()
            .first { it.findViewById<TextView>(R.id.card_name).text == "Текущий счет" }
        for (row in listOf(R.id.debt_layout_title, R.id.debt_layout_value, R.id.deposit_layout_sum_title, R.id.deposit_layout_sum_value))
            assertTrue(host.app.resources.getResourceEntryName(row), card.findViewById<View>(row).isShown)
    }

    @Test
    fun `J33 close a card`() {
        login()
        steps("""
            wait "Available balance"
            tap productsButton
            tap tv_hidden_cards_number
            scroll "Старая карта"
            tap "Старая карта"
            wait
        """)
        settingsPage()
        // the bank checks the card every 10 s: nothing is left on it, so it can be closed
        steps("""
            scroll content_list "Close card"
            tap "Close card"
            pause 11
            wait "KZ01CARD0000000000090"
            tap check_box_statement
            tap confirm_button
            sms
            wait "The card is closed"
            tap close_button
            wait
            tap productsButton
        """)
        // the bank closed the card: one card fewer behind the products' fold (6 before)
        see("(+5)")
    }

    @Test
    fun `J117 split a bill with contacts`() {
        login()
        steps("""
            tap titleTransaction
            tap splitButton
            wait
            tap addContactLink
            allow
            tap "Aida Bekova"
            tap btnNext
            tap continueButton
            wait "Send a request to 1 participant for 6250.0?"
            tap positiveButton
        """)
        see("Request sent to 1 participant")
    }

    @Test
    fun `J125 see my Ashyq status and check in at a venue`() {
        login()
        steps("""
            tap main_page_services
            scroll recyclerView "Ashyq"
            tap "Ashyq"
        """)
        see("Green status")
        steps("""
            back
            tap main_page_scan
            allow
            back
            tap main_page_scan
            wait
        """)
        // the camera reads the venue's QR code
        host.activity.findViewById<CodeScannerView>(R.id.scanner_view).deliverScan("http://zertteu.gov.kz/qr/?bin=990340001234")
        see("990340001234")
        see("Green status")
    }
}
