/*
 * Holds the order-history report returned for a request, as a string named pdf.
 */
package kz.calsavo.app.ui.exchange.bids.my.filter

data class MyOrdersHistory(val pdf : String)
