/*
 * Accepts a non-blank KBE made only of digits, of any length. Otherwise validate throws
 * KbeException.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper

import android.text.TextUtils

class KbeValidation: Validation<String>(
        ValidationException.KbeException()
) {

    override fun isValid(inputData: String): Boolean {
        return !inputData.isNullOrBlank() && TextUtils.isDigitsOnly(inputData)
    }

}
