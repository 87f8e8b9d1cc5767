/*
 * Checks ServiceFieldValidation over several service fields at once. It returns Either.Right(true)
 * when all pass, or a Left holding the first failure. A field's sid picks its check: "phoneNumber"
 * goes through PhoneValidation with the field's pattern, "iin" through IinValidation, and any
 * other sid through SimpleFieldValidation. Fields that are not required are skipped.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.validation

import android.app.Application
import java.util.Date
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.IinValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceFieldValidationTest {

    /**
     * Real validators throughout, so the phone and IIN rules checked here are the same ones the
     * pay screen uses.
     */
    private val validation = ServiceFieldValidation(PhoneValidation(), IinValidation(), SimpleFieldValidation())

    private fun field(sid: String, value: String?, required: Boolean = true, mask: String? = null) = ServiceField(
        createdAt = Date(0),
        defaultValue = "",
        description = "",
        dictionaryValues = emptyList(),
        fieldType = ServiceFieldType.TEXT,
        id = sid,
        isRequired = required,
        mask = mask,
        name = sid,
        programCode = null,
        sid = sid,
        placeholder = "",
        value = value
    )

    /**
     * Null when validation passes; otherwise the first failure.
     */
    private fun errorOf(vararg fields: ServiceField): Throwable? =
        (validation(*fields) as? Either.Left)?.a

    @Test
    fun `required fields are checked by their sid, in order, and optional ones are skipped`() {
        val phoneMask = "+7 (###) ###-##-##"
        val account = field("account", "12345")
        // Ten digits fill the pattern "+7 (###) ###-##-##" exactly, so this phone passes.
        val phone = field("phoneNumber", "7011223344", mask = phoneMask)

        // The optional IIN is empty but skipped, so all three fields together give Right(true).
        assertEquals(Either.Right(true), validation(account, phone, field("iin", "", required = false)))

        // Eight digits leave the phone pattern short, giving PhoneException.
        assertTrue(errorOf(field("phoneNumber", "70112233", mask = phoneMask)) is ValidationException.PhoneException)
        // The account passes, so the IIN "12345" is what fails.
        assertTrue(errorOf(account, field("iin", "12345")) is ValidationException.IinException)
        // The first failing field wins: a blank account before a short phone number.
        assertTrue(
            errorOf(field("account", "  "), field("phoneNumber", "701", mask = phoneMask))
                is ValidationException.EmptyFieldException
        )
    }
}
