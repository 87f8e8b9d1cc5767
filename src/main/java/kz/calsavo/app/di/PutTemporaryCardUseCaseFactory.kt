/*
 * Builds a PutTemporaryCardUseCase for Koin from a ThreadExecutor, a PostExecutionThread and a
 * ProductsApi, all taken from the calling scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.addCard.usecase.PutTemporaryCardUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PutTemporaryCardUseCaseFactory : Function2<Scope, DefinitionParameters, PutTemporaryCardUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PutTemporaryCardUseCase {
        val executor = scope.get<ThreadExecutor>()
        val thread = scope.get<PostExecutionThread>()
        // Asks for the ProductsApi bound under the ApiScope.PCI qualifier. An unqualified lookup
        // would not pick this named definition, and neither would one using another qualifier.
        val api = scope.get<ProductsApi>(named(ApiScope.PCI))
        return PutTemporaryCardUseCase(executor, thread, api)
    }
}
