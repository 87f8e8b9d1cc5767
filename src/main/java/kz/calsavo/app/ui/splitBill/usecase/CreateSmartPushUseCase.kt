/*
 * Passes a smart push creation request to the user repository and returns whatever that call
 * returns unchanged.
 */
package kz.calsavo.app.ui.splitBill.usecase

import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushDataRequestDTO
import kz.calsavo.app.domain.repository.UserRepository

class CreateSmartPushUseCase(
    private val repository: UserRepository
) {
    suspend operator fun invoke(
        request: CreateSmartPushDataRequestDTO
    ) = repository.createSmartPushes(request)
}
