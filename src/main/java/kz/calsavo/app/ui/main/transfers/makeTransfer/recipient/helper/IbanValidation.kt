/*
 * Accepts a non-blank IBAN made only of upper-case Latin letters and digits. Its length is not
 * checked.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper

import kotlin.text.Regex

class IbanValidation: Validation<String>(
        ValidationException.IbanException()
) {

    override fun isValid(inputData: String): Boolean {
        return (!inputData.isNullOrBlank() && !inputData.contains(Regex("[^A-Z0-9]")))
    }
}
