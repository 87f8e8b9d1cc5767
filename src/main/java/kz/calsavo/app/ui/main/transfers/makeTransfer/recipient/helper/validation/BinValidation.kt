/*
 * Checks that a string has the shape required here; a failure comes out as BinException when it is
 * called through validate.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation

import android.text.TextUtils
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException.BinException

class BinValidation : Validation<String?>(BinException()) {
    override fun isValid(inputData: String?): Boolean {
        // The blank check runs first, so null never reaches TextUtils.isDigitsOnly. For example,
        // "123456789012" passes, but "12345678901a" and 11-digit strings fail.
        return inputData.isNullOrBlank().not()
                && inputData?.length == 12
                && TextUtils.isDigitsOnly(inputData)
    }
}
