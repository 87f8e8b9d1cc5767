/*
 * Works out the card-credit and cash-credit offers shown to the user from the user's entries and
 * the scoring data in ForteBlackSasLoanInfo. recalculateResult splits the loan choices by type and
 * computes the card state first, because the card amount entered by the user reduces what is left
 * for cash: it is taken off the overall amount limit, and a tenth of it is taken off the monthly
 * payment capacity. The cash state finds the first cash product whose term range covers the chosen
 * term and applies the annuity formula to get the maximum amount and the monthly payment. Amount
 * limits are rounded down to thousands and the payment is rounded up to hundreds, and every
 * BigDecimal division written with the / operator goes through the private div operator.
 */
package kz.calsavo.app.ui.auth.sign_up.calculator

import android.util.Range
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.NoSuchElementException
import kotlin.math.pow
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanItem
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanType
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackSasLoanInfo

class CreditCalculator {

    /**
     * A field is null when that credit kind is not requested or no valid offer exists for it.
     */
    data class Result(
        val creditByCardState: CreditByCardState?,
        val cashCreditState: CashCreditState?,
    )

    data class CreditByCardState(
        val amount: BigInteger?,
        val amountLimits: Range<BigInteger>,
        val possibleProduct: ForteBlackLoanItem,
    )

    data class CashCreditState(
        val amount: BigInteger?,
        val term: Int,
        val amountLimits: Range<BigInteger>,
        val termLimits: Range<Int>,
        val rateLimits: Range<Int>,
        val monthlyPayment: BigInteger,
        val possibleProduct: ForteBlackLoanItem,
        val hitPercents: Double,
    )

    fun recalculateResult(
        userInput: UserInput,
        loanInfo: ForteBlackSasLoanInfo,
        creditRequestType: CreditRequestType,
    ): Result {

        val loanItems = loanInfo.choiceList
        val cardChoices: List<ForteBlackLoanItem> = loanItems.filter { it.loanType == ForteBlackLoanType.CARD }
        val cashChoices: List<ForteBlackLoanItem> = loanItems.filter { it.loanType == ForteBlackLoanType.CASH }

        /**
         * BOTH turns on both branches; any other value turns on at most one.
         */
        val isCreditByCardEnabled = creditRequestType == CreditRequestType.BOTH || creditRequestType == CreditRequestType.CARD
        val isCashCreditEnabled = creditRequestType == CreditRequestType.BOTH || creditRequestType == CreditRequestType.CASH

        val creditByCardState =
            if (isCreditByCardEnabled) {
                calculateCreditByCardState(
                    userInput.isCreditByCardEnabled,
                    userInput.enteredCardCreditAmount,
                    cardChoices,
                    loanInfo.maxLoanTerm,
                    loanInfo.maxLoanAmount,
                    loanInfo.loanPaymentSum
                )
            } else {
                null
            }

        val cashCreditState =
            if (isCashCreditEnabled) {
                // Uses the card state's amount, so the card state must be computed before this
                // call; a null card state counts as a card amount of zero.
                calculateCashCreditState(
                    userInput.isCashCreditEnabled,
                    userInput.enteredCashCreditAmount,
                    creditByCardState?.amount,
                    userInput.enteredTerm,
                    cashChoices,
                    loanInfo,
                )
            } else {
                null
            }

        return Result(creditByCardState, cashCreditState)
    }

    private fun calculateCreditByCardState(
        isUserInputEnabled: Boolean,
        userEnteredValue: BigInteger?, // User may not enter any values for all of inputs at once
        possibleCreditByCardChoices: List<ForteBlackLoanItem>,
        maxScoringLoanTerm: Int,
        maxScoringLoanAmount: BigDecimal,
        loanPaymentSum: BigDecimal
    ): CreditByCardState? {
        // Only the first card choice is ever used, and an empty list gives no card offer.
        val firstPossibleLoanItem =
            if (possibleCreditByCardChoices.isEmpty()) {
                return null
            } else {
                possibleCreditByCardChoices.first()
            }

        // Firstly, we need to know if the credit is possible:
        if (
            firstPossibleLoanItem.amountMin > maxScoringLoanAmount
            || firstPossibleLoanItem.termMin > maxScoringLoanTerm
        ) {
            // the credit by card isn't valid
            return null
        }

        // At this point we know that the credit is possible and
        // we can only rely on the product and its limitations:
        val min = minOf(firstPossibleLoanItem.amountMin, maxScoringLoanAmount)
        // Ten times the monthly payment capacity caps the card amount, matching the tenth of the
        // card amount subtracted in the cash calculation. For example, a loanPaymentSum of 50 000
        // gives a cap of 500 000.
        val maxDueUserPayments = loanPaymentSum * BigDecimal.TEN
        // With amountMax 1 000 000, a scoring limit of 800 000 and the 500 000 payment cap, max is
        // 500 000.
        val max = minOf(firstPossibleLoanItem.amountMax, maxScoringLoanAmount, maxDueUserPayments)
        // After the check above, min equals amountMin, so this rejects the case where the payment
        // cap falls below the product minimum.
        if (min > max) return null
        // A zero entry is treated as no entry, and a null entry stays null; the entered value is
        // not clamped to the limits.
        val userInput =
            if (isUserInputEnabled && userEnteredValue != BigInteger.ZERO) {
                userEnteredValue
            } else {
                null
            }

        // Both limits are truncated to thousands, so 512 345 becomes 512 000.
        return CreditByCardState(
            amount = userInput,
            amountLimits = Range(min.toBigInteger().rounded(3), max.toBigInteger().rounded(3)),
            firstPossibleLoanItem
        )
    }


    private fun calculateCashCreditState(
        isUserInputEnabled: Boolean,
        userEnteredValue: BigInteger?,
        enteredCardCreditAmount: BigInteger?,
        enteredTerm: Int?,
        possibleCashChoices: List<ForteBlackLoanItem>,
        sasLoanInfo: ForteBlackSasLoanInfo,
    ): CashCreditState? {
        // Если список возможных предложений пустой:
        if (possibleCashChoices.isEmpty()) return null

        val creditByCardAmount =
            if (enteredCardCreditAmount != null) {
                BigDecimal(enteredCardCreditAmount)
            } else {
                BigDecimal.ZERO
            }

        val minTerm = minOf(possibleCashChoices.minOf { it.termMin }, sasLoanInfo.maxLoanTerm)
        val maxTerm = minOf(possibleCashChoices.maxOf { it.termMax }, sasLoanInfo.maxLoanTerm)
        // With no entered term, the longest allowed term is used.
        val term = enteredTerm ?: maxTerm

        val minRate = possibleCashChoices.minOf { it.rate }
        val maxRate = possibleCashChoices.maxOf { it.rate }
        val rateLimits = Range(minRate, maxRate)

        // The first product whose term limits cover the term is used:
        possibleCashChoices.forEach { loanProduct ->
            if (term >= loanProduct.termMin && term <= loanProduct.termMax) {
                // Calculate things:
                val monthlyRate: BigDecimal = (loanProduct.rate.toBigDecimal().divide(BigDecimal(100)) / BigDecimal(12))
                // The annual rate is divided by 100 and then by 12, so a rate of 24 gives a
                // monthly rate of 0.02.
                val consBase: BigDecimal = BigDecimal.ONE + monthlyRate
                val pow: BigDecimal = consBase.pow(term)
                // Annuity coefficient r(1+r)^n/((1+r)^n−1). With r = 0.02 and n = 12, pow is about
                // 1.26824 and the coefficient is about 0.09456.
                val annuityCoefficient: BigDecimal = (monthlyRate * pow) / (pow - BigDecimal.ONE)
                // The payment capacity left after the card amount, divided by the coefficient.
                // With a capacity of 50 000 and a card amount of 100 000, this gives 40 000 /
                // 0.09456, about 423 014.
                val maxPossibleCredit: BigDecimal =
                    ((sasLoanInfo.loanPaymentSum - (creditByCardAmount / BigDecimal.TEN)) / annuityCoefficient)
                val maximumDueCardLimitLeft = (sasLoanInfo.maxLoanAmount - creditByCardAmount)
                // The smallest cap is truncated to an integer and then rounded down to thousands,
                // so 423 014 becomes 423 000.
                val max: BigInteger = minOf(loanProduct.amountMax, maxPossibleCredit, maximumDueCardLimitLeft).toBigInteger()
                    .rounded(3)
                // Once the capacity is used up (max ≤ 0), min becomes zero so that the range stays
                // ordered.
                val min: BigInteger = if (max > BigInteger.ZERO) {
                    loanProduct.amountMin.toBigInteger().rounded(3)
                } else {
                    BigInteger.ZERO
                }

                // Because forEach is inline, this return and the one below exit
                // calculateCashCreditState, not just the lambda.
                if (min > max) return null
                var amount: BigInteger? = null
                if (isUserInputEnabled) {
                    amount =
                        if (max > BigInteger.ZERO) {
                            // A missing entry defaults to max, a zero or negative entry clears the
                            // amount, and a positive entry is capped at max but not raised to min.
                            if (userEnteredValue == null) {
                                max
                            } else if (userEnteredValue == BigInteger.ZERO) {
                                null
                            } else if (userEnteredValue > BigInteger.ZERO) {
                                minOf(userEnteredValue, max)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                }
                // With input disabled or no amount, the payment is zero.
                val monthlyPayment = amount?.toBigDecimal()
                    ?.times(annuityCoefficient) ?: BigDecimal.ZERO

                // The payment is rounded up to hundreds; 423 000 × 0.09456 ≈ 39 998 becomes 40
                // 000.
                return CashCreditState(
                    amount = amount,
                    term = term,
                    amountLimits = Range(min, max),
                    termLimits = Range(minTerm, maxTerm),
                    rateLimits = rateLimits,
                    monthlyPayment = monthlyPayment.toBigInteger().rounded(2, round = true),
                    possibleProduct = loanProduct,
                    hitPercents = getHitPercentsByHitValue(sasLoanInfo.hit)
                )
            }
        }
        // No cash product covers the chosen term.
        return null
    }

    /**
     * Any hit value outside 0–7 throws, and the exception propagates out of recalculateResult.
     */
    private fun getHitPercentsByHitValue(hit: Int): Double =
        when (hit) {
            0, 1 -> 24.2
            2, 3 -> 36.8
            4 -> 46.3
            5, 7 -> 53.5
            6 -> 53.57
            else -> {
                throw IllegalArgumentException("Unsupported hit value: $hit")
            }
        }

    /**
     * Shadows BigDecimal's own div inside this class, so every / here divides to 10 decimal places
     * with HALF_EVEN rounding instead of keeping the dividend's scale.
     */
    private operator fun BigDecimal.div(divisor: BigDecimal): BigDecimal =
        this.divide(divisor, DECIMAL_SIGNS_NUMBER, RoundingMode.HALF_EVEN)

    /**
     * Truncates toward zero to a multiple of 10^signsToOmit. With round set, a positive remainder
     * adds one step, so 39 998 with signsToOmit 2 becomes 40 000. Negative values have a negative
     * remainder and are never bumped.
     */
    private fun BigInteger.rounded(signsToOmit: Int, round: Boolean = false): BigInteger {
        val divideFactor: BigInteger =
            10.0.pow(signsToOmit).toInt().toBigInteger()
        // remainder dropped by the integer division below
        val rem = this.rem(divideFactor)

        val integerDivisor =
            this.div(divideFactor) // doing some integer divisions
                .times(divideFactor) // making the tailing zeros back

        return if (round && rem > BigInteger.ZERO) {
            integerDivisor + divideFactor // force rounding up
        } else {
            integerDivisor
        }
    }

    private companion object {

        private const val DECIMAL_SIGNS_NUMBER = 10

    }

}
