/*
 * Synchronously asks the payments repository to clear its data store and returns nothing to the
 * caller.
 */
package kz.calsavo.app.domain.payments.templates

import kz.calsavo.app.data.repository.PaymentsRepository

class ClearPaymentsTemplatesUseCase(
    private val repository: PaymentsRepository
) {
    operator fun invoke() {
        repository.clearDataStore()
    }
}
