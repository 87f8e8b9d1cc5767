/*
 * Koin definition that builds PaymentProductsUseCase from a background thread executor, the
 * post-execution thread and PaymentsApi.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.PaymentProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentProductsUseCaseDefinition : Function2<Scope, DefinitionParameters, PaymentProductsUseCase> {
    /**
     * The return type is inferred. The two executors go first, then the API, in the constructor's
     * order, and each is looked up by KClass with no qualifier.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PaymentProductsUseCase(
        scope.get(ThreadExecutor::class),
        scope.get(PostExecutionThread::class),
        scope.get(PaymentsApi::class)
    )
}
