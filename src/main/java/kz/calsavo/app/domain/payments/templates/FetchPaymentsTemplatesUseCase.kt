/*
 * Suspends while the repository fetches payment templates; isForce is passed through unchanged and
 * nothing is returned.
 */
package kz.calsavo.app.domain.payments.templates

import kz.calsavo.app.data.repository.PaymentsRepository

class FetchPaymentsTemplatesUseCase(
    private val repository: PaymentsRepository
) {

    suspend operator fun invoke(isForce: Boolean) {
        repository.fetchPaymentTemplates(isForce)
    }
}
