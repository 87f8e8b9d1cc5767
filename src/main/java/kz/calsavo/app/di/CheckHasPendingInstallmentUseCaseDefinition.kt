/*
 * Koin definition that constructs CheckHasPendingInstallmentUseCase, resolving its api from the
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.CheckHasPendingInstallmentUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckHasPendingInstallmentUseCaseDefinition : Function2<Scope, DefinitionParameters, CheckHasPendingInstallmentUseCase> {
    /**
     * No injection parameters are read, so callers may pass none.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CheckHasPendingInstallmentUseCase =
        CheckHasPendingInstallmentUseCase(api = scope.get())
}
