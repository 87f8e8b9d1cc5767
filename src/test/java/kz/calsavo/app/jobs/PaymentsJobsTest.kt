package kz.calsavo.app.jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import kz.calsavo.app.R
import kz.calsavo.app.host.JobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The payments jobs (J75-J86): each from the app's start, through the Payments tab, to what the bank computed. */
class PaymentsJobsTest : JobTest() {

    /** Empties the focused field, as a person's select-all and delete (the amount's clear button has no image to tap). */
    private fun clearField() {
        (host.activity.window.decorView.findFocus() as EditText).text.clear()
        host.step("wait")
    }

    @Test
    fun `J75 find a payee by category, subcategory, region or search`() {
        login()
        steps("""
            tap main_page_payments
            tap "Коммунальные услуги"
            tap "Электроэнергия"
            wait "АлматыЭнергоСбыт"
            back
            back
            type search Алматы
        """)
        think()
        see("Алматы Су")
        // the payment region: its list opens from the region row, and the region the bank keeps is shown
        steps("""
            tap region_text
            tap "Астана"
            wait
        """)
        assertEquals("Астана", host.activity.findViewById<TextView>(R.id.region_text).text.toString())
    }

    @Test
    fun `J76 pay a simple service`() {
        login()
        steps("""
            tap main_page_payments
            tap "Интернет и ТВ"
            tap "Алма ТВ"
            type inputText 5566778
            tap sourceDefault
            tap "Моя дебетовая"
            type editTextAmount 600000
        """)
        think()
        see("The amount is over today's limit")
        clearField()
        steps("""
            type editTextAmount 2500
        """)
        think()
        steps("""
            tap payButton
            tap confirm
            tap historyBtn
        """)
        see("Алма ТВ")
        see("2 500 ₸")
    }

    @Test
    fun `J76 an amount raised just before Pay goes no further until its own limit check`() {
        login()
        steps("""
            tap main_page_payments
            tap "Интернет и ТВ"
            tap "Алма ТВ"
            type inputText 5566778
            tap sourceDefault
            tap "Моя дебетовая"
            type editTextAmount 2500
        """)
        think()
        clearField()
        steps("""
            type editTextAmount 600000
            tap payButton
        """)
        think()
        see("The amount is over today's limit")
        // the tap did not start the payment of the unchecked amount (its balance check would have flagged it)
        assertEquals(View.GONE, host.activity.findViewById<View>(R.id.balanceError).visibility)
    }

    @Test
    fun `J77 top up a mobile phone, the operator found from the number`() {
        login()
        steps("""
            tap main_page_payments
            tap "Мобильная связь"
            tap "Kcell"
        """)
        // the field's caption stands above it
        org.junit.Assert.assertTrue(host.activity.findViewById<TextView>(R.id.description).bottom <= host.activity.findViewById<android.view.View>(R.id.inputLayout).top)
        steps("""
            type input 7051234567
            tap sourceDefault
            tap "Виртуальная"
            type editTextAmount 500
        """)
        think()
        steps("""
            tap payButton
            tap confirm
            tap historyBtn
        """)
        // the bank found the number's operator: the payment went to Beeline, not to the Kcell the client opened
        see("Beeline")
        see("500 ₸")
    }

    @Test
    fun `J78 check the balance or debt at a provider, then pay it`() {
        login()
        steps("""
            tap main_page_payments
            tap "Коммунальные услуги"
            tap "Газоснабжение"
            tap "АлматыГаз"
            tap positiveButton
            type inputText 4400112233
            tap nextBtn
        """)
        see("4 375.50 ₸")
        steps("""
            tap sourceDefault
            tap "Моя дебетовая"
            type editTextAmount 4375.5
        """)
        think()
        steps("""
            tap payButton
            tap confirm
            tap historyBtn
        """)
        see("АлматыГаз")
        see("4 375.50 ₸")
    }

    @Test
    fun `J79 pay a utility invoice of a complex service`() {
        login()
        steps("""
            tap main_page_payments
            tap "Коммунальные услуги"
            tap "Электроэнергия"
            tap "АлматыЭнергоСбыт"
            tap positiveButton
            type inputText 7700456
            tap nextBtn
        """)
        see("12 850 ₸")
        steps("""
            tap editTextAmount
            key DEL
            key DEL
            key DEL
            type editTextAmount 12850
        """)
        think()
        steps("""
            tap pay
            tap confirm
        """)
        wrongCode()
        steps("""
            sms
            tap historyBtn
        """)
        see("АлматыЭнергоСбыт")
        see("12 850 ₸")
    }

    @Test
    fun `J80 pay taxes and fines, looking up the fines recorded for an IIN`() {
        login()
        steps("""
            tap main_page_payments
            tap "Налоги и штрафы"
            tap "Штрафы ПДД"
            tap inputText
        """)
        // the IIN comes filled in with the client's own; emptied, the app asks for it
        clearField()
        steps("""
            tap nextBtn
        """)
        assertEquals("Fill all fields", ShadowToast.getTextOfLatestToast())
        steps("""
            type inputText 900101400123
            pause 1
            tap nextBtn
        """)
        see("Превышение скорости")
        steps("""
            tap "Превышение скорости"
        """)
        see("7384.00")
        steps("""
            tap sourceDefault
            tap "Моя дебетовая"
        """)
        think()
        steps("""
            tap pay
            tap confirm
            tap historyBtn
        """)
        see("Штрафы ПДД")
        see("7 384 ₸")
        // looked up again, the bank lists only the fine still unpaid
        steps("""
            tap "All"
            tap "Налоги и штрафы"
            tap "Штрафы ПДД"
            tap nextBtn
        """)
        see("Парковка в неположенном месте")
        check("Превышение скорости" !in host.screen()) { "the paid fine is still listed by the bank" }
    }

    @Test
    fun `J82 pay, cancel or rename a bill issued to me`() {
        login()
        steps("""
            tap main_page_payments
            tap "My payments"
            tap menuIcon
            tap renameButton
            type new_template_name[1] " квартира"
            tap buttonSave
        """)
        see("АлматыЭнергоСбыт квартира")
        see("Due by " + LocalDate.now(ZoneOffset.ofHours(6)).plusDays(20).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
        // an organisation's bill, opened from the list: the bank gives its payee and amount, and takes the payment
        steps("""
            tap "ТОО «Алем Сервис»"
        """)
        see("Оплата по счёту за обслуживание офиса")
        steps("""
            tap btn_pay
            tap confirm
            tap btnBack
            tap main_page_home
        """)
        see("ТОО «Алем Сервис»")
        see("-8 600 ₸")
        // the card's new balance at the bank
        see("245 700.75")
        // a utility bill paid from its menu: the pay screen holds the bill's amount, and the bank takes it
        steps("""
            tap main_page_payments
            tap "My payments"
            tap menuIcon[1]
            tap payButton
        """)
        see("Pay 3420")
        steps("""
            tap btnContinue
            tap confirm
            tap btnBack
            tap main_page_home
        """)
        see("-3 420 ₸")
    }

    @Test
    fun `J82 a bill's details show once after leaving its confirmation`() {
        login()
        steps("""
            tap main_page_payments
            tap "My payments"
            tap "ТОО «Алем Сервис»"
            tap btn_pay
            wait confirm
            back
        """)
        see("Invoice number")
        assertEquals(1, host.screen().split("Invoice number").size - 1)
    }

    @Test
    fun `J83 pay from a template, save a payment as a template, manage templates`() {
        login()
        steps("""
            tap main_page_payments
            tap "Интернет и ТВ"
            tap "Алма ТВ"
            type inputText 5566778
            tap sourceDefault
            tap "Моя дебетовая"
            type editTextAmount 1800
        """)
        think()
        steps("""
            tap payButton
            tap confirm
            tap templateBtn
            type nameEditText Дача
            tap save
            tap "Back to payments"
            tap "My payments"
        """)
        // My payments holds the bills and the templates the bank keeps, the new one among them
        // (its list is the pager's second; the first page's list stays laid out beside it)
        see("ТОО «Алем Сервис»")
        steps("""
            scroll recyclerView[1] "Дача"
        """)
        // each template once
        for (name in listOf("Дача", "Интернет дома")) assertEquals(name, 1, host.screen().split(name).size - 1)
        steps("""
            tap "Интернет дома"
        """)
        think()
        steps("""
            tap payButton
            tap confirm
            tap btnBack
            tap main_page_home
        """)
        // the card's statement at the bank: the template's amount went to its service today
        see("-2 500 ₸")
    }

    @Test
    fun `J84 set up or delete a regular payment`() {
        login()
        steps("""
            tap main_page_payments
            tap "My payments"
            scroll recyclerView "Интернет дома"
            tap "Интернет дома"
            tap action_settings
            tap "Several times (2 500 ₸)"
            tap action_close
            tap positiveButton
            wait
            back
            tap action_settings
        """)
        see("Once (1 200 ₸)")
        check("Several times" !in host.screen()) { "the deleted regular payment is still listed by the bank" }
        steps("""
            tap "Add auto payment"
            tap once
            tap dateText
            tap dateText
            tap android:id/button1
            tap afterCount
        """)
        // the date picked for one payment gives the last date of several
        see("Last payment date")
        steps("""
            tap once
            tap buttonSave
        """)
        see("Once (2 500 ₸)")
    }

    @Test
    fun `J85 browse and search the payment history and open a past payment`() {
        login()
        steps("""
            tap main_page_payments
            tap "Payment history"
            tap "Алматы Су"
        """)
        // the bank's record of the payment: its amount and the account it was paid to
        see("1710.00 KZT")
        see("7700123")
        // the same payment found through the history's search by service
        steps("""
            back
            tap filter
            tap "Payments: 1"
            tap "7700123"
        """)
        see("1710.00 KZT")
    }

    @Test
    fun `J85 a calendar closed with no range keeps the chosen period`() {
        login()
        steps("""
            tap main_page_payments
            tap "Payment history"
            tap filter
            tap imgFilter
            tap "Period"
            tap imgClose
            back
            tap set
            tap "Payments: 1"
        """)
        see("7700123")
    }

    @Test
    fun `J86 pay or subscribe to the bank's own mobile operator`() {
        login()
        steps("""
            tap main_page_services
            tap showBalanceTxt
        """)
        see("Balance display is on")
        steps("""
            tap positiveButton
            tap main_page_payments
            tap "Мобильная связь"
            tap "Bank Mobile"
            type input 7011234567
            tap sourceDefault
            tap "Моя дебетовая"
            type editTextAmount 2000
        """)
        think()
        steps("""
            tap payButton
            tap confirm
        """)
        see("Payment accepted")
        // the Services tab loads the line once a screen: the client leaves the app and opens it again
        steps("""
            tap btnBack
        """)
        host.stop()
        host.start()
        steps("""
            wait
            tap main_page_services
        """)
        see("3 500")
    }
}
