/*
 * Builds and posts the decision for a loan request that may include a card credit part, a cash
 * credit part or both. invoke checks that at least one part is given and sums their amounts into
 * the total. It then wraps each present part in its DTO together with the card details and sends
 * one PostForteBlackLoanDecisionDTO through LoansApi.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import java.math.BigDecimal
import java.math.BigInteger

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.data.remote.model.product.loan.PostForteBlackLoanDecisionDTO

class PostLoanDecisionUseCase(
    private val loansApi: LoansApi,
) {

    suspend fun invoke(
        requestId: String,
        sasId: String,
        cardData: CardData,
        cardLoanData: LoanData?,
        cashLoanData: LoanData?,
    ) {
        // At least one part is required; if both are null the call throws before any request is
        // made.
        if (cardLoanData == null && cashLoanData == null) {
            throw IllegalArgumentException("Both cardLoanData and cashLoanData are null!")
        }

        // Total is the sum of the present amounts, e.g. card 500000 and no cash gives 500000;
        // BigInteger becomes BigDecimal only when the DTOs are built.
        val totalAmount = BigInteger.ZERO
            .let { total -> if (cardLoanData != null) total.add(cardLoanData.amount) else total }
            .let { total -> if (cashLoanData != null) total.add(cashLoanData.amount) else total }

        val postDecisionDtoCreditCard = if (cardLoanData != null) {
            PostForteBlackLoanDecisionDTO.CardLoan(
                productNumber = cardLoanData.productNumber,
                amount = BigDecimal(cardLoanData.amount),
                loanRate = cardLoanData.loanRate,
                loanTerm = cardLoanData.loanTerm,
                externalId = cardData.externalId,
                designCode = cardData.designCode,
            )
        } else null

        // The cash part takes its account from cardData.iban, while the card part uses externalId
        // and designCode.
        val postDecisionDtoCash = if (cashLoanData != null) {
            PostForteBlackLoanDecisionDTO.CashLoan(
                productNumber = cashLoanData.productNumber,
                amount = BigDecimal(cashLoanData.amount),
                loanRate = cashLoanData.loanRate,
                loanTerm = cashLoanData.loanTerm,
                iban = cardData.iban,
            )
        } else null

        val postDecisionDto = PostForteBlackLoanDecisionDTO(
            requestId = requestId,
            sasId = sasId,
            totalAmount = BigDecimal(totalAmount),
            cardLoan = postDecisionDtoCreditCard,
            cashLoan = postDecisionDtoCash
        )
        loansApi.postForteBlackLoanDecision(postDecisionDto)
    }

    data class LoanData(
        val productNumber: String,
        val amount: BigInteger,
        val loanRate: Int,
        val loanTerm: Int,
    )

    data class CardData(
        val externalId: String,
        val iban: String,
        val designCode: String,
    )
}
