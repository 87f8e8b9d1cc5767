/*
 * Checks the balance rule of CheckRepaymentProductBalanceUseCase: the source's balance against the
 * amount, where null counts as zero and other currencies are not compared.
 */
package kz.calsavo.app.domain.products.loans.repayment

import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase.Params
import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase.Result
import kz.calsavo.app.entity.Balance
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rule the repayment screens enable their proceed button on: is the source's balance enough for the amount. */
class CheckRepaymentProductBalanceUseCaseTest {

    private val check = CheckRepaymentProductBalanceUseCase()

    @Test
    fun `a tenge balance covers the amount only when it is at least as large, a missing value counting as zero`() {
        assertEquals(Result.Enough, check(Params(Balance(3000.0, "KZT"), Balance(3000.0, "KZT"))))
        // One hundredth short is NotEnough, so equality (269) is the lowest amount that passes.
        assertEquals(Result.NotEnough, check(Params(Balance(2999.99, "KZT"), Balance(3000.0, "KZT"))))
        assertEquals(Result.NotEnough, check(Params(null, Balance(1.0, "KZT"))))
        // A null amount counts as zero, and 0.0 ≥ 0 gives Enough.
        assertEquals(Result.Enough, check(Params(Balance(0.0, "KZT"), null)))
    }

    @Test
    fun `a balance in another currency is not compared`() {
        // A USD source against a KZT amount gives Enough without any comparison.
        assertEquals(Result.Enough, check(Params(Balance(10.0, "USD"), Balance(3000.0, "KZT"))))
    }
}
