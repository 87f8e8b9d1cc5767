package kz.calsavo.app.domain.products

import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.registry.ProductRegistry

/**
 * Loads product registries for a category and optional currency through the registry API, built on
 * SingleUseCase, which receives the thread executor and post-execution thread.
 */
class ProductRegistryUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: RegistryApi
) : SingleUseCase<List<ProductRegistry>, ProductRegistryParams>(threadExecutor, postExecutionThread) {

    /**
     * Params are required here: a null value makes the !! throw before the API is called.
     */
    override fun buildUseCase(params: ProductRegistryParams?) =
        api.getProductRegistries(params!!.category, params.currency)
}
