package kz.calsavo.app.ui.exchange.bids.list.pager

/**
 * This constant is visible only in this file. Other files cannot reference it.
 */
private const val RESULT_SUCCESS = 1
