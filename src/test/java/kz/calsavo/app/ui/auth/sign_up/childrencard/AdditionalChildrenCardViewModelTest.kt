/*
 * Tests the child-card step of sign-up. A bad field must be reported as the first one that fails,
 * with its own message. Valid data must lead to an OTP request carrying the IIN, a ten-digit phone
 * and the city, and the child's IIN must be kept. The real use case, validation classes and
 * ChildInfoStorage run between the view model and two java.lang.reflect.Proxy objects, which
 * record what reaches them and throw on any other method. JUnit builds a new instance per test, so
 * otpRequests and stored start empty each time.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard

import android.app.Application
import java.lang.reflect.Proxy
import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.storage.ChildInfoStorage
import kz.calsavo.app.core.storage.KeyValueStorage
import kz.calsavo.app.domain.childcard.GenerateChildOtpUseCase
import kz.calsavo.app.domain.repository.ChildrenCardRepository
import kz.calsavo.app.ui.auth.sign_up.childrencard.helper.AdditionalChildrenCardValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.IinValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdditionalChildrenCardViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    /** What the bank received for the child's SMS code: IIN, phone, city. */
    private val otpRequests = mutableListOf<List<Any?>>()

    /**
     * Answers only generateChildOtp; any other repository call throws and fails the test.
     */
    private val repository = Proxy.newProxyInstance(
        ChildrenCardRepository::class.java.classLoader,
        arrayOf(ChildrenCardRepository::class.java)
    ) { _, method, args ->
        check(method.name == "generateChildOtp") { "unexpected call ${method.name}" }
        // Keeps the first three arguments only, so the assertions compare IIN, phone and city and
        // ignore anything passed after them.
        otpRequests.add(args!!.take(3))
        Either.Right(Unit)
    } as ChildrenCardRepository

    private val stored = mutableMapOf<String, String?>()

    /**
     * Backs the storage with the stored map: setValue writes a key and getValue reads it, giving
     * null for a key never set.
     */
    private val keyValueStorage = Proxy.newProxyInstance(
        KeyValueStorage::class.java.classLoader,
        arrayOf(KeyValueStorage::class.java)
    ) { _, method, args ->
        when (method.name) {
            "setValue" -> stored[args!![0] as String] = args[1] as String?
            "getValue" -> stored[args!![0] as String]
            else -> error("unexpected call ${method.name}")
        }
    } as KeyValueStorage

    /**
     * Real ChildInfoStorage over the proxy, so childIIN read at the end of the second test comes
     * from the stored map.
     */
    private val childInfoStorage = ChildInfoStorage(keyValueStorage)

    private val viewModel = AdditionalChildrenCardViewModel(
        GenerateChildOtpUseCase(repository),
        AdditionalChildrenCardValidation(IinValidation(), PhoneValidation()),
        childInfoStorage
    )

    @Test
    fun `a short IIN is reported on the IIN field and a short phone on the phone field`() {
        // A five-digit IIN fails while the ten-digit phone passes, so the error must point at the
        // IIN field.
        viewModel.validationData("12345", "7011234567")
        val iinError = viewModel.childDataValidationErrorText.value!!
        assertEquals(AdditionalChildrenCardViewModel.FieldType.IIN, iinError.fieldType)
        assertEquals(context.getString(R.string.error_enter_child_iin), iinError.message.getString(context))

        // Now the twelve-digit IIN passes and the three-digit phone "701" fails.
        viewModel.validationData("990101300123", "701")
        val phoneError = viewModel.childDataValidationErrorText.value!!
        assertEquals(AdditionalChildrenCardViewModel.FieldType.PHONE, phoneError.fieldType)
        assertEquals(context.getString(R.string.error_enter_child_phone_number), phoneError.message.getString(context))
        // Neither failing call posts to childDataValidation, so it is still unset.
        assertNull(viewModel.childDataValidation.value)
    }

    @Test
    fun `valid child data asks the bank for the child's code and keeps the child's IIN`() {
        viewModel.validationData("990101300123", "7011234567")
        assertEquals(true, viewModel.childDataValidation.value)

        // The phone arrives as the screen formats it; "+7 (701) 123 45 67" must reach the bank as
        // the ten digits 7011234567, without the country code and separators.
        viewModel.generateOtpChild("990101300123", "+7 (701) 123 45 67", "city-5")

        assertEquals(Resource.Success(Unit), viewModel.generateChildOtp.value)
        assertEquals(listOf(listOf("990101300123", "7011234567", "city-5")), otpRequests)
        assertEquals("990101300123", childInfoStorage.childIIN)
    }

    @Test
    fun `a phone the screen has already cleaned reaches the bank with all ten digits`() {
        // Already ten bare digits: cleaning must leave them as they are, since a rule that drops a
        // leading 7 would send 011234567.
        viewModel.generateOtpChild("990101300123", "7011234567", "city-5")

        assertEquals(listOf(listOf("990101300123", "7011234567", "city-5")), otpRequests)
    }
}
