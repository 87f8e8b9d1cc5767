/*
 * Callbacks from the transactions section: card account type switches, period and transaction
 * taps, smart push taps and requests to refresh one push row.
 */
package kz.calsavo.app.ui.main.home.adapter

import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.SmartPush
import kz.calsavo.app.entity.transactions.Transaction

interface MainProductTransactionsListener {
    fun onSwitchTransactionType(cardType: CardAccountType)
    fun onPeriodClicked()
    fun onTransactionClicked(transaction: Transaction)

    fun onSmartPushClicked(smartPush: SmartPush, showMore: Boolean)
    fun onNotifySmartPushItemChangeRequested(position: Int, push: SmartPush)
}
