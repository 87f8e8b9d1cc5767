/*
 * Maps each products state to whether the user is a child holding exactly one card, and emits that
 * flag downstream once for every upstream state.
 */
package kz.calsavo.app.ui.main.home

import kotlinx.coroutines.flow.FlowCollector
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.domain.model.Products

class HomeViewModelChildCardCollector(
  private val downstream: FlowCollector<Boolean>,
  private val viewModel: HomeViewModel,
) : FlowCollector<State<Products>> {
  override suspend fun emit(value: State<Products>) {
    // Only loaded data can give true, so failure, initial and loading all give false, and a child
    // with two cards also gives false.
    val isChildWithSingleCard = when (value) {
      is State.Data -> viewModel.isChild && value.data.cards.size == 1
      is State.Failure, State.Initial, State.Loading -> false
    }
    downstream.emit(isChildWithSingleCard)
  }
}
