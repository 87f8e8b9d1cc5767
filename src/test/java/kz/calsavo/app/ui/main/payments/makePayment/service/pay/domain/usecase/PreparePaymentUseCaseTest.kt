/*
 * Checks the order of PreparePaymentUseCase's checks, which are field values, then the amount,
 * then the balance. It also checks the amount sent to preparePayment. The use case uses the real
 * validations over a proxy API that records the prepare request and then throws "asked". So every
 * run ends in a Left, and whether the bank was asked is known only from sent. refusal returns the
 * validation error that stopped the payment, or null when the request went out.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

import android.app.Application
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.entity.payment.PaymentAccountDetails
import kz.calsavo.app.entity.payment.PaymentCurrentAccount
import kz.calsavo.app.entity.payment.PaymentProductType
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PaymentSum
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentRequestDTO
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.BalanceValidation
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.ServiceFieldValidation
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.SimpleFieldValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.IinValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException
import kz.calsavo.app.ui.main.payments.paymentsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What a payment must pass on the pay screen before the bank is asked to prepare it, and the amount the bank is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreparePaymentUseCaseTest {

    /** The request the bank got, if any; the stand-in API answers every call with a failure. */
    private var sent: PreparePaymentRequestDTO? = null

    /**
     * Built on first use and shared by every refusal call in one test; each call resets sent
     * itself.
     */
    private val useCase: PreparePaymentUseCase by lazy {
        val api = Proxy.newProxyInstance(PaymentsApi::class.java.classLoader, arrayOf(PaymentsApi::class.java)) { _, method, args ->
            if (method.name == "preparePayment") sent = args[0] as PreparePaymentRequestDTO
            // Throwing on every call means a payment that passes all checks still ends in a Left,
            // carrying this message.
            throw IllegalStateException("asked")
        } as PaymentsApi
        PreparePaymentUseCase(
            BalanceValidation(),
            ServiceFieldValidation(PhoneValidation(), IinValidation(), SimpleFieldValidation()),
            paymentsRepository(api)
        )
    }

    /**
     * The balance is held in the given currency; refusal uses the sum's currency, so the balance
     * is checked in the payment's own currency.
     */
    private fun account(amount: Double, currency: String = "KZT") = PaymentCurrentAccount(
        productId = "KZ01ACC", productType = PaymentProductType.FORTE_ACCOUNT, logo = "",
        productDetails = PaymentAccountDetails(productTitle = "Current", state = "OPEN", balance = Balance(amount, currency), layout = null),
        productDetailedType = AccountType.CURRENT
    )

    /**
     * One required TEXT field with sid "account"; an empty value fails it.
     */
    private fun field(value: String) = ServiceField(
        createdAt = Date(0), defaultValue = "", description = "", dictionaryValues = emptyList(), fieldType = ServiceFieldType.TEXT,
        id = "account", isRequired = true, mask = null, name = "account", programCode = null, sid = "account", placeholder = "", value = value
    )

    /** The use case's refusal, or null once the bank was asked. */
    private fun refusal(balance: Double, sum: PaymentSum, value: String = "5566778", bonus: BigDecimal? = null): Throwable? {
        // Cleared so that a request sent by an earlier call in the same test is not taken for this
        // one.
        sent = null
        val result = runBlocking { useCase(PreparePaymentUseCase.Params("302", listOf(field(value)), account(balance, sum.currency), sum, bonusAmount = bonus)) }
        val error = (result as Either.Left).a
        // When the request went out, the Left must be the proxy's "asked" failure, which proves no
        // check refused the payment first.
        return if (sent != null) null.also { assertEquals("asked", error.message) } else error
    }

    @Test
    fun `an empty field is told before an unset amount, that before the balance, and only a payment that passes all reaches the bank`() {
        // The field is empty and the amount is -1; the field error comes first.
        assertTrue(refusal(100.0, PaymentSum(-1.0, "KZT", 1.0), value = "") is ValidationException.EmptyFieldException)
        // With the field filled, an amount of -1 is still reported as EmptyFieldException.
        assertTrue(refusal(100.0, PaymentSum(-1.0, "KZT", 1.0)) is ValidationException.EmptyFieldException)
        // 100.01 is more than the 100 on the account, so the balance check refuses it.
        assertTrue(refusal(100.0, PaymentSum(100.01, "KZT", 1.0)) is ValidationException.NotEnoughBalanceException)
        // An amount equal to the balance passes and reaches the bank.
        assertNull(refusal(100.0, PaymentSum(100.0, "KZT", 1.0)))
        assertEquals(100.0, sent!!.amount, 0.0)
    }

    @Test
    fun `bonuses make up a KZT balance, and a payment from a dollar account is checked in dollars and sent in tenge at its rate`() {
        // 900 on the account plus 100 in bonuses covers exactly 1000.
        assertNull(refusal(900.0, PaymentSum(1000.0, "KZT", 1.0), bonus = BigDecimal(100)))
        // 900 plus 99 is 999, one short of 1000, so it is refused.
        assertTrue(refusal(900.0, PaymentSum(1000.0, "KZT", 1.0), bonus = BigDecimal(99)) is ValidationException.NotEnoughBalanceException)

        // 20.5 USD is more than the 20 USD balance; the check compares dollars with dollars.
        assertTrue(refusal(20.0, PaymentSum(20.5, "USD", 450.0)) is ValidationException.NotEnoughBalanceException)
        assertNull(refusal(20.0, PaymentSum(10.0, "USD", 450.0)))
        // 10 USD at the rate of 450 is sent as 4500 KZT.
        assertEquals(4500.0, sent!!.amount, 0.0)
        assertEquals("KZT", sent!!.currency)
    }

    @Test
    fun `a dollar payment is sent in tenge at its rate with all of its decimals`() {
        assertNull(refusal(20.0, PaymentSum(10.0, "USD", 450.125)))
        // 10 × 450.125 = 4501.25; the amount keeps its decimals rather than being rounded to whole
        // tenge.
        assertEquals(4501.25, sent!!.amount, 0.0)
    }
}
