/*
 * Combines the IIN and phone checks into one result for the child card form, and the phone is
 * checked only when the IIN check returns true, because && short-circuits.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard.helper

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.IinValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidationInputData

class AdditionalChildrenCardValidation(
    private val iinValidation: IinValidation,
    private val phoneValidation: PhoneValidation,
) {

    fun validate(iin: String, phoneNumber: String): Boolean {
        return iinValidation.validate(iin)
                && phoneValidation.validate(PhoneValidationInputData(phoneNumber))
    }
}
