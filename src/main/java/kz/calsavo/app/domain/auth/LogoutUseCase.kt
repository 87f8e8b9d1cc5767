package kz.calsavo.app.domain.auth

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.storage.SalaryProjectStorage
import kz.calsavo.app.domain.repository.AuthRepository

/**
 * Ends the session on the ID server. forgetDevice is "1" when the device is to be forgotten too
 * and "0" otherwise. After a successful logout the user's salary project reference is dropped.
 */
class LogoutUseCase(
    private val repository: AuthRepository,
    private val salaryProjectStorage: SalaryProjectStorage
) {

    suspend operator fun invoke(forgetDevice: String): Either<Throwable, Unit> {
        val result = repository.logout(ACTION_ID, RequestData(forgetDevice))
        if (result is Either.Right) {
            salaryProjectStorage.salaryProjectInfo = null
        }
        return result
    }

    data class RequestData(val forgetDevice: String)

    private companion object {
        const val ACTION_ID = "logout"
    }
}
