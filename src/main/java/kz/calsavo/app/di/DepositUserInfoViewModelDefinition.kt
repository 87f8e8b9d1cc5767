/*
 * Builds DepositUserInfoViewModel with a DepositCreationProductsUseCase taken from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.issue.deposit.details.DepositCreationProductsUseCase
import kz.calsavo.app.ui.products.issue.deposit.userInfo.DepositUserInfoViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DepositUserInfoViewModelDefinition : Function2<Scope, DefinitionParameters, DepositUserInfoViewModel> {
    /**
     * No definition parameters are read, so callers need not pass any.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DepositUserInfoViewModel = DepositUserInfoViewModel(
        depositCreationProductsUseCase = scope.get<DepositCreationProductsUseCase>(),
    )
}
