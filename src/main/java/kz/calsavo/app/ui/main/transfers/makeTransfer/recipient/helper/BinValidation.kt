/*
 * Accepts a BIN only when it is exactly 12 characters, all digits. Anything else makes validate
 * throw BinException.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper

import android.text.TextUtils

class BinValidation: Validation<String>(
        ValidationException.BinException()
) {

    override fun isValid(inputData: String): Boolean {
        return !inputData.isNullOrBlank() && inputData.length == 12 && TextUtils.isDigitsOnly(inputData)
    }

}
