package kz.calsavo.app.ui.main.transfers.makeTransfer.smp

import kz.calsavo.app.domain.transfers.smp.SmpRecipient

/**
 * Implemented by the host activity or parent fragment of [ChooseBankSmpBottomSheetFragment].
 */
interface SmpRecipientListener {
    /**
     * Called when a bank row is tapped; the sheet closes after it.
     */
    fun onSmpRecipientResult(smpRecipient: SmpRecipient)
}
