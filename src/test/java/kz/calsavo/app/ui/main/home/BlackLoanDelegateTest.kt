/*
 * Checks what Home's BlackLoanDelegate offers for a card once the loans API answers its request
 * check and its status query. Each delegate is built over a dynamic LoansApi proxy that returns
 * the given DTOs by method name, with a LiveData already holding the card as the shown product.
 * The main looper is then idled so the initial check completes. opened presses "Activate credit"
 * and returns the loan event that follows, and the resume case is also traced through
 * TakeLoanActivity to the step its intent carries.
 */
package kz.calsavo.app.ui.main.home

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.storage.PrefsStorage
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.data.remote.model.product.loan.CheckForteBlackLoanDTO
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanStatusResponseDTO
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus
import kz.calsavo.app.domain.products.loans.forteblack.CancelForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.CheckForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.ui.loan.TakeLoanActivity
import kz.calsavo.app.ui.main.home.view.pager.ProductData
import kz.calsavo.app.ui.products.settings.view.AccountOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** What Home offers for the express loan of the shown credit-debit card, from the bank's check of its requests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlackLoanDelegateTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The card's only account is a debit account with iban "KZ01", and its external id is "C1".
     * These two values reappear in every loan event and step.
     */
    private val card = CardEntity(
        flags = 0x40, cardExternalId = "C1",
        accounts = listOf(CardAccount().copy(iban = "KZ01", cardAccountType = CardAccountType.DEBIT)),
    )

    /** Home's delegate once the bank answered [check] for the card, and [status] for its request. */
    private fun delegate(check: CheckForteBlackLoanDTO, status: LoanStatus = LoanStatus.AWAITING_DECISION): BlackLoanDelegate {
        // ProfileStorage.storage is a process-wide field, so it is set again, over the
        // application's preferences, before each delegate is built.
        ProfileStorage.storage = PrefsStorage(context)
        // Only the check and status calls are answered; any other LoansApi method fails the test
        // with its name.
        val api = Proxy.newProxyInstance(LoansApi::class.java.classLoader, arrayOf(LoansApi::class.java)) { _, method, _ ->
            when (method.name) {
                "checkForteBlackLoanRequests" -> check
                "getForteBlackLoanStatus" -> ForteBlackLoanStatusResponseDTO(status, mapOf("ru" to ""))
                else -> error("unexpected call ${method.name}")
            }
        } as LoansApi
        // The scope runs on Dispatchers.Main.immediate, so the delegate's coroutines run on the
        // main looper that the test idles.
        val delegate = BlackLoanDelegate(
            CoroutineScope(Dispatchers.Main.immediate), CheckForteBlackLoanUseCase(api), CancelForteBlackLoanUseCase(api),
            ObserveForteBlackLoanStatusUseCase(api), MutableLiveData(StatefulResource.Data(ProductData.Simple(card))),
        )
        // Runs the queued work, so the request check has been answered before the caller reads any
        // LiveData.
        shadowOf(Looper.getMainLooper()).idle()
        return delegate
    }

    /**
     * A check answer with false first and only the fourth argument set: the loan type the card
     * already carries, or null for none.
     */
    private fun taken(type: CreditRequestType?) = CheckForteBlackLoanDTO(false, null, null, type, null)

    /** The loan screen [delegate] opens on "Activate credit", or null when it opens none. */
    private fun opened(delegate: BlackLoanDelegate): TakeLoanEvent? {
        var event: TakeLoanEvent? = null
        // Each call adds another permanent observer and keeps only the last value seen. The result
        // is null if the click emits nothing.
        delegate.blackOpenLoanEvent.observeForever { event = it }
        delegate.onActivateCreditClicked()
        shadowOf(Looper.getMainLooper()).idle()
        return event
    }

    @Test
    fun `a request the client put off reopens at the step the bank gives, and a new request asks for the loan the card lacks`() {
        val putOff = delegate(
            CheckForteBlackLoanDTO(true, "BL1", LoanStatus.CLIENT_CANCELED, CreditRequestType.BOTH, CreditRequestType.CARD),
            LoanStatus.AWAITING_CONFIRMATION,
        )
        assertNull("no prompt to resume", putOff.blackLoanResumeDialogEvent.value)
        assertEquals(AccountOperation.ACTIVATE_CREDIT, putOff.blackLoanSettingsOperationLiveData.value)
        // The answer to the check leaves blackLoanResumeDialogEvent unset, while the card's
        // settings offer ACTIVATE_CREDIT, and clicking it resumes request BL1.
        val resume = opened(putOff) as TakeLoanEvent.ResumeLoan
        // The status is taken from the status call, AWAITING_CONFIRMATION, not from the
        // CLIENT_CANCELED in the check. The type CARD is the check's fifth argument, and "KZ01"
        // and "C1" come from the card.
        assertEquals(TakeLoanEvent.ResumeLoan("BL1", LoanStatus.AWAITING_CONFIRMATION, CreditRequestType.CARD, "KZ01", "C1"), resume)
        // The bank's status picks the loan screen's first step: the contract, the scoring in progress, or none once issued
        fun step(status: LoanStatus) =
            TakeLoanActivity.intentToResumeProcess(context, CreditRequestType.CARD, "BL1", status, "1206", "KZ01", "C1")
                ?.getParcelableExtra<TakeLoanActivity.Companion.Step>("extra_step")
        // AWAITING_CONFIRMATION maps to a step holding only the request id.
        assertEquals(TakeLoanActivity.Companion.Step.AwaitingConfirmation("BL1"), step(resume.requestStatus))
        // PROCESSING maps to a step holding the id, iban, card id and the "1206" passed to step.
        assertEquals(TakeLoanActivity.Companion.Step.Processing("BL1", "KZ01", "C1", "1206"), step(LoanStatus.PROCESSING))
        // For DONE intentToResumeProcess returns null, and the safe call turns that into a null
        // step.
        assertNull(step(LoanStatus.DONE))

        // No request: the card's settings offer the credit only while it carries no loan, and a request asks for the other one
        assertEquals(TakeLoanEvent.TakeNewLoan(CreditRequestType.BOTH, "KZ01", "C1"), opened(delegate(taken(null))))
        // With CASH already on the card, its settings offer nothing, yet the click still asks for
        // the missing CARD loan. Likewise, CARD asks for CASH.
        val withCash = delegate(taken(CreditRequestType.CASH))
        assertNull(withCash.blackLoanSettingsOperationLiveData.value)
        assertEquals(CreditRequestType.CARD, opened(withCash)?.requestType)
        assertEquals(CreditRequestType.CASH, opened(delegate(taken(CreditRequestType.CARD)))?.requestType)
        // With BOTH already taken there is nothing left to request, so the click opens no loan
        // screen.
        assertNull(opened(delegate(taken(CreditRequestType.BOTH))))
    }
}
