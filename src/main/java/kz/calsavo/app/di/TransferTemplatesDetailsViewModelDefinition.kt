/*
 * A Koin definition for TransferTemplatesDetailsViewModel that joins two caller-supplied values
 * with six use cases taken from the scope. The template and the transfer come from the definition
 * parameters. Each use case is fetched by explicit type, so all six need a definition reachable
 * from this scope or creation fails.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.GetTransferDestinationProductUseCase
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.TransferTemplatesDetailsViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCardHolderNameNecessityUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferFromTemplateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransferTemplatesDetailsViewModelDefinition
  : Function2<Scope, DefinitionParameters, TransferTemplatesDetailsViewModel> {

  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): TransferTemplatesDetailsViewModel {
    // Parameters are read by position, so the caller must pass the TransferTemplate.Common first
    // and the TransferDTO second; the type argument only casts the value and does not choose a
    // parameter by type.
    val template = parameters.component1<TransferTemplate.Common>()
    val transfer = parameters.component2<TransferDTO>()
    val sourceTransferProductsUseCase = scope.get<SourceTransferProductsUseCase>()
    val prepareTransferUseCase = scope.get<PrepareTransferUseCase>()
    val prepareTransferFromTemplateUseCase = scope.get<PrepareTransferFromTemplateUseCase>()
    val getCurrencyRateUseCase = scope.get<GetCurrencyRateUseCase>()
    val getCardHolderNameNecessityUseCase = scope.get<GetCardHolderNameNecessityUseCase>()
    val getTransferDestinationProductUseCase = scope.get<GetTransferDestinationProductUseCase>()
    // Named arguments keep this wiring independent of constructor order; the transfer becomes
    // source, and the template-based preparer goes to prepareTemplateTransferUseCase.
    return TransferTemplatesDetailsViewModel(
        template = template,
        source = transfer,
        sourceTransferProductsUseCase = sourceTransferProductsUseCase,
        prepareTemplateTransferUseCase = prepareTransferFromTemplateUseCase,
        prepareTransferUseCase = prepareTransferUseCase,
        getCurrencyRateUseCase = getCurrencyRateUseCase,
        getCardHolderNameNecessityUseCase = getCardHolderNameNecessityUseCase,
        getTransferDestinationProductUseCase = getTransferDestinationProductUseCase
    )
  }
}
