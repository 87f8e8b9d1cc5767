/*
 * Builds a MonthPickerFilterViewModel for Koin using only a caller-supplied Date; nothing is
 * resolved from the scope.
 */
package kz.calsavo.app.di

import java.util.Date
import kz.calsavo.app.ui.products.loans.history.MonthPickerFilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MonthPickerFilterViewModelDefinition: Function2<Scope, DefinitionParameters, MonthPickerFilterViewModel> {
  /**
   * The fragment passes its selected date as the first parameter.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MonthPickerFilterViewModel = MonthPickerFilterViewModel(parameters.component1<Date>())
}
