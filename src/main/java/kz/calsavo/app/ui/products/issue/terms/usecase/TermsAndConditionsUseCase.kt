/*
 * Fetches the list of terms and conditions from AdminApi for a string parameter, returning the
 * API's Single unchanged.
 */
package kz.calsavo.app.ui.products.issue.terms.usecase

import io.reactivex.Single
import kz.calsavo.app.api.AdminApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.agreement.TermsAndConditions

class TermsAndConditionsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: AdminApi
) : SingleUseCase<List<TermsAndConditions>, String>(
    threadExecutor,
    postExecutionThread
) {

    /**
     * The !! throws NullPointerException on null, so callers must always pass a non-null string.
     */
    override fun buildUseCase(params: String?): Single<List<TermsAndConditions>> =
        api.getTermsAndConditions(params!!)
}
