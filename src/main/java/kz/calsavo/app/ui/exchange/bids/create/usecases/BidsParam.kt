/*
 * Groups a rate string, an integer decimal value and a RateResult.
 */
package kz.calsavo.app.ui.exchange.bids.create.usecases

class BidsParam(
        val rate: String,
        val decimal: Int,
        val rateResult: RateResult
)
