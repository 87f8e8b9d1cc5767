/*
 * Confirms repayments for up to two credit kinds in one call. Installment credit is repaid through
 * createRepaymentUseCase, and cash credit by confirming a transfer with OTP. Each supplied params
 * object starts its own async inside one coroutineScope, so both run at the same time. The Result
 * variant records which ones ran. Failures come back as Either.Left inside the Result; invoke
 * throws only when neither params object is given.
 */
package kz.calsavo.app.domain.products.loans.repayment

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.storage.ProfileStorage.TransactionSecurityMethod.OTP
import kz.calsavo.app.domain.products.loans.CreateRepaymentUseCase
import kz.calsavo.app.domain.products.loans.CreateRepaymentUseCase.RepaymentType.MONTHLY_REPAYMENT
import kz.calsavo.app.domain.products.loans.CreateRepaymentUseCase.RepaymentType.OVERDUE_REPAYMENT
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferUseCase
import kz.calsavo.app.entity.Balance

class ConfirmMonthlyRepaymentUseCase(
    private val createRepaymentUseCase: CreateRepaymentUseCase,
    private val confirmTransferUseCase: ConfirmTransferUseCase
) {
    /**
     * coroutineScope returns only after every async child finishes. If one child throws instead of
     * returning Left, the scope cancels the other child.
     */
    suspend operator fun invoke(params: Params) = coroutineScope {
        val creditWithInstallmentsDeferred = params.creditWithInstallmentsParams?.let {
            async { confirmCreditWithInstallments(it) }
        }

        val creditByCashDeferred = params.creditByCashParams?.let {
            async { confirmCreditByCash(it) }
        }

        // Both deferreds were started before either await, so awaiting them in sequence does not
        // serialize the work.
        if (creditWithInstallmentsDeferred != null && creditByCashDeferred != null) {
            val creditWithInstallmentsEither = creditWithInstallmentsDeferred.await()
            val creditByCashEither = creditByCashDeferred.await()

            Result.Both(creditWithInstallmentsEither, creditByCashEither)
        }
        else if (creditWithInstallmentsDeferred != null) {
            val creditWithInstallmentsEither = creditWithInstallmentsDeferred.await()

            Result.CreditWithInstallments(creditWithInstallmentsEither)
        }
        else {
            // This is reached only when both params are null, which is also what Params() with its
            // defaults produces.
            if (creditByCashDeferred == null) throw IllegalStateException()
            val creditByCashEither = creditByCashDeferred.await()

            Result.CreditByCash(creditByCashEither)
        }
    }

    private suspend fun confirmCreditWithInstallments(
        params: CreditWithInstallmentsParams
    ): Either<Throwable, Unit> {
        // The isOverdue flag alone chooses the repayment type sent to the backend use case.
        val repaymentType = if (params.isOverdue) {
            OVERDUE_REPAYMENT
        }
        else {
            MONTHLY_REPAYMENT
        }

        // The destination account is passed as creditCardAccount, and the Either is returned
        // unchanged.
        return createRepaymentUseCase(
            CreateRepaymentUseCase.Params(
                type = repaymentType,
                amount = params.paymentAmount,
                debitAccountNumber = params.sourceAccountNumber,
                creditCardAccount = params.destinationAccountNumber)
        )
    }

    private suspend fun confirmCreditByCash(
        params: CreditByCashParams
    ): Either<Throwable, Unit> {
        // The security method is sent as the OTP constant's name string.
        val confirmResult = confirmTransferUseCase(
            transferId = params.transferId,
            securityMethod = OTP.name
        )

        // A Left keeps its throwable. A Right is converted with right(Unit), so both branches have
        // the same type as the installment result.
        return when (confirmResult) {
            is Either.Left -> Either.Left(confirmResult.a)
            is Either.Right -> confirmResult.right(Unit)
        }
    }

    /**
     * The variant mirrors which params were non-null, so callers can tell which results exist.
     */
    sealed class Result {
        class CreditWithInstallments(val either: Either<Throwable, Unit>) : Result()
        class CreditByCash(val either: Either<Throwable, Unit>) : Result()
        /**
         * The installments result and the cash result, in the order they are built above.
         */
        class Both(
            val creditWithInstallmentsEither: Either<Throwable, Unit>,
            val creditByCashEither: Either<Throwable, Unit>
        ) : Result()
    }

    /**
     * Callers set one or both fields; leaving both null makes invoke throw.
     */
    class Params(
        val creditWithInstallmentsParams: CreditWithInstallmentsParams? = null,
        val creditByCashParams: CreditByCashParams? = null,
    )

    class CreditWithInstallmentsParams(
        val isOverdue: Boolean,
        val paymentAmount: Balance,
        val sourceAccountNumber: String,
        val destinationAccountNumber: String
    )

    class CreditByCashParams(
        val transferId: String
    )
}
