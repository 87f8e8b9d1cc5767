/*
 * Builds LegacyConfirmTransferViewModel from six dependencies, each resolved by get() using the
 * type of the matching constructor parameter; any missing binding makes resolution fail.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacyConfirmTransferViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.LegacyConfirmTransferViewModelDefinition(definitionParameters: DefinitionParameters): LegacyConfirmTransferViewModel =
    LegacyConfirmTransferViewModel(
        get(),get(),get(),get(),get(),get()
    )
