package kz.calsavo.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Definitions run only when a screen requests its ViewModel, so an unbound use case fails then,
 * not when the module loads.
 */
public val transfersModule: Module = module {
  viewModel(definition = TransfersViewModelFactory)
  viewModel(definition = LegacyConfirmTransferViewModelFactory)
  viewModel(definition = ConfirmTransferViewModelFactory)
  viewModel(definition = SaveTransferTemplatesViewModelFactory)
  viewModel(definition = LegacySaveTransferTemplatesViewModelFactory)
  viewModel(definition = TransferDetailViewModelFactory)
  viewModel(definition = MakeTransferPhoneViewModelFactory)
  viewModel(definition = MakeTransferSmpViewModelFactory)
}
