/*
 * Lists three cancel-bid actions, CANCEL_SELECTED, CANCEL_ALL and QUIT, carrying no data.
 */
package kz.calsavo.app.ui.exchange.bids.my.helper

enum class CancelBidAction {
    CANCEL_SELECTED, CANCEL_ALL, QUIT
}
