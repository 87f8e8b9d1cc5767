/*
 * Builds MakeTransferToAccountViewModel from four scope-resolved dependencies, each get()
 * inferring its target from the constructor parameter it fills.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.account.MakeTransferToAccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.MakeTransferToAccountViewModelDefinition(definitionParameters: DefinitionParameters): MakeTransferToAccountViewModel =
    MakeTransferToAccountViewModel(
        get(), get(), get(), get()
    )
