package kz.calsavo.app.ui.auth.sign_up.credit_processing

import kz.calsavo.app.core.utils.TextResource

/**
 * What the loan-processing screen shows while the bank decides on the request.
 */
sealed class ProcessingCreditState {

    data class Processing(val description: TextResource, val progress: Int) : ProcessingCreditState()

    data class Error(val description: TextResource) : ProcessingCreditState()

    data class Declined(val description: TextResource) : ProcessingCreditState()
}
