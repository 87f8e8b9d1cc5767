/*
 * Tests regular payments against a reflective PaymentsApi that records deletions and fails the
 * deletion whose id is in refused. It answers the product and template lists as empty and throws
 * on any other call. RegularPaymentsStorage is held outside each test instance, so @After clears
 * it. The screen owner stays RESUMED so observers get values at once. After a deletion the view
 * model refreshes through IO threads, so idleUntil polls the main looper instead of draining it
 * once.
 */
package kz.calsavo.app.ui.main.payments.templates

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.Date
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.executor.CoroutineContextProviderImpl
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.payments.templates.FetchPaymentsTemplatesUseCase
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.DeadlineType
import kz.calsavo.app.entity.payment.PaymentAccountDetails
import kz.calsavo.app.entity.payment.PaymentCurrentAccount
import kz.calsavo.app.entity.payment.PaymentProductType
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.EditPaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.edit.EditPaymentTemplateViewModel
import kz.calsavo.app.ui.main.payments.templates.helper.CreateRegularPayment
import kz.calsavo.app.ui.main.payments.templates.regularPayments.RegularPaymentViewModel
import kz.calsavo.app.ui.main.payments.paymentsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kz.calsavo.app.ui.main.payments.templates.regularPayments.RegularPaymentsStorage

/** A template's regular payments: opening one, deleting one at the bank, saving a draft again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegularPaymentsTest {

    /** The bank: regular-payment deletions it was asked for; a deletion of [refused] fails. */
    private val deleted = mutableListOf<String>()
    /**
     * Set before a deletion to make the bank refuse that id; null lets every deletion through.
     */
    private var refused: String? = null

    /**
     * A deletion is recorded only when it is not refused, so deleted lists only the deletions the
     * bank accepted.
     */
    private val api = Proxy.newProxyInstance(PaymentsApi::class.java.classLoader, arrayOf(PaymentsApi::class.java)) { _, method, args ->
        when (method.name) {
            "deleteRegularPayment" -> if (args[0] == refused) throw IllegalStateException("refused") else Unit.also { deleted += args[0] as String }
            "getRegularPaymentProducts" -> Single.just(emptyList<Any>())
            "getPaymentTemplatesV2", "getPaymentTemplates" -> emptyList<Any>()
            else -> throw UnsupportedOperationException(method.name)
        }
    } as PaymentsApi

    /**
     * The one repository shared by the use cases in every test.
     */
    private val repository = paymentsRepository(api)

    private val screen = object : LifecycleOwner {
        // Resumed from the start, so observers attached in a test are active and receive values
        // immediately.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    /**
     * Arguments in order: id, a one-time deadline, the start date, a KZT account holding 9000, the
     * amount and its currency.
     */
    private fun draft(id: String, amount: Int) = CreateRegularPayment(
        id, DeadlineType.ONCE, Date(0),
        PaymentCurrentAccount("KZ01ACC", PaymentProductType.FORTE_ACCOUNT, null, "",
            PaymentAccountDetails("Current", state = "OPEN", balance = Balance(9000.0, "KZT"), layout = null), AccountType.CURRENT),
        amount, "KZT"
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main thread until [done] (the refresh after a deletion goes through the IO threads first). */
    private fun idleUntil(done: () -> Boolean) {
        // The 5-second cap makes a state stuck in Loading fail the assertions instead of hanging
        // the test.
        val end = System.currentTimeMillis() + 5000
        // The short sleep gives the IO threads time to post their result between main-looper
        // drains.
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
    }

    @After
    fun clear() = RegularPaymentsStorage.clearData()

    @Test
    fun `a tapped regular payment opens its details once, not again when the template screen comes back`() {
        // Runs use-case work inline, and the trampoline below delivers Rx results on the test
        // thread.
        val executor = object : ThreadExecutor { override fun execute(command: Runnable) = command.run() }
        val main = object : PostExecutionThread { override val scheduler = Schedulers.trampoline() }
        val viewModel = EditPaymentTemplateViewModel(
            EditPaymentTemplateUseCase(repository, CoroutineContextProviderImpl()),
            RegularPaymentsProductsUseCase(executor, main, api),
            FetchPaymentsTemplatesUseCase(repository)
        )
        val payment = draft("RP-1", 2500)
        val opened = mutableListOf<Any?>()
        // Only Success values are collected, so Loading does not count as opening the payment.
        viewModel.lvProductPayment.observe(screen) { if (it is Resource.Success) opened += it.data }
        viewModel.getProducts(payment)
        idle()
        // getProducts opens the tapped payment exactly once.
        assertEquals(listOf<Any?>(payment), opened)

        // A second observer stands for the template screen coming back; the list staying at one
        // entry shows it is not handed the opened payment again.
        viewModel.lvProductPayment.observe(screen) { if (it is Resource.Success) opened += it.data }
        idle()
        assertEquals(listOf<Any?>(payment), opened)
    }

    @Test
    fun `a regular payment saved again with another amount is the same payment in a set`() {
        // Lookup in a hash set finds the draft saved with 1500 when looking for the one with 2500:
        // equals and hashCode go by the id here, not the amount.
        assertTrue(hashSetOf(draft("RP-1", 2500)).contains(draft("RP-1", 1500)))
    }

    @Test
    fun `a regular payment leaves the list only once the bank has deleted it, and a draft saved again replaces its row`() {
        // Two saved regular payments, RP-1 and RP-2, in this order.
        RegularPaymentsStorage.setRegularPayments(listOf(draft("RP-1", 2500), draft("RP-2", 1200)))
        val viewModel = RegularPaymentViewModel(DeleteRegularPaymentUseCase(api), FetchPaymentsTemplatesUseCase(repository))
        val states = mutableListOf<Resource<Unit>>()
        viewModel.deletePaymentLiveData.observe(screen) { states += it }

        refused = "RP-1"
        viewModel.deletePayment("RP-1")
        // Waits until the state that follows Loading, or until the 5-second cap.
        idleUntil { states.last() !is Resource.Loading }
        assertTrue(states.last() is Resource.Error)
        // A refused deletion leaves both rows in storage.
        assertEquals(listOf("RP-1", "RP-2"), RegularPaymentsStorage.getRegularPayments().map { (it as CreateRegularPayment).id })

        refused = null
        viewModel.deletePayment("RP-1")
        idleUntil { states.last() !is Resource.Loading }
        assertTrue(states.last() is Resource.Success)
        // The refused call threw before it was recorded, so only the accepted deletion appears.
        assertEquals(listOf("RP-1"), deleted)
        // Once the bank accepts, RP-1 leaves storage and RP-2 stays.
        assertEquals(listOf("RP-2"), RegularPaymentsStorage.getRegularPayments().map { (it as CreateRegularPayment).id })

        // Storage now holds [RP-2]; adding RP-3 appends it, giving [RP-2, RP-3].
        RegularPaymentsStorage.addRegularPayment(draft("RP-3", 500))
        RegularPaymentsStorage.addRegularPayment(draft("RP-2", 1500))
        // Adding RP-2 again drops the old RP-2 (1200) and appends the new one, so the result is
        // [RP-3, RP-2 at 1500].
        assertEquals(listOf("RP-3" to 500, "RP-2" to 1500), RegularPaymentsStorage.getRegularPayments().map { (it as CreateRegularPayment).let { p -> p.id to p.amount } })
    }
}
