/*
 * Turns repeated status requests for one loan request into a cold flow of LoanOrderStatus values.
 * invoke fetches a status, maps it and the message chosen by ProfileStorage.language to an order
 * status, emits it, then waits DELAY_VALUE and fetches again. A DONE status is turned into an
 * Issued value by loadIssuedCreditData, which reads the loan history. Nothing runs until the flow
 * is collected, and each collection starts its own polling loop.
 */
package kz.calsavo.app.domain.products.loans.forteblack

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus

import timber.log.Timber

class ObserveForteBlackLoanStatusUseCase(
    private val loansApi: LoansApi,
) {

    // Polls the loan status until a final status is reached or the collector is cancelled.
    suspend operator fun invoke(requestId: String): Flow<LoanOrderStatus> = flow {
        var statusResponse = loansApi.getForteBlackLoanStatus(requestId)
        while (true) {
            val status = statusResponse.status
            val statusMessage = statusResponse.statusMessage[ProfileStorage.language]

            val orderStatus = when (status) {
                LoanStatus.PROCESSING -> LoanOrderStatus.Processing(statusMessage!!)
                LoanStatus.AWAITING_DECISION -> LoanOrderStatus.AwaitingDecision
                LoanStatus.AWAITING_CONFIRMATION -> LoanOrderStatus.AwaitingConfirmation
                LoanStatus.ERROR -> LoanOrderStatus.Error(statusMessage!!)
                LoanStatus.DECLINED -> LoanOrderStatus.Declined(statusMessage!!)
                // DONE triggers one more request, for the loan history, and the result is emitted
                // like any other status.
                LoanStatus.DONE -> loadIssuedCreditData(requestId)
                else -> LoanOrderStatus.Other(status)
            }
            emit(orderStatus)

            // DECLINED, ERROR and DONE end the flow after their value is emitted; every other
            // status, including unmapped ones reported as Other, keeps polling.
            val shouldStop = status in listOf(LoanStatus.DECLINED, LoanStatus.ERROR, LoanStatus.DONE)
            if (shouldStop) break

            // Polls every 10 seconds (10_000 ms); delay suspends and throws when the collector is
            // cancelled, so cancellation stops the loop here.
            delay(DELAY_VALUE)
            if (!coroutineContext.isActive) break

            statusResponse = loansApi.getForteBlackLoanStatus(requestId)
        }
    }

    private suspend fun loadIssuedCreditData(
        requestId: String,
    ): LoanOrderStatus {
        // Any failure of the history call is logged and becomes an Issued value with no credit
        // data, so a DONE status still ends the flow with an Issued value.
        val historyInfo = try {
            loansApi.getForteBlackLoanHistory(requestId)
        } catch (e: Exception) {
            Timber.e(e)
            return LoanOrderStatus.Issued(null, null)
        }

        // Only result code "IS-0000" counts as success; the card part and the cash part are each
        // built only when their amount is present, e.g. only cashAmount set gives Issued(null,
        // cash data).
        return if (historyInfo.result.code == "IS-0000") {
            val loanInfo = historyInfo.loanInfo!!
            LoanOrderStatus.Issued(
                cardCreditData = loanInfo.creditAmount?.let { amount ->
                    LoanOrderStatus.Issued.CreditData(
                        amount = amount,
                        term = loanInfo.creditTerm!!,
                        rate = loanInfo.creditRate!!.toInt(),
                    )
                },
                cashCreditData = loanInfo.cashAmount?.let { amount ->
                    LoanOrderStatus.Issued.CreditData(
                        amount = amount,
                        term = loanInfo.cashTerm!!,
                        rate = loanInfo.cashRate!!.toInt()
                    )
                }
            )
        } else {
            // Other codes are logged with their message and give the same empty Issued value as a
            // failed call.
            Timber.e(RuntimeException(historyInfo.result.message))
            LoanOrderStatus.Issued(null, null)
        }
    }

    private companion object {
        const val DELAY_VALUE = 10_000L
    }
}
