/*
 * Loads a category's services page by page from PaymentsRepository and turns each page into one
 * list that mixes section labels with service items, hence the Any item type. loadInitial and
 * loadAfter run the same flow: post Loading, fetch, pass the assembled list and the next key to
 * the callback, then post Success. On a Left result the error is logged and posted as Error, and
 * the callback is not called.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.services.paging

import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.CategoryServiceViewDTO
import kz.calsavo.app.entity.payment.LabelItem
import timber.log.Timber

private const val INITIAL_PAGE = 0

class ServicesDataSource(
    private val repository: PaymentsRepository,
    isInitialLoading: Boolean,
    private val categoryId: String
) : PagingDataSource<Int, Any>(isInitialLoading) {

    override val initialPage: Int = INITIAL_PAGE

    override fun loadInitial(page: Int, pageSize: Int, callback: (List<Any>, Int?) -> Unit) {

        _pagingState.postValue(PagingState.Loading)

        when (val result = repository.getServices(categoryId, page, pageSize)) {
            is Either.Right -> {
                // Keys are plain page numbers, so the next key is page + 1, and the callback runs
                // before Success is posted.
                callback.invoke(assembleList(result.b, page), page + 1)
                _pagingState.postValue(PagingState.Success)
            }
            is Either.Left -> {
                Timber.e(result.a, "Either#onFailure called")
                _pagingState.postValue(PagingState.Error(result.a))
            }
        }
    }

    override fun loadAfter(page: Int, pageSize: Int, callback: (List<Any>, Int?) -> Unit) {

        _pagingState.postValue(PagingState.Loading)

        when (val result = repository.getServices(categoryId, page, pageSize)) {
            is Either.Right -> {
                callback.invoke(assembleList(result.b, page), page + 1)
                _pagingState.postValue(PagingState.Success)
            }
            is Either.Left -> {
                Timber.e(result.a, "Either#onFailure called")
                _pagingState.postValue(PagingState.Error(result.a))
            }
        }
    }

    private fun assembleList(dto: CategoryServiceViewDTO, page: Int): List<Any> {
        // Only page 0 gets labels and popular services: 2 popular and 3 all services give label, 2
        // items, label, 3 items (7 entries), while page 1 with 3 services gives just those 3. An
        // empty section is dropped along with its label.
        val isFirstPage = page == INITIAL_PAGE
        return mutableListOf<Any>().apply {
            if (isFirstPage && dto.popularServices.isNotEmpty()) {
                add(LabelItem(labelResource = R.string.popular))
                addAll(dto.popularServices)
            }
            if (dto.allServices.isNotEmpty()) {
                if (isFirstPage) add(LabelItem(labelResource = R.string.all))
                addAll(dto.allServices)
            }
        }
    }
}
