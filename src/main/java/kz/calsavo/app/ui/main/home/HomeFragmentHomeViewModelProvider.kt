package kz.calsavo.app.ui.main.home

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Предоставляет [HomeViewModel] для фрагмента, получая его из области Koin.
 *
 * @param scope Область Koin, из которой берётся [HomeViewModel].
 * @param owner Владелец хранилища, к которому привязан [HomeViewModel].
 * @param qualifier Квалификатор определения в Koin.
 * @param parameters Параметры, передаваемые при создании [HomeViewModel].
 */
class HomeFragmentHomeViewModelProvider(
  private val scope: Scope,
  private val owner: ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val parameters: (() -> DefinitionParameters)?,
) : () -> HomeViewModel {
  /**
   * Возвращает [HomeViewModel], привязанный к этому фрагменту.
   *
   * @return Экземпляр [HomeViewModel] для этого фрагмента.
   */
  override fun invoke(): HomeViewModel =
    scope.getViewModel(owner, HomeViewModel::class, qualifier, parameters)
}
