/*
 * Accepts any KNP that is not empty or whitespace-only. Otherwise it throws KnpException.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper

class KnpValidation: Validation<String>(
        ValidationException.KnpException()
) {

    override fun isValid(inputData: String): Boolean {
        return !inputData.isNullOrBlank()
    }

}
