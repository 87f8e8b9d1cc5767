/*
 * Lets callers watch the cached service category list and its cache state as flows, and start a
 * refresh through invoke. Results reach collectors through value and state, not through invoke's
 * return.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase

import kotlinx.coroutines.flow.Flow

import kz.calsavo.app.core.functional.CacheState
import kz.calsavo.app.domain.repository.ServiceCategoryRepository
import kz.calsavo.app.entity.ServiceCategory

class UpdateServiceCategoryListFlowUseCase(private val repository: ServiceCategoryRepository) {

    /**
     * Read once at construction, so every collector shares this repository flow.
     */
    val value: Flow<List<ServiceCategory>?> = repository.getServiceCategories()

    val state: Flow<CacheState> = repository.getServiceCategoriesState()

    suspend operator fun invoke(forceUpdate: Boolean, regionId: String?) {
        repository.updateServiceCategories(forceUpdate, regionId)
    }
}
