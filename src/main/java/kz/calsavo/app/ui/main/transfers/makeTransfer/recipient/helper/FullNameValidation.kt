/*
 * Rejects an empty or whitespace-only full name by throwing FullNameException from validate.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper

class FullNameValidation : Validation<String>(
    ValidationException.FullNameException()
) {

    override fun isValid(inputData: String): Boolean {
        return !inputData.isNullOrBlank()
    }

}
