/*
 * Builds a ConfirmRepaymentUseCase for Koin from a ProductsApi and the two executor types it is
 * given.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.ConfirmRepaymentUseCase

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val ConfirmRepaymentUseCaseDefinition: Definition<ConfirmRepaymentUseCase> = {
    val threadExecutor: ThreadExecutor = get()
    val postExecutionThread: PostExecutionThread = get()
    val productsApi: ProductsApi = get(named(ApiScope.DEFAULT))
    ConfirmRepaymentUseCase(
        productsApi,
        threadExecutor,
        postExecutionThread
    )
}
