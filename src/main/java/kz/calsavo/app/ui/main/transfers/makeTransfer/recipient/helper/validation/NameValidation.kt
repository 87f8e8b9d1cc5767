/*
 * Accepts any value that is neither null nor blank, the same rule as FullNameValidation, and
 * reports failure through validate as NameException.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException.NameException

class NameValidation : Validation<String?>(NameException()) {
    override fun isValid(inputData: String?): Boolean {
        return inputData.isNullOrBlank().not()
    }
}
