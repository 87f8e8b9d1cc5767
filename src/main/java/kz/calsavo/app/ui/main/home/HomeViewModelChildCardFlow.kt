/*
 * Wraps a products state flow so that each collection goes upstream through a child-card
 * collector, which turns every state into a Boolean.
 */
package kz.calsavo.app.ui.main.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.domain.model.Products

// Истина, если пользователь — ребёнок и у него ровно одна карта
class HomeViewModelChildCardFlow(
  private val upstream: Flow<State<Products>>,
  private val viewModel: HomeViewModel,
) : Flow<Boolean> {
  /**
   * Nothing runs until this is collected, and each collector gets its own upstream collection.
   */
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(HomeViewModelChildCardCollector(collector, viewModel))
  }
}
