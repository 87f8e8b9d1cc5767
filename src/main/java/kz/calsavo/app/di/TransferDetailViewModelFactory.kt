/*
 * Creates the transfer detail view model from a caller-supplied transfer id and transfer type,
 * followed by ten use cases resolved from the Koin scope. It is the only factory here that reads
 * its injection parameters. It resolves SaveTransferUseCase rather than the V2 variant the
 * template factories use.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.GetTransferDestinationProductUseCase
import kz.calsavo.app.domain.transfers.SendTransferDetailsToDeskUseCase
import kz.calsavo.app.domain.transfers.details.GetTransferDetailsUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCitiesUseCase
import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.domain.transfers.receipt.GetTransferReceiptUseCase
import kz.calsavo.app.domain.transfers.template.FetchTransfersTemplatesUseCase
import kz.calsavo.app.domain.transfers.template.FindTransferTemplateByIdUseCase
import kz.calsavo.app.domain.transfers.template.SaveGoldenCrownTransferUseCase
import kz.calsavo.app.domain.transfers.template.SaveTransferUseCase
import kz.calsavo.app.ui.main.transfers.history.transfer.details.TransferDetailViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetTransferSourceProductUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransferDetailViewModelFactory : Function2<Scope, DefinitionParameters,
    TransferDetailViewModel> {
  override operator fun invoke(scope: Scope, params: DefinitionParameters): TransferDetailViewModel {
    // Parameters are read by position, so the caller must pass the id first as a String. A missing
    // or differently typed value makes this lookup fail before the view model is built.
    val transferId: String = params.component1<String>()
    // The second parameter must be the TransferType, as in parametersOf(id, type) with the two
    // values in that order.
    val type: TransferType = params.component2<TransferType>()
    return TransferDetailViewModel(transferId, type, scope.get<GetTransferDetailsUseCase>(),
        scope.get<GetTransferReceiptUseCase>(), scope.get<FindTransferTemplateByIdUseCase>(),
        scope.get<SaveTransferUseCase>(), scope.get<SaveGoldenCrownTransferUseCase>(),
        scope.get<GetTransferSourceProductUseCase>(), scope.get<GetTransferDestinationProductUseCase>(),
        scope.get<FetchTransfersTemplatesUseCase>(), scope.get<GetGoldenCrownCitiesUseCase>(),
        scope.get<SendTransferDetailsToDeskUseCase>())
  }
}
