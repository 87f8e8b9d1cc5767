/*
 * Builds a reactive Single that fetches user settings from UserApi. The thread executor and
 * post-execution thread are handed to the SingleUseCase base.
 */
package kz.calsavo.app.ui.main.profile.usecase

import io.reactivex.Single

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class UserSettingsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val userApi: UserApi
): SingleUseCase<UserSettingsResponse, Any?>(threadExecutor, postExecutionThread) {
    /**
     * The params argument is ignored, so any value, including null, produces the same request.
     */
    override fun buildUseCase(params: Any?): Single<UserSettingsResponse> = userApi.getUserSettings()
}
