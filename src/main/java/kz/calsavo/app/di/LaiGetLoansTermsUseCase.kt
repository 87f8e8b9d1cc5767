/*
 * Koin definition factory that creates GetLoansTermsUseCase with the TermsRepository from the
 * scope and ignores any definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.TermsRepository
import kz.calsavo.app.domain.products.loans.GetLoansTermsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiGetLoansTermsUseCase : Function2<Scope, DefinitionParameters, GetLoansTermsUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = GetLoansTermsUseCase(
        scope.get<TermsRepository>()
    )
}
