/*
 * Creates a GetSubCategoriesUseCase for Koin with a repository resolved from the scope by type;
 * the return type of invoke is inferred from the constructor call.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.GetSubCategoriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSubCategoriesUseCaseDefinition : (Scope, DefinitionParameters) -> GetSubCategoriesUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetSubCategoriesUseCase(
        repository = scope.get()
    )
}
