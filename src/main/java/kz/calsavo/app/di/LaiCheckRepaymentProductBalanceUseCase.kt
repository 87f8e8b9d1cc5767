/*
 * Koin definition factory that builds a CheckRepaymentProductBalanceUseCase with its no-argument
 * constructor, ignoring both the scope and any definition parameters passed in.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiCheckRepaymentProductBalanceUseCase :
    Function2<Scope, DefinitionParameters, CheckRepaymentProductBalanceUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = CheckRepaymentProductBalanceUseCase()
}
