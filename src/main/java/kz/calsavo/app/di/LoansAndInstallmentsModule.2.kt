package kz.calsavo.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Registers every loans and installments view model. Each definition reads caller arguments by
 * position, so parametersOf values must follow the order that definition expects.
 */
val laiModule: Module = module {
  viewModel(definition = LoansOverviewViewModelDefinition)
  viewModel(definition = MonthPickerFilterViewModelDefinition)
  viewModel(definition = InstallmentAfterTransactionsViewModelDefinition)
  viewModel(definition = InstallmentAfterCalculatorViewModelDefinition)
  viewModel(definition = ConfirmInstallmentAfterViewModelDefinition)
  viewModel(definition = CreditDetailsViewModelDefinition)
  viewModel(definition = PendingInstallmentDetailsViewModelDefinition)
  viewModel(definition = InstallmentDetailsViewModelDefinition)
  viewModel(definition = InstallmentsOverviewViewModelDefinition)
  viewModel(definition = ConfirmInstallmentRepaymentViewModelDefinition)
  viewModel(definition = GracePeriodRepaymentViewModelDefinition)
}
