/*
 * Requires the typed number to be at least as long as the mask's placeholder count, with a default
 * of 10 when no template is given.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException.PhoneException

private const val KAZAKHSTAN_PHONE_LENGTH = 10

class PhoneValidation : Validation<PhoneValidationInputData?>(PhoneException()) {
    override fun isValid(inputData: PhoneValidationInputData?): Boolean {
        // Required length is the number of '#' placeholders in the mask template
        val kzPhoneLength = inputData
            ?.template
            ?.filter { it == '#' }
            ?.length
            ?: KAZAKHSTAN_PHONE_LENGTH
        // Example: template "###-##" needs 5 characters, so "12345" and "123456" pass. Null data
        // or null input gives false, so validate throws PhoneException.
        return inputData
            ?.input
            ?.length
            ?.let { it >= kzPhoneLength } ?: false
    }
}
