/*
 * Implements MainRepository on top of RegistryApi, with each request wrapped by BaseRepository's
 * apiCall so that failures arrive as Either.Left. getAppVersion compares the caller's numeric
 * version against the bounds of the ANDROID entry to pick an update status. getRemoteAccess passes
 * the ANDROID OS type straight through.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.core.extension.removeAllDots
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.entity.registry.AppUpdateStatus
import kz.calsavo.app.ui.main.RemoteAccessResponse

class MainRepositoryImpl(
    private val registryApi: RegistryApi,
) : BaseRepository(), MainRepository {

    /**
     * Returns Right(null) when no update is needed, when the ANDROID entry or currentAppVersion is
     * missing, or when either bound fails to parse. API failures are passed on as Left.
     */
    override suspend fun getAppVersion(currentAppVersion: Int?): Either<Throwable, Pair<AppUpdateStatus, String>?> {
        var appUpdateType: Pair<AppUpdateStatus, String>? = null

        return when (val result = apiCall(call = { registryApi.getAppVersion() })) {
            is Either.Left -> Either.Left(result.a)

            is Either.Right -> {
                val androidVersionResponse = result.b.appVersions
                    .firstOrNull { it.osType == "ANDROID" }

                if(androidVersionResponse != null && currentAppVersion != null) {
                    // Version strings become integers once their dots are removed. With "1.2.0"
                    // and "1.3.0" the bounds are 120 and 130, so 125 gives FLEXIBLE, 110 gives
                    // IMMEDIATE, and 130 or above gives null.
                    val minimumSupportedVersion =
                        androidVersionResponse.leastCompatibleVersion
                            .removeAllDots()
                            .toIntOrNull()
                    val latestSupportedVersion =
                        androidVersionResponse.latestAppVersion
                            .removeAllDots()
                            .toIntOrNull()
                    val latestVersionName =
                        androidVersionResponse.latestAppVersion

                    if (minimumSupportedVersion != null && latestSupportedVersion != null) {
                        when {
                            currentAppVersion in minimumSupportedVersion until latestSupportedVersion -> {
                                appUpdateType = Pair(AppUpdateStatus.FLEXIBLE, latestVersionName)
                            }

                            currentAppVersion < minimumSupportedVersion -> {
                                appUpdateType = Pair(AppUpdateStatus.IMMEDIATE, latestVersionName)
                            }
                        }
                    }
                }

                result.right(appUpdateType)
            }
        }
    }

    override suspend fun getRemoteAccess(): Either<Throwable, RemoteAccessResponse> = apiCall(
        call = {
            registryApi.getRemoteAccess(osType = "ANDROID")
        }
    )
}
