/*
 * Accepts any value that is neither null nor blank; otherwise validate throws FullNameException.
 * No length or character rule applies.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException.FullNameException

class FullNameValidation : Validation<String?>(FullNameException()) {
    override fun isValid(inputData: String?): Boolean {
        return inputData.isNullOrBlank().not()
    }
}
