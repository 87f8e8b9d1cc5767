package kz.calsavo.app.domain.auth

import io.reactivex.Single
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.domain.repository.AuthRepository

/**
 * Renews the session with the stored refresh token. When the server refuses it, the repository
 * drops the session and fails with NetworkException -7, so the user signs in again.
 */
class RefreshTokenUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val repository: AuthRepository
) : SingleUseCase<Unit, RefreshTokenUseCase.Params>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: Params?): Single<Unit> =
        repository.refreshToken((params ?: Params()).grantType)

    data class Params(val grantType: String = GRANT_TYPE_REFRESH_TOKEN)

    private companion object {
        const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
    }
}
