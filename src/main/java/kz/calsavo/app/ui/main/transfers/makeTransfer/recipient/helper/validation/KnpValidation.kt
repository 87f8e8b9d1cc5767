/*
 * Checks that a string is exactly three digits; isCodeValid adds a separate test of list
 * membership.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation

import android.text.TextUtils
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException.KnpException

class KnpValidation : Validation<String?>(KnpException()) {
    override fun isValid(inputData: String?): Boolean {
        return inputData.isNullOrBlank().not()
                && TextUtils.isDigitsOnly(inputData)
                && inputData?.length == 3
    }

    /**
     * Runs apart from validate and throws nothing. A null code returns false, because a
     * List<String> holds no nulls.
     */
    fun isCodeValid(code: String?, validCodes: List<String>) = code in validCodes
}
