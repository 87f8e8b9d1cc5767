/*
 * Fetches remote access data from the main repository, returning the failure or response as an
 * Either.
 */
package kz.calsavo.app.ui.main

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.MainRepository

class GetRemoteAccessUseCase(
    private val mainRepository: MainRepository
) {

    suspend operator fun invoke(): Either<Throwable, RemoteAccessResponse> {
        return mainRepository.getRemoteAccess()
    }
}
