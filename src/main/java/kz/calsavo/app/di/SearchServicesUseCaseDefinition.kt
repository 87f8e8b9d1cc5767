/*
 * Creates a SearchServicesUseCase for Koin with a repository resolved from the scope by type; the
 * return type of invoke is inferred from the constructor call.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SearchServicesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchServicesUseCaseDefinition : (Scope, DefinitionParameters) -> SearchServicesUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SearchServicesUseCase(
        repository = scope.get()
    )
}
