/*
 * Creates a GetReceiptUseCase for Koin; its repository is resolved by the "payments_receipt"
 * qualifier, so a definition registered under exactly that name must exist in the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.GetReceiptUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GetReceiptUseCaseDefinition : (Scope, DefinitionParameters) -> GetReceiptUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetReceiptUseCase = GetReceiptUseCase(
        repository = scope.get(qualifier = named("payments_receipt")),
    )
}
