/*
 * Holds two fixed lists of bid states; cancelableStates contains only ACTIVE and
 * PARTLY_SATISFIED_ACTIVE.
 */
package kz.calsavo.app.ui.exchange.bids.my.helper

import kz.calsavo.app.entity.exchange.BidState

object BidStateCollection {
    val detailedStates = listOf(BidState.PARTLY_SATISFIED_ACTIVE, BidState.PARTLY_SATISFIED_CANCELED, BidState.SATISFIED)
    val cancelableStates = listOf(BidState.ACTIVE, BidState.PARTLY_SATISFIED_ACTIVE)

}
