package kz.calsavo.app.ui.auth.sign_up.calculator

import android.app.Application
import android.util.Range
import java.math.BigDecimal
import java.math.BigInteger
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanItem
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanType
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackSasLoanInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The express loan calculator's limits: what the bank's scoring, the products and the card's share allow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditCalculatorTest {

    private val cash = ForteBlackLoanItem("CASH-1", ForteBlackLoanType.CASH, BigDecimal(2_250_000), BigDecimal(50_000), 60, 6, null, 19)
    private val card = ForteBlackLoanItem("CARD-1", ForteBlackLoanType.CARD, BigDecimal(1_125_000), BigDecimal(50_000), 36, 12, 55, 24)

    /** A scoring of 2 250 000 in all, with 180 000 a month the client can pay. */
    private fun offer(total: Int = 2_250_000, payment: Int = 180_000) =
        ForteBlackSasLoanInfo(1, BigDecimal(total), 60, BigDecimal(payment), "SAS-1", listOf(cash, card))

    private fun input(card: Int? = null, cash: Int? = null, term: Int? = null) =
        UserInput(true, true, card?.toBigInteger(), cash?.toBigInteger(), term)

    private fun calculate(input: UserInput, info: ForteBlackSasLoanInfo = offer(), type: CreditRequestType = CreditRequestType.BOTH) =
        CreditCalculator().recalculateResult(input, info, type)

    private fun range(lower: Int, upper: Int) = Range(lower.toBigInteger(), upper.toBigInteger())

    @Test
    fun `the card limit stays within the product, the scoring and ten monthly payments, or is not offered`() {
        val open = calculate(input()).creditByCardState!!
        assertNull("nothing entered on the card", open.amount)
        assertEquals(range(50_000, 1_125_000), open.amountLimits)
        // Ten payments of 60 000 cap the limit at 600 000, below the product's maximum
        assertEquals(range(50_000, 600_000), calculate(input(), offer(payment = 60_000)).creditByCardState!!.amountLimits)
        // Ten payments of 1 833 stay below the product's minimum: no card limit at all
        assertNull(calculate(input(), offer(total = 100_000, payment = 1_833)).creditByCardState)
        // A scoring below the product's minimum gives no card limit either
        assertNull(calculate(input(), offer(total = 40_000)).creditByCardState)
        // A switched-off card keeps its limits but drops the amount
        assertNull(calculate(UserInput(false, true, BigInteger.valueOf(300_000), null, null)).creditByCardState!!.amount)
    }

    @Test
    fun `the cash loan takes what the card leaves, clamped to its maximum, over the longest term unless one is chosen`() {
        val alone = calculate(input()).cashCreditState!!
        assertEquals(BigInteger.valueOf(2_250_000), alone.amount)
        assertEquals(60, alone.term)
        // 300 000 on the card leaves 1 950 000, paid as 50 600 a month over 60 months at 19 %
        val shared = calculate(input(card = 300_000)).cashCreditState!!
        assertEquals(range(50_000, 1_950_000), shared.amountLimits)
        assertEquals(BigInteger.valueOf(1_950_000), shared.amount)
        assertEquals(BigInteger.valueOf(50_600), shared.monthlyPayment)
        // More than allowed is cut to the maximum; zero means no cash loan
        assertEquals(BigInteger.valueOf(1_950_000), calculate(input(card = 300_000, cash = 5_000_000)).cashCreditState!!.amount)
        assertNull(calculate(input(cash = 0)).cashCreditState!!.amount)
        assertEquals(12, calculate(input(term = 12)).cashCreditState!!.term)
    }

    @Test
    fun `a scored term shorter than every cash product's gives no cash loan`() {
        val shortTerm = ForteBlackSasLoanInfo(1, BigDecimal(2_250_000), 3, BigDecimal(180_000), "SAS-1", listOf(cash, card))
        assertNull(calculate(input(), shortTerm).cashCreditState)
    }

    @Test
    fun `the requested credit type decides which loans the calculator offers`() {
        val onCard = calculate(input(), type = CreditRequestType.CARD)
        assertNull(onCard.cashCreditState)
        assertEquals(card, onCard.creditByCardState!!.possibleProduct)
        val inCash = calculate(input(), type = CreditRequestType.CASH)
        assertNull(inCash.creditByCardState)
        assertEquals(cash, inCash.cashCreditState!!.possibleProduct)
    }
}
