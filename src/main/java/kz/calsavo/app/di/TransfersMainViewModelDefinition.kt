/*
 * Koin definition that assembles a TransfersMainViewModel from four scope-resolved use cases.
 * These cover Golden Crown cities, template state, template fetching and SwiftAlertUseCase.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCitiesUseCase
import kz.calsavo.app.domain.transfers.template.FetchTransfersTemplatesUseCase
import kz.calsavo.app.domain.transfers.template.GetTransfersTemplatesStateUseCase
import kz.calsavo.app.domain.transfers.template.SwiftAlertUseCase
import kz.calsavo.app.ui.main.transfers.TransfersMainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransfersMainViewModelDefinition : Function2<Scope, DefinitionParameters, TransfersMainViewModel> {
  /**
   * Each use case is resolved without a qualifier, and params is ignored. Any lookup failure
   * throws before the view model is constructed.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): TransfersMainViewModel {
    // Dependencies are resolved in this order, then passed in constructor order
    val goldenCrownCities: GetGoldenCrownCitiesUseCase = scope.get(GetGoldenCrownCitiesUseCase::class, null, null)
    val templatesState: GetTransfersTemplatesStateUseCase = scope.get(GetTransfersTemplatesStateUseCase::class, null, null)
    // This is fetched after templatesState yet passed before it, because the constructor takes
    // fetchTemplates second and templatesState third. When reordering, follow the constructor's
    // parameter list, not these lines.
    val fetchTemplates: FetchTransfersTemplatesUseCase = scope.get(FetchTransfersTemplatesUseCase::class, null, null)
    val swiftAlert: SwiftAlertUseCase = scope.get(SwiftAlertUseCase::class, null, null)
    // The four arguments are passed by position, not by name. A change to the constructor's
    // parameter order must be mirrored here.
    return TransfersMainViewModel(
      goldenCrownCities,
      fetchTemplates,
      templatesState,
      swiftAlert,
    )
  }
}
