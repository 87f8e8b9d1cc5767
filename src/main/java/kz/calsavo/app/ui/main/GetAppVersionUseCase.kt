package kz.calsavo.app.ui.main

import kotlin.Pair
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.MainRepository
import kz.calsavo.app.entity.registry.AppUpdateStatus

class GetAppVersionUseCase(
    private val mainRepository: MainRepository
) {

    /**
     * A null current version is passed on unchanged. The pair holds the update status and a
     * string; it is null when no update is due.
     */
    suspend operator fun invoke(
        currentAppVersion: Int?
    ): Either<Throwable, Pair<AppUpdateStatus, String>?> {
        return mainRepository.getAppVersion(currentAppVersion)
    }
}
