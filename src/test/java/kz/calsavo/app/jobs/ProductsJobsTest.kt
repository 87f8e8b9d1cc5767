package kz.calsavo.app.jobs

import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.host.JobTest
import kz.calsavo.app.host.ShadowSupportMapFragment
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/**
 * Cards, accounts, ordering and certificates (J20-J47), each from the app's start against the bank stand-in.
 */
class ProductsJobsTest : JobTest() {

    /** Scrolls the home page's list to the item and taps it (the tap brings it clear of the bottom bar). */
    private fun homeItem(name: String) = steps("""
        scroll content_list "$name"
        tap "$name"
    """)

    /** Picks a product from the home "Products" list, back on home with that product shown. */
    private fun pick(name: String) = steps("""
        tap productsButton
        tap "$name"
        wait
    """)

    /**
     * The first search runs with no filter and must list a purchase; after the type filter is set
     * to income, the salary credit must appear instead.
     */
    @Test
    fun `J20 see a product's transactions for a period filtered by type`() {
        login()
        steps("""
            tap buttonSearch
            tap findBtn
        """)
        see("Transactions from")
        see("Magnum Cash&Carry")
        steps("""
            back
            tap type
            tap type
            tap buttonIncome
            tap buttonSelect
            tap findBtn
        """)
        see("+350 000 ₸")
        see("Зарплата")
    }

    @Test
    fun `J21 open a transaction's details`() {
        login()
        steps("tap titleTransaction")
        see("PURCHASE")
        see("KZ01CARD0000000000001")
        // The header shows the date of the bank's "Date and time" row
        assertTrue(host.activity.findViewById<TextView>(R.id.tvDescription).text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
    }

    @Test
    fun `J22 return an incoming transfer`() {
        login()
        steps("""
            tap productsButton
            tap tv_hidden_cards_number
            tap "Виртуальная"
            tap "Перевод от Тимур А."
            tap btnReverse
            tap btnTransfer
            tap confirm
            wait edit_text_pin_code
            sms 7011234567
        """)
        see("Reverse transfer in progress")
        see("Получатель  Тимур А.")
        // The instant-payment (SMP) transfer goes back through its own screens, from the card the first return left 7 000 lighter
        steps("""
            tap btnGoToHome
            tap productsButton
            tap tv_hidden_cards_number
            tap "Виртуальная"
        """)
        // homeItem scrolls content_list first, because the SMP transfer's row may sit below the
        // visible part of the card's history.
        homeItem("Перевод СМП от Ерлан Б.")
        steps("tap btnReverse")
        see("8 000 ₸")
        // View.top is relative to the parent, so this comparison holds only while both views share
        // one parent.
        assertTrue("'From' stands above its card", host.activity.findViewById<View>(R.id.txtFrom).top < host.activity.findViewById<View>(R.id.cardFromView).top)
        steps("""
            tap btnTransfer
            tap confirm
            wait edit_text_pin_code
            sms 7011234567
        """)
        see("Reverse transfer in progress")
        // Unlike the first return, this one names its recipient by IBAN rather than by a person's
        // name.
        see("Получатель  KZ55KASPI000000000077")
    }

    @Test
    fun `J23 view a card's requisites`() {
        login()
        settingsPage()
        steps("""
            tap "Requisites"
            wait pdfView
        """)
        // With no folder given, savedPdf takes the newest file by lastModified anywhere under the
        // downloads directory.
        val pdf = savedPdf()
        assertTrue(pdf, pdf.contains("Certificate KZ01CARD0000000000001"))
    }

    @Test
    fun `J23 view a loan's requisites`() {
        login()
        pick("Кредит наличными")
        settingsPage()
        homeItem("Requisites")
        // The raw string ends in four quotes: the first is the closing quote of the row's name and
        // the last three close the string.
        steps("""scroll recyclerView "Interest to repay"""")
        // The loan's 14 200 of interest, apart from its 850 000 of debt
        val interest = host.screen().substringAfter("\"Interest to repay\"").substringBefore("[item")
        assertTrue(interest, interest.contains("14\u00A0200 ₸"))
    }

    @Test
    fun `J24 rename a card`() {
        login()
        settingsPage()
        homeItem("Card name")
        see("Up to 15 characters")
        assertEquals("Rename", host.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarLayout).title)
        // type appends to the current name: "Моя дебетовая" has 13 characters, and " 2" brings it
        // to the 15 the field keeps, so " and more" is dropped.
        steps("""type name " 2 and more"""")
        // the field keeps the 15 characters its hint allows
        assertEquals("Моя дебетовая 2", host.activity.findViewById<TextView>(R.id.name).text.toString())
        steps("""
            tap rename
            wait
            tap productsButton
        """)
        see("Моя дебетовая 2")
        // A deposit goes through the same rename by its IBAN; its new name shows on Home's card at once
        steps("""
            tap "Мой депозит"
            wait
        """)
        settingsPage()
        // isShown is true only if the button and all its ancestors are visible, so a hidden
        // container also counts as no Google Pay.
        assertFalse("a deposit offers no Google Pay", host.activity.findViewById<View>(R.id.add_to_google_pay_button).isShown)
        homeItem("Deposit name")
        steps("""
            type name " 2"
            tap rename
            wait
        """)
        // The deposit's new name is read from product_name right after the rename, with no return
        // to Products first.
        assertEquals("Мой депозит 2", host.activity.findViewById<TextView>(R.id.product_name).text.toString())
    }

    @Test
    fun `J25 download a card statement`() {
        login()
        settingsPage()
        steps("""
            tap "Account statement"
            tap "1 month"
            tap continueBtn
            wait pdfView
        """)
        val pdf = savedPdf("Statements")
        // Both facts must hold, and the whole PDF text is the failure message so that a mismatch
        // shows what was saved.
        assertTrue(pdf, pdf.contains("Statement KZ01CARD0000000000001:") && pdf.contains("balance 254300.75 KZT"))
    }

    @Test
    fun `J26 see the Solo card cashback widget and its conditions`() {
        login()
        steps("""
            tap productsButton
            tap tv_hidden_cards_number
            tap "Solo"
            wait
        """)
        settingsPage()
        see("Gift: 42 000")
        steps("tap viewSoloProgress")
        see("Remaining: 458 000")
        steps("tap containerSubscriptionFeeTitle")
        see("Free subscription")
    }

    @Test
    fun `J29 change the card PIN`() {
        login()
        settingsPage()
        steps("""
            tap "Pin code"
            type newPinEditText 4321
            type confirmEditText 4322
        """)
        // 4321 against 4322 triggers the mismatch; DEL then removes the trailing 2 and typing 1
        // makes the confirmation 4321.
        see("The PINs don't match")
        steps("""
            key DEL
            type confirmEditText 1
            tap changeBtn
            wait edit_text_pin_code
            sms 7011234567
            wait
        """)
        assertEquals("PIN set", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `J30 view and change card limits`() {
        login()
        settingsPage()
        steps("""
            tap "Limits on card"
            tap "Покупки в интернете"
            type editLimit 00
            tap btnSaveChanges
        """)
        // One DEL after "00" yields a saved limit of 5 000 000, so the field started at 500 000:
        // appending 00 makes 50 000 000, over the limit quoted here.
        see("The limit of 5000000.0 is exceeded")
        steps("""
            tap "OK"
            key DEL
            pause 1
            tap btnSaveChanges
            tap "CONTINUE"
        """)
        see("Limit 5 000 000 ₸, used 0 ₸")
    }

    /**
     * The shadow named in Config applies only to this test.
     */
    @Test
    @Config(shadows = [ShadowSupportMapFragment::class])
    fun `J31 reissue a card with delivery to a branch`() {
        login()
        steps("""
            tap productsButton
            tap tv_hidden_cards_number
            tap "Кредитно-дебетовая карта"
            wait
        """)
        settingsPage()
        homeItem("Reissue card")
        // An index after an id, as in radio_button[1], picks one of several views sharing that id.
        steps("""
            tap positiveButton
            tap radio_button_plastic
            tap check_box_no_income_sources
            tap check_box_not_public_officials
            tap check_box_terms_and_application
            tap button_continue
            tap radio_button[1]
            tap endLabelTv
            allow
            tap "Отделение на Абая"
            tap deliverButton
            wait confirmation_text_view
        """)
        see("Алматы, пр. Абая, 10")
        steps("""
            tap next
            wait edit_text_pin_code
            sms 7011234567
        """)
        see("Pick up at Алматы, пр. Абая, 10")
        // The bank reissued the card: with its new plastic on the way, the card's settings offer no reissue any more
        steps("""
            tap btnBack
            tap productsButton
            tap tv_hidden_cards_number
            tap "Кредитно-дебетовая карта"
        """)
        see("Close card")
        // A RecyclerView holds views only for rows it has laid out, so the none check covers just
        // those rows.
        val settings = host.activity.findViewById<RecyclerView>(R.id.content_list).allViews
        assertTrue(settings.none { (it as? TextView)?.text?.toString() == "Reissue card" })
    }

    @Test
    fun `J32 order a plastic card for a virtual card`() {
        login()
        steps("""
            tap productsButton
            tap tv_hidden_cards_number
            tap "Онлайн-карта"
            wait
        """)
        settingsPage()
        homeItem("Order plastic card")
        steps("""
            tap radio_button[1]
            tap btnNext
            tap next
        """)
        // the confirmation names the card's type
        see("Visa Virtual")
        steps("""
            tap next
            wait edit_text_pin_code
        """)
        // A wrong code comes first, so the flow must still accept the correct SMS after a failed
        // attempt.
        wrongCode()
        steps("""
            sms 7011234567
        """)
        see("The courier will bring the card to this address")
    }

    @Test
    fun `J44 close a current account`() {
        login()
        pick("Текущий счёт")
        settingsPage()
        homeItem("Close account")
        steps("""
            tap btnConfirm
            wait edit_text_pin_code
            sms 7011234567
        """)
        see("Your application to close the account is accepted")
        // isShown covers the views' ancestors too, so either button being visible anywhere in its
        // hierarchy fails the test.
        assertFalse("no transfer or branches buttons after a close that left no money", listOf(R.id.cardTransfer, R.id.cardBranches).any { host.activity.findViewById<View>(it).isShown })
        // The bank moved the account's 50 000 to the debit card
        steps("""
            tap btnConfirm
            tap productsButton
        """)
        // 254 300.75 on the card plus the account's 50 000 gives 304 300.75.
        see("304 300.75 ₸")
    }
}
