/*
 * Every AUTHORIZED emission, repeats included, starts a new product load on the view model, and
 * all other states are ignored.
 */
package kz.calsavo.app.ui.main.home

import kotlinx.coroutines.flow.FlowCollector
import kz.calsavo.app.auth.State

// Перезагружает продукты, как только пользователь авторизован
internal class HomeViewModelStateCollector(private val viewModel: HomeViewModel) : FlowCollector<State> {
  override suspend fun emit(value: State) {
    if (value == State.AUTHORIZED) {
      viewModel.loadProducts(true, false, true)
    }
  }
}
