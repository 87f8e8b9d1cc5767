package kz.calsavo.app.ui.main.home

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Предоставляет [CardDetailsViewModel] для фрагмента, получая его из области Koin.
 *
 * @param scope Область Koin, из которой берётся [CardDetailsViewModel].
 * @param owner Владелец хранилища, к которому привязан [CardDetailsViewModel].
 * @param qualifier Квалификатор определения в Koin.
 * @param parameters Параметры, передаваемые при создании [CardDetailsViewModel].
 */
class HomeFragmentCardDetailsViewModelProvider(
  private val scope: Scope,
  private val owner: ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val parameters: (() -> DefinitionParameters)?,
) : () -> CardDetailsViewModel {
  /**
   * Возвращает [CardDetailsViewModel], привязанный к этому фрагменту.
   *
   * @return Экземпляр [CardDetailsViewModel] для этого фрагмента.
   */
  override fun invoke(): CardDetailsViewModel =
    scope.getViewModel(owner, CardDetailsViewModel::class, qualifier, parameters)
}
