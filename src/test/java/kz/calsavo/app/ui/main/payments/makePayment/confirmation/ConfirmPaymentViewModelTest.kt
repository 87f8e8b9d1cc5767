/*
 * Drives ConfirmPaymentViewModel through its real use cases, built over reflective proxies that
 * write each notable call into calls. The PreparePaymentResult's two flags decide the path. With
 * neither flag, confirmPayment is called at once. With the OTP flag, a code is generated first and
 * confirmation waits for onOtpRequestSuccess. With the 3-D Secure flag, check3dsEvent fires
 * instead of a confirmation. Executors run work inline on a trampoline scheduler, and the main
 * looper is drained after each step, so every path finishes before the list is read.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.Date
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.api.PciApi
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.data.repository.ReceiptRepository
import kz.calsavo.app.domain.GetReceiptUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.repository.AuthRepository
import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.ServiceCategoryDetailsDTO
import kz.calsavo.app.entity.ServiceDTO
import kz.calsavo.app.entity.ServiceType
import kz.calsavo.app.entity.payment.PaymentAccountDetails
import kz.calsavo.app.entity.payment.PaymentCurrentAccount
import kz.calsavo.app.entity.payment.PaymentProductType
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.ConfirmPaymentRequestDTO
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import kz.calsavo.app.ui.main.payments.toService
import kz.calsavo.app.ui.main.profile.usecase.SetTransactionSecurityMethodUseCase
import kz.calsavo.app.ui.main.payments.paymentsRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** How a prepared payment is confirmed: by the SMS code, by 3-D Secure, or at once, as the bank's preparation asks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmPaymentViewModelTest {

    /** What reached the bank and the screen, in order: "otp", "confirm METHOD", "3ds", "pares BODY". */
    private val calls = mutableListOf<String>()

    /**
     * T is reified so its interface class is known at runtime; every call on the proxy goes to
     * answer with the method name and its arguments.
     */
    private inline fun <reified T> stub(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    /**
     * otp and threeDs become the two flags of the prepared result, and the flags alone pick the
     * confirmation path.
     */
    private fun viewModel(otp: Boolean, threeDs: Boolean): ConfirmPaymentViewModel {
        val api = stub<PaymentsApi> { name, args ->
            if (name == "confirmPayment") calls += "confirm " + (args!![0] as ConfirmPaymentRequestDTO).method
            // Every PaymentsApi call throws, including confirmPayment after it is recorded, so the
            // tests see only that a confirmation was attempted and with which method.
            throw IllegalStateException("not needed")
        }
        // The repository drops and stores nothing, so only the API proxy above shapes what the use
        // case gets.
        val repository = paymentsRepository(api)
        // Commands run on the calling thread, so the OTP and PCI use cases finish inside the call
        // that starts them.
        val executor = object : ThreadExecutor { override fun execute(command: Runnable) = command.run() }
        // The trampoline scheduler delivers Rx results on the test thread without a running
        // scheduler.
        val mainThread = object : PostExecutionThread { override val scheduler = Schedulers.trampoline() }
        // generateOtp completes at once and records "otp"; every other AuthRepository call answers
        // null.
        val auth = stub<AuthRepository> { name, _ -> if (name == "generateOtp") Completable.complete().also { calls += "otp" } else null }
        val service = ServiceDTO(
            amountable = false, amountEditable = true, canBeScheduled = false, createdAt = Date(0), deviceProgram = null,
            hidden = false, id = "302", isExpress = false, isNeedCheckBeforePrepare = false, logo = "logo.png", name = "Алма ТВ",
            serviceCategory = ServiceCategoryDetailsDTO("3", "cat-3", "Интернет и ТВ", "cat.png"), serviceFields = emptyList(),
            nestedServices = emptyList(), sid = "sid-302", useBonus = false,
        ).toService()
        // A KZT account holding 50000, enough for the 12000 payment below.
        val account = PaymentCurrentAccount(
            productId = "KZ01ACC", productType = PaymentProductType.FORTE_ACCOUNT, logo = "",
            productDetails = PaymentAccountDetails(productTitle = "Current", state = "OPEN", balance = Balance(50000.0, "KZT"), layout = null),
            productDetailedType = AccountType.CURRENT
        )
        // 12000 KZT to pay with nothing extra; otp and threeDs go into the two flags, and "PM1" is
        // the identifier sent with the PaRes later.
        val prepared = PreparePaymentResult(Balance(12000.0, "KZT"), Balance(0.0, "KZT"), Balance(12000.0, "KZT"), otp, threeDs, "PM1")
        // observeForever needs no lifecycle owner, so every 3-D Secure request is recorded as
        // "3ds" in the order it fires.
        return ConfirmPaymentViewModel(
            ConfirmPaymentUseCase(repository),
            GenerateOtpUseCase(executor, mainThread, auth, stub<TokenProvider> { _, _ -> "7011234567" }),
            GetReceiptUseCase(stub<ReceiptRepository> { _, _ -> null }),
            PaymentsAnalytics(),
            prepared,
            PutParesAndCvvUseCase(executor, mainThread, stub<PciApi> { _, args -> Completable.complete().also { calls += "pares " + Gson().toJson(args!![0]) } }),
            SetTransactionSecurityMethodUseCase(stub<UserRepository> { _, _ -> null }),
            service,
            ServiceType.SIMPLE,
            account
        ).also { it.check3dsEvent.observeForever { calls += "3ds" } }
    }

    /** The calls a person's taps lead to: Confirm, then the code accepted when [codeAccepted]. */
    private fun confirm(otp: Boolean, threeDs: Boolean, codeAccepted: Boolean = false): List<String> {
        // One test calls confirm several times, so earlier paths must not leak into this one's
        // list.
        calls.clear()
        val viewModel = viewModel(otp, threeDs)
        viewModel.onConfirmClicked()
        // Draining first lets the work from Confirm, such as sending the code, land before the
        // code is reported.
        shadowOf(Looper.getMainLooper()).idle()
        // Reporting the code as accepted, as the SMS screen would, lets the OTP path go on.
        if (codeAccepted) viewModel.onOtpRequestSuccess()
        shadowOf(Looper.getMainLooper()).idle()
        // A copy is returned so that the next clear does not empty a list already being asserted.
        return calls.toList()
    }

    @Test
    fun `the SMS code comes before 3-D Secure, a payment that needs neither is confirmed at once, and one confirmed after its code says so`() {
        // With neither flag the payment is confirmed at once and its method is UNKNOWN.
        assertEquals(listOf("confirm UNKNOWN"), confirm(otp = false, threeDs = false))
        // Without an accepted code the OTP path stops after sending the code.
        assertEquals(listOf("otp"), confirm(otp = true, threeDs = false))
        // After the code is accepted, confirmation goes out with method OTP.
        assertEquals(listOf("otp", "confirm OTP"), confirm(otp = true, threeDs = false, codeAccepted = true))
        // With 3-D Secure only, the screen is asked to check 3-D Secure and nothing is confirmed
        // at the bank yet.
        assertEquals(listOf("3ds"), confirm(otp = false, threeDs = true))
        // With both flags the code comes first, and the accepted code leads to the 3-D Secure
        // check instead of a confirmation.
        assertEquals(listOf("otp", "3ds"), confirm(otp = true, threeDs = true, codeAccepted = true))
    }

    @Test
    fun `a CVV that begins with 0 reaches the bank as typed`() {
        calls.clear()
        // The PaRes and CVV go straight to the PciApi proxy, which records the Gson JSON of its
        // first argument.
        viewModel(otp = false, threeDs = true).onCheckParesAndCvv("PARES", "012")
        shadowOf(Looper.getMainLooper()).idle()
        // The CVV stays the string "012", so its leading zero survives, and the identifier is
        // "PM1" from the prepared result.
        assertEquals("pares {\"identifier\":\"PM1\",\"pares\":\"PARES\",\"cvv\":\"012\"}", calls.first())
    }
}
