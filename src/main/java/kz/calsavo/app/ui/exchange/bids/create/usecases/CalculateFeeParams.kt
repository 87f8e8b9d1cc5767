/*
 * Input to CalculateFeeUseCase; the OperationType reaches the API as its enum name.
 */
package kz.calsavo.app.ui.exchange.bids.create.usecases

import kz.calsavo.app.ui.exchange.home.usecases.OperationType

class CalculateFeeParams(val instrumentId: Int,
                         val amount: Double,
                         val operationType: OperationType)
