/*
 * Supplies an MsbGetInvoiceByDeepLinkUseCase constructed around the scope's PaymentsRepository.
 * This is the same repository type that the payment use case definitions in this package share.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbGetInvoiceByDeepLinkUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MsbGetInvoiceByDeepLinkUseCaseDefinition : (Scope, DefinitionParameters) -> MsbGetInvoiceByDeepLinkUseCase {
    /**
     * Definition parameters are not read, so any passed values are dropped.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MsbGetInvoiceByDeepLinkUseCase {
        return MsbGetInvoiceByDeepLinkUseCase(
            repository = scope.get<PaymentsRepository>()
        )
    }
}
