/*
 * Input to GetRateUseCase: an instrument id and an operation type.
 */
package kz.calsavo.app.ui.exchange.bids.create.usecases

import kz.calsavo.app.ui.exchange.home.usecases.OperationType

class GetRateParams(
        val instrumentId: Int,
        val operationType: OperationType)
