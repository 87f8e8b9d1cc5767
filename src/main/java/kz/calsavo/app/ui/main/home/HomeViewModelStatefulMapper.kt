/*
 * Wraps the view model's paging-state conversion as a Function, so it can be passed wherever one
 * is expected.
 */
package kz.calsavo.app.ui.main.home

import androidx.arch.core.util.Function
import kz.calsavo.app.core.paging.PagingState

class HomeViewModelStatefulMapper(private val viewModel: HomeViewModel) : Function<PagingState, Any?> {
  override fun apply(input: PagingState): Any? = viewModel.toStatefulResource(input)
}
