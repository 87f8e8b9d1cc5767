/*
 * Creates an IssueVirtualCardUseCase for Koin from four scope lookups.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.issue.terms.usecase.IssueVirtualCardUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object IssueVirtualCardUseCaseFactory : (Scope, DefinitionParameters) -> IssueVirtualCardUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): IssueVirtualCardUseCase {
        // Only api carries a qualifier, ApiScope.DEFAULT. The thread executor, post-execution
        // thread and salaryProjectStorage are resolved by type alone.
        return IssueVirtualCardUseCase(
            threadExecutor = scope.get(),
            postExecutionThread = scope.get(),
            api = scope.get(qualifier = named(ApiScope.DEFAULT)),
            salaryProjectStorage = scope.get()
        )
    }

}
