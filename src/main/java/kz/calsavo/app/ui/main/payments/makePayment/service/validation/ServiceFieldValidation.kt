/*
 * Validates payment service fields, picking a validator by each field's sid: phone numbers against
 * the field mask, IIN values, and anything else as a non-blank check. Only required fields are
 * checked, and a null value is treated as an empty string. Every required field is validated and
 * failures are collected. The first failure in argument order is returned as Left, otherwise
 * Right(true).
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.validation

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.IinValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidationInputData
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException

class ServiceFieldValidation(
    private val phoneValidation: PhoneValidation,
    private val iinValidation: IinValidation,
    private val simpleFieldValidation: SimpleFieldValidation
) {

    operator fun invoke(vararg serviceFields: ServiceField): Either<Throwable, Boolean> {
        val errors = serviceFields
            .filter { field -> field.isRequired }
            .mapNotNull { field ->
                val value = field.value.orEmpty()
                // Validators signal failure by throwing ValidationException, and their Boolean
                // result is not used. Other exception types are not caught here and reach the
                // caller.
                try {
                    validate(field, value)
                    null
                } catch (error: ValidationException) {
                    error
                }
            }
        val firstError = errors.firstOrNull()
        return if (firstError == null) {
            Either.Right(true)
        } else {
            Either.Left(firstError)
        }
    }

    private fun validate(field: ServiceField, value: String): Boolean {
        return when (field.sid) {
            "phoneNumber" -> {
                phoneValidation.validate(PhoneValidationInputData(
                    input = value,
                    template = field.mask
                ))
            }
            "iin" -> iinValidation.validate(value)
            else -> simpleFieldValidation.validate(value)
        }
    }
}
