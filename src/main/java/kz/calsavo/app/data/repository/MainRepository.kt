/*
 * Contract for reading the app update status with the latest version name, and the remote access
 * settings, each wrapped in Either.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.registry.AppUpdateStatus
import kz.calsavo.app.ui.main.RemoteAccessResponse

interface MainRepository {

    suspend fun getAppVersion(currentAppVersion: Int?): Either<Throwable, Pair<AppUpdateStatus, String>?>

    suspend fun getRemoteAccess(): Either<Throwable, RemoteAccessResponse>
}
