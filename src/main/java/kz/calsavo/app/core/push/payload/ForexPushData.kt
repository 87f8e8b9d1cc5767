package kz.calsavo.app.core.push.payload

import java.util.Date
import kz.calsavo.app.entity.exchange.AuctionState

/**
 * A financial instrument's auction update from a forex push.
 */
data class ForexPushData(
    val instrumentId: Int,
    val state: AuctionState,
    val auctionTime: Date?,
)
