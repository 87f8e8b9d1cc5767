/*
 * Pairs a list of history items with a total count that is stored separately from the list's size.
 */
package kz.calsavo.app.domain.transfers.history

data class TransfersHistory(val historyItems: List<TransfersHistoryItem>, val total: Int)
