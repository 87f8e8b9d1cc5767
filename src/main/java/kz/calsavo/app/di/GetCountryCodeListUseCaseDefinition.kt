/*
 * Supplies GetCountryCodeListUseCase to Koin, resolving its one constructor argument from the
 * scope through a type-inferred get().
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCountryCodeListUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.GetCountryCodeListUseCaseDefinition(definitionParameters: DefinitionParameters): GetCountryCodeListUseCase =
    GetCountryCodeListUseCase(get())
