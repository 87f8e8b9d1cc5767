/*
 * Builds a PrepareRepaymentUseCase for Koin from a ProductsApi plus a ThreadExecutor and a
 * PostExecutionThread.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.PrepareRepaymentUseCase

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val PrepareRepaymentUseCaseDefinition: Definition<PrepareRepaymentUseCase> = {
    val threadExecutor: ThreadExecutor = get()
    val postExecutionThread: PostExecutionThread = get()
    val productsApi: ProductsApi = get(named(ApiScope.DEFAULT))
    PrepareRepaymentUseCase(
        productsApi,
        threadExecutor,
        postExecutionThread
    )
}
