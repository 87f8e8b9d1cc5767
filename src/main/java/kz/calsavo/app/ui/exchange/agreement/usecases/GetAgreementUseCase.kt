/*
 * Wraps the API call that fetches the agreement as a SingleUseCase that takes no parameters. The
 * two executors are only handed on to the base class, and the result arrives as an
 * AgreementResult.
 */
package kz.calsavo.app.ui.exchange.agreement.usecases

import io.reactivex.Single
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

/**
 * Запрос на получение информации по соглашению
 */
class GetAgreementUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val api: ExchangeApi
) : SingleUseCase<AgreementResult, Unit>(threadExecutor, postExecutionThread) {

    /**
     * params is ignored, so callers may pass Unit or null, and each call asks the API for a new
     * Single.
     */
    override fun buildUseCase(params: Unit?): Single<AgreementResult> = api.getAgreement()
}
