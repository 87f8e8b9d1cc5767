/*
 * Binds the ReceiptRepository type to a PaymentReceiptRepository built from the scope's Context
 * and PaymentsApi, so any code requesting ReceiptRepository receives this implementation.
 */
package kz.calsavo.app.di

import android.content.Context
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.data.repository.ReceiptRepository
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.PaymentReceiptRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReceiptRepositoryDefinition : (Scope, DefinitionParameters) -> ReceiptRepository {
    /**
     * The declared return type is ReceiptRepository rather than the concrete class. A Context must
     * be resolvable in the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReceiptRepository = PaymentReceiptRepository(
        context = scope.get<Context>(),
        paymentsApi = scope.get<PaymentsApi>(),
    )
}
