/*
 * Adapts a rate-state flow into a stateful resource flow by sending each collection through a
 * resource collector.
 */
package kz.calsavo.app.ui.main.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.entity.Rate

class HomeViewModelResourceFlow(
  private val upstream: Flow<State<List<Rate>>>,
) : Flow<StatefulResource<List<Rate>>> {
  /**
   * Each call collects upstream again, and the downstream collector gets every converted item in
   * order.
   */
  override suspend fun collect(collector: FlowCollector<StatefulResource<List<Rate>>>) {
    upstream.collect(HomeViewModelResourceCollector(collector))
  }
}
