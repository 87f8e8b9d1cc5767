/*
 * Accepts any non-blank string made only of digits, with no length limit; validate throws
 * KbeException otherwise.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation

import android.text.TextUtils
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException.KbeException

class KbeValidation : Validation<String?>(KbeException()) {
    override fun isValid(inputData: String?): Boolean {
        // Both "1" and "12345" pass.
        return inputData.isNullOrBlank().not()
                && TextUtils.isDigitsOnly(inputData)
    }
}
