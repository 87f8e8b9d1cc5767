/*
 * Rate response model with two min/max limit pairs, one accept and one unaccept.
 */
package kz.calsavo.app.ui.exchange.bids.create.usecases

data class RateResult(val acceptLimitMin: Double,
                      val acceptLimitMax: Double,
                      val unAcceptLimitMin: Double,
                      val unAcceptLimitMax: Double)
