package kz.calsavo.app.jobs

import kz.calsavo.app.host.JobTest
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.settings.details.credit.repayment.fullRepayment.FullRepaymentFragment
import kz.calsavo.app.ui.products.settings.details.credit.repayment.partialRepayment.PartialRepaymentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneOffset

/** Loans, credit cards, installments and bonus: each job from the app's start against the bank stand-in. */
class LoansJobsTest : JobTest() {

    @Test
    fun `J48 see all loans, credit cards and installments`() {
        openLoansOverview()
        // The card's credit limit with what is left of it, then its loans
        see("of 300 000 ₸")
        see("Кредитный лимит")
        see("Used: 60 000 ₸")
        see("Кредит на карту")
        see("For the amount of 240 000 ₸")
    }

    @Test
    fun `J49 see loan details, the credit-card loan or a cash loan with its schedule`() {
        openLoansOverview()
        steps("""
            tap "Кредитный лимит"
        """)
        see("Credit lending limit")
        see("Accrued interest")
        see("1 250 ₸")
        steps("""
            back
            tap "Кредит на карту"
        """)
        // The cash loan paid out to the card: 3 of 24 payments made, 60 000 of 300 000 repaid
        see("Credit by cash")
        see("3 payments paid")
        see("60 000 ₸")
        // Home's "Graph" on the loan: the bank's schedule, saved, goes to a PDF viewer
        steps("""
            back
            back
            tap productsButton
            wait
            tap "Кредит наличными"
            wait
        """)
        settingsPage()
        steps("""
            tap "Graph"
            wait
        """)
        assertTrue("the schedule handed to a viewer", host.transcript.contains("typ=application/pdf"))
    }

    @Test
    fun `J59 pay a loan from the Home Pay action`() {
        login()
        openProducts()
        steps("""
            tap "Кредит наличными"
            wait
            tap "Make loan payment"
            tap "ОК"
            tap amountEditText
            key DEL
            key DEL
            key DEL
            key DEL
            key DEL
            key DEL
            key DEL
            # a lone decimal point is no amount: the tap does nothing
            type amountEditText .
            tap transferButton
            key DEL
            type amountEditText 45300
            tap transferButton
        """)
        // The bank's prepared transfer: the next payment, no commission, to the loan's repayment account
        see("45300.00")
        see("0.00")
        steps("tap confirm")
        see("Loan payment sent")
    }

    @Test
    fun `J57 see the history of loan repayments`() {
        openLoansOverview()
        steps("""tap btnOpenHistory""")
        // The screen's bar names it
        see("Loans history")
        see("Погашение задолженности")
        see("20 000 ₸")
        see("Repaid")
    }

    @Test
    fun `J58 read the loan or credit-card terms`() {
        openLoansOverview()
        steps("""
            tap terms_info
            wait
        """)
        // The terms open in a WebView, which the host does not render: it loads the document the server named (id and version)
        val page = shadowOf(host.activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("credit-card-information-1.0.pdf", page)
    }

    @Test
    fun `J50 repay credit-card debt`() {
        openLoansOverview()
        steps("""
            tap "Кредитный лимит"
            tap btnProceed
            tap "••0001"
            tap btnProceed
            tap btnPrimary
        """)
        see("Payment accepted")
        steps("""
            tap "Back to loans"
            tap btnOpenHistory
        """)
        // The bank's history of the card's repayments: the seeded 20 000 and this one
        see("Погашение задолженности")
        see("60 000 ₸")
    }

    @Test
    fun `J53 pay the grace-period amount on a credit card`() {
        openLoansOverview()
        steps("""
            tap btnRepayment
            tap "••0008"
            tap btnProceed
            tap btnPrimary
        """)
        see("Accepted for grace period repayment")
        steps("""
            tap "Check status in history"
            tap btnOpenHistory
        """)
        see("60 000 ₸")
    }

    @Test
    fun `J94 see the bonus balance, limits, chart, transactions and gifts`() {
        openBonus()
        see("3 520")
        see("Visa Credit Debit")
        steps("""scroll "Кафе и рестораны"""")
        see("5 bonuses in Кафе и рестораны")
        // The month's purchases on the card's credit account (Sulpak, 4 days ago), or none in a month begun since
        val bought = if (LocalDate.now(ZoneOffset.ofHours(6)).dayOfMonth > 4) "Sulpak" else "No bonus transactions yet"
        steps("""
            tap "Visa Credit Debit"
            scroll "$bought"
        """)
        // The chart adds up the chosen month's purchases, each once with the bonus the list shows (Sulpak: 3 000)
        val chart = { host.activity.findViewById<TextView>(R.id.tvBonusPerMonthValue).text.toString().replace('\u00A0', ' ') }
        assertEquals(if (bought == "Sulpak") "3 000" else "0", chart())
        // a category chip names its category above its amount
        val chip = host.activity.findViewById<android.view.ViewGroup>(R.id.llContent)
        if (bought == "Sulpak") assertTrue(chip.indexOfChild(chip.findViewById(R.id.tvName)) < chip.indexOfChild(chip.findViewById(R.id.tvBonusValue)))
        steps("""
            tap tvDateFilter
            wait "Choose month"
            tap tvMonth[0]
            tap btnConfirm
            wait
        """)
        assertEquals("0", chart())
    }

    @Test
    fun `J96 turn spending bonuses on purchases on or off`() {
        openBonus()
        steps("""
            tap spend_bonus_on_purchase
            wait
        """)
        assertTrue("bonuses are spent on purchases", host.activity.findViewById<CompoundButton>(R.id.spend_bonus_on_purchase).isChecked)
    }

    @Test
    fun `J52 pay the monthly loan instalment`() {
        openLoansOverview()
        steps("""
            tap "Monthly payment"
            wait
        """)
        // Both loans of the card are due: the cash loan's next payment and the card's own; both are paid at once
        see("15 200 ₸")
        see("3 000 ₸")
        steps("""
            tap cbSelected[0]
            tap cbSelected[1]
            tap btnProceed
            tap btnPrimary
            sms
        """)
        // The bank accepted both parts (a refused part would be named under them)
        see("Payment accepted")
        see("Credit by cash")
        assertFalse("both parts repaid", host.screen().contains("unavailable"))
        // Each part keeps its loan's icon, with its outcome beside it
        val part = host.windows().last().findViewById<View>(R.id.rvContent).findViewById<ImageView>(R.id.ivStatus)
        assertNotNull("the outcome of the first part", part.drawable)
        steps("""
            tap "Back to loans"
            tap btnOpenHistory
        """)
        see("3 000 ₸")
    }

    @Test
    fun `J51 repay a cash loan early, full or partial`() {
        openLoansOverview()
        steps("""
            tap "Кредит на карту"
            tap btnProceed
            wait etAmount
        """)
        // The full debt with its interest is offered; a part of it is repaid instead
        see("243 900")
        steps("""
            tap etAmount
            key DEL
            key DEL
            key DEL
            key DEL
            key DEL
            key DEL
            key DEL
            type etAmount 40000
            tap btnProceed
            tap btnPrimary
            sms
        """)
        see("Payment accepted")
        steps("""
            tap "Back to loans"
            tap "Кредит на карту"
        """)
        // 3 900 of interest first, the rest off the debt: 60 000 repaid before, 96 100 now; the loan's remaining amount 203 900
        see("96 100 ₸")
        val remaining = host.screen().substringAfter("\"Remaining amount\"").substringBefore("[item")
        assertTrue(remaining, remaining.contains("203\u00A0900 ₸"))
    }

    @Test
    fun `J55 see installments and their details, including pending ones`() {
        openLoansOverview()
        steps("""
            tap "Рассрочки"
            tap "120 000 ₸"
        """)
        // The seeded 120 000 over 6 months with 40 000 repaid
        see("2 payments paid")
        see("80 000 ₸")
        steps("""
            back
            back
            tap "Рассрочка на 3 мес."
        """)
        // The pending one: 30 000 over 3 months
        see("The calculation is preliminary")
        see("10 000 ₸")
    }

    @Test
    fun `J55 an installment's monthly payment banner is no button`() {
        openLoansOverview()
        steps("""
            tap "Рассрочки"
            tap "120 000 ₸"
        """)
        see("20 000 ₸")
        // The banner only tells the payment and its date: no arrow, nothing to tap
        val banner = host.activity.findViewById<RecyclerView>(R.id.rvBanners).getChildAt(0)
        assertFalse("the banner takes taps", banner.isClickable)
    }

    @Test
    fun `J54 repay an installment`() {
        openLoansOverview()
        steps("""
            tap "Рассрочки"
            tap btnEarlyRepayment
        """)
        // What is left of the seeded installment (120 000, 40 000 repaid), from the first card
        see("Pay 80 000 ₸")
        steps("""
            tap btnProceed
            tap btnPrimary
        """)
        see("The installment will be repaid once the bank processes the payment")
        steps("""
            tap "Back to loans"
            tap "Рассрочки"
            wait
        """)
        // The bank applied the payment to the installment: all of it repaid now
        assertEquals("120 000 ₸", host.activity.findViewById<TextView>(R.id.tvRepaidAmount).text.toString().replace('\u00A0', ' '))
        // and to it alone: the card's own debt, opened afresh, is still to be repaid
        steps("""
            back
            back
            tap creditsButton
            wait
        """)
        see("Repay 60 000 ₸")
    }

    @Test
    fun `J56 split a purchase into installments, after or before it`() {
        openLoansOverview()
        steps("""
            tap btnInstallmentAfter
            tap "Sulpak"
            wait
            swipe slider right
        """)
        // The bank's estimate for the 60 000 purchase over 18 months at 14.9 % a year
        see("18 mo.")
        see("13 410 ₸")
        see("Monthly payment")
        steps("""
            tap btnProceed
            tap btnPrimary
        """)
        see("Transaction transferred into installment")
        steps("""
            tap "Back to loans"
            tap "Рассрочки"
            wait
        """)
        see("4 078.33 ₸")
        // Before a purchase: the seeded installment still waits for its purchase, so no second one
        steps("""
            back
            tap btnInstallmentBefore
        """)
        see("You already have an installment waiting to be approved")
    }

    @Test
    fun `J60 repay a loan in the older flow`() {
        login()
        openProducts()
        steps("""
            tap "Кредит наличными"
            wait
        """)
        settingsPage()
        steps("""
            tap "Early repayment"
            tap "Card or account"
        """)
        // The bank's sources for a repayment: the client's cards with their accounts, no credit-only card
        see("•• 0001 Моя дебетовая")
        see("KZ••0002 Debit account")
        // The picked account replaces the default source; 25 000 of the loan is repaid from it
        steps("""
            tap "KZ••0002 Debit account"
            scroll rvPartialRepayment down
            wait "Мультивалютная (120 500 ₸)"
            type amountEditText 25000
            tap nextBtn
            tap positiveButton
            tap repaymentTermsCheckBox
            tap confirmButton
            wait edit_text_pin_code
            sms
        """)
        see("25 000 ₸ Accepted for partial repayment")
        steps("""
            tap "Back to credits"
            tap "Early repayment"
            tap "Full"
            scroll rvFullRepayment down
        """)
        // The bank took the 14 200 of interest first and the rest off the 850 000 debt
        see("839 200")
    }

    @Test
    fun `J60 the repayment tabs stop with their screen and come back with it`() {
        login()
        openProducts()
        steps("""
            tap "Кредит наличными"
            wait
        """)
        settingsPage()
        steps("""
            tap "Early repayment"
            tap "Card or account"
            tap "KZ••0002 Debit account"
            scroll rvPartialRepayment down
            wait "Мультивалютная (120 500 ₸)"
            type amountEditText 25000
            tap nextBtn
            tap positiveButton
            wait repaymentTermsCheckBox
        """)
        // The confirmation took the repayment screen's place: its tabs do not run on behind it
        fun tabs(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { tabs(it.childFragmentManager) + it }
            .filter { it is PartialRepaymentFragment || it is FullRepaymentFragment }
        assertFalse("a tab runs behind the confirmation", tabs((host.activity as FragmentActivity).supportFragmentManager).any { it.isResumed })
        // Back on the repayment screen, the partial repayment goes to its confirmation again
        steps("""
            back
            wait nextBtn
            tap nextBtn
            tap positiveButton
        """)
        see("I agree with the repayment terms")
    }

    @Test
    fun `J61 take an express credit-card loan`() {
        // A client whose credit-debit card carries no loan yet: its settings page offers the express loan
        loginWithoutLoans()
        steps("""tap "Close"""")
        settingsPage()
        steps("""
            scroll content_list "Activate credit"
            tap "Activate credit"
            type income_edit_text 450000
            tap education_edit_text
            tap education_edit_text
            tap "Higher"
            pause 0.3
            tap "OK"
            type first_person_name_edit_text Айдос
            type first_person_last_name_edit_text Жумабаев
            type first_person_phone_edit_text 7017776655
            type second_person_name_edit_text Гульнара
            type second_person_last_name_edit_text Жумабаева
            type second_person_phone_edit_text 7017776644
            tap action_button
            wait card_credit_amount_edit_text
        """)
        // The bank's scoring of the declared 450 000 a month: five incomes in all, half of it on the card
        see("Your limit: 2 250 000 ₸")
        see("From 50 000 to 1 125 000")
        // Left at the calculator a while (Home checks the card's loan again only when it comes back after some seconds),
        // the request waits: back on Home, the bank's check prompts to resume it
        steps("""
            pause 5
            back
            tap "Resume credit request"
            wait card_credit_amount_edit_text
        """)
        // Put off for the debit part: the bank marks the request canceled by the client; the card's settings offer the
        // credit again, and after the bank's next check (no prompt now) it reopens the request at the step the bank holds
        steps("""
            pause 5
            back
            tap "Use own funds"
            scroll content_list "Activate credit"
            tap "Activate credit"
            wait card_credit_amount_edit_text
            pause 5
            back
            wait
            scroll content_list "Activate credit"
            tap "Activate credit"
            wait card_credit_amount_edit_text
        """)
        // A credit limit on the card alone (the dialog keeps the cash loan on its positive button), then the contract and the SMS code
        steps("""
            type card_credit_amount_edit_text 300000
            tap cash_credit_switch
            tap negativeButton
            tap continue_button
            tap positiveButton
            tap credit_confirmation_check
            tap credit_confirmation_influence_check
            tap button_confirm
            tap button_continue
            wait edit_text_pin_code
            sms 7015550088
        """)
        // The bank issued it: the limit its loan history holds for the request
        see("Successfully completed")
        see("300 000 ₸")
    }

    @Test
    fun `J95 choose the cashback categories for the month`() {
        // No categories chosen this month: Home asks for them and opens this month's choice
        loginWithoutLoans()
        steps("""tap "Set up"""")
        see("5 bonuses in Кафе и рестораны")
        steps("""
            tap cbSelected[2]
            tap cbSelected[4]
            tap btnProceed
            tap btnAccept
            scroll "10 bonuses in Кино"
        """)
        // The overview lists the categories the bank now holds for the month
        see("7 bonuses in Такси")
        see("10 bonuses in Кино")
    }

    /** Signs in the client 7015550088, whose credit-debit card has no loan and no cashback categories chosen this month. */
    private fun loginWithoutLoans() = steps("""
        wait
        tap signInButton
        type number 7015550088
        tap next
        wait edit_text_pin_code
        sms 7015550088
        wait
        type code 123456
        wait "Choose bonus categories"
    """)

    /** Home, the products list, the credit-debit card, its bonus badge. */
    private fun openBonus() {
        login()
        openProducts()
        steps("""
            tap llExpand
            tap "Кредитно-дебетовая"
            tap bonusView
            wait
        """)
    }

    /** The home page's "Products" button. */
    private fun openProducts() = steps("""
        tap productsButton
        wait
    """)

    /** Home, the products list, the credit-debit card, its "Loans and installments" button. */
    private fun openLoansOverview() {
        login()
        openProducts()
        steps("""
            tap llExpand
            tap "Кредитно-дебетовая"
            tap creditsButton
            wait
        """)
    }
}
