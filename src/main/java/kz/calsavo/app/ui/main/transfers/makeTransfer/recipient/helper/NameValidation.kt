/*
 * Accepts any name that is not empty or whitespace-only. Otherwise it throws NameException.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper

class NameValidation: Validation<String>(
        ValidationException.NameException()
) {

    override fun isValid(inputData: String): Boolean {
        return !inputData.isNullOrBlank()
    }

}
