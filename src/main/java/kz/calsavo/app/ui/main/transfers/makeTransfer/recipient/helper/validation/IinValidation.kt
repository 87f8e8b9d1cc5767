/*
 * Accepts a non-blank string of exactly 12 digits, the same rule BinValidation uses with the
 * checks in another order. Failures throw IinException through validate.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation

import android.text.TextUtils
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException.IinException

class IinValidation : Validation<String?>(IinException()) {
    override fun isValid(inputData: String?): Boolean {
        return inputData.isNullOrBlank().not()
                && TextUtils.isDigitsOnly(inputData)
                && inputData?.length == 12
    }
}
