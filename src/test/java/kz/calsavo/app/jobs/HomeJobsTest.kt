package kz.calsavo.app.jobs

import android.view.View
import com.budiyev.android.codescanner.CodeScannerView
import kz.calsavo.app.R
import kz.calsavo.app.host.JobTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs of the home tab, accounts, the services tab, the pre-login screen, adding a card and QR codes, each from the app's start. */
class HomeJobsTest : JobTest() {

    @Test
    fun `J14 see the home screen with products, balances, transactions and rates`() {
        login()
        see("254 300.75")
        see("Magnum Cash&Carry")
    }

    @Test
    fun `J16 hide or show a product balance on the home screen`() {
        login()
        see("254 300.75")
        steps("""
            tap button_eye
            wait
        """)
        assertFalse("the balance is hidden", host.activity.findViewById<View>(R.id.balance_value).isShown)
        steps("""
            tap button_eye
            wait
        """)
        see("254 300.75")
    }

    @Test
    fun `J19 browse the product catalogue and my accounts`() {
        login()
        steps("""
            tap productsButton
            wait
            tap tv_hidden_cards_number
        """)
        see("1 012 450 ₸")
        see("Виртуальная")
    }

    @Test
    fun `J37 show a QR code for receiving money to a card`() {
        login()
        steps("""
            tap main_page_scan
            allow
            tap "QR generate"
        """)
        see("QR scan generate screen")
        see("**0002")
    }

    @Test
    fun `J81 pay by scanning a QR code`() {
        login()
        steps("""
            tap main_page_scan
            allow
            back
            tap main_page_scan
            wait
        """)
        val scanner = host.activity.findViewById<CodeScannerView>(R.id.scanner_view)
        assertTrue("the scanner takes the code", scanner.deliverScan("forteapp://payments?serviceId=101"))
        see("Kcell")
        see("Maximum amount: 500 000 ₸")
    }

    @Test
    fun `J110 see the pre-login start screen`() {
        see("Доктор онлайн")
        steps("""
            tap imageView
            wait number
        """)
    }

    @Test
    fun `J111 use the services tab`() {
        login()
        steps("""
            tap main_page_services
        """)
        see("Lounge Key")
        steps("""
            tap "Technodom"
            wait action_close
        """)
    }
}
