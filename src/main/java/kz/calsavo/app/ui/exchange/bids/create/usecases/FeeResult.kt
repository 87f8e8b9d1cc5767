/*
 * Fee response model holding one fee value, returned by CalculateFeeUseCase.
 */
package kz.calsavo.app.ui.exchange.bids.create.usecases

data class FeeResult(val fee: Double)
