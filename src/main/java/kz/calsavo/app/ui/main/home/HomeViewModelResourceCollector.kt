/*
 * Converts each rate-list state into the matching stateful resource and emits it downstream, one
 * output for each input.
 */
package kz.calsavo.app.ui.main.home

import kotlinx.coroutines.flow.FlowCollector
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.entity.Rate

class HomeViewModelResourceCollector(
  private val downstream: FlowCollector<StatefulResource<List<Rate>>>,
) : FlowCollector<State<List<Rate>>> {
  override suspend fun emit(value: State<List<Rate>>) {
    // Failure keeps its exception, and Data is narrowed to USD and EUR rates. For example, a list
    // of USD, EUR and RUB rates gives two entries, and a list with neither gives an empty one.
    val resource = when (value) {
      is State.Failure -> StatefulResource.Error(value.exception)
      State.Loading -> StatefulResource.Loading
      State.Initial -> StatefulResource.Initial
      // fixme: Убрать эти Currency и переделать на настоящий query на сервере,
      //  либо хранить тут в конфигах
      is State.Data -> StatefulResource.Data(value.data.filter { it.currency == "USD" || it.currency == "EUR" })
    }
    downstream.emit(resource)
  }
}
