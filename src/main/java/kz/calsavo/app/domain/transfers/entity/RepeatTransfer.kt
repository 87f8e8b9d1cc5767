/*
 * Lists the ways a transfer can be repeated as a sealed hierarchy, so a when expression over it
 * can be exhaustive.
 */
package kz.calsavo.app.domain.transfers.entity

import kz.calsavo.app.data.remote.model.transfers.details.PreparedInputToRepeat
import kz.calsavo.app.data.remote.model.transfers.details.WebViewInput

sealed class RepeatTransfer {

    /**
     * None is a singleton that means there is no repeat source.
     */
    object None : RepeatTransfer()

    data class FromTemplate(val templateId: String) : RepeatTransfer()

    data class FromInputs(val preparedInput: PreparedInputToRepeat.Transfer) : RepeatTransfer()

    data class FromWebViewInputs(val webViewInput: WebViewInput) : RepeatTransfer()

    data class FromGoldenCrownInputs(val preparedInput: PreparedInputToRepeat.GoldenCrownTransfer) :
        RepeatTransfer()
}
