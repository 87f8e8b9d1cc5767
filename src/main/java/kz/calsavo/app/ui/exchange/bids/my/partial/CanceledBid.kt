/*
 * Holds the leftover balance and closing time for a canceled-remainder row.
 */
package kz.calsavo.app.ui.exchange.bids.my.partial

import kz.calsavo.app.entity.ForteBalance

class CanceledBid(val residueBalance: ForteBalance?, val closedDate: String)
