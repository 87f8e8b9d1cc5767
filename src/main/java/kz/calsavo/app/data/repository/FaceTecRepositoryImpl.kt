/*
 * Connects FaceTec SDK results to the FaceTec backend API. It fetches SDK parameters and a session
 * token, turns enrollment and ID-scan results into JSON requests, and maps the replies into domain
 * results. Each network call runs through the inherited apiCall, and its result comes back as an
 * Either. The user id is read from TokenProvider on every request, and an empty string is used
 * when it is missing. The enrollment and ID-scan methods take the session token as an argument
 * rather than fetching it themselves.
 */
package kz.calsavo.app.data.repository

import com.facetec.sdk.FaceTecIDScanResult
import com.facetec.sdk.FaceTecSessionResult
import com.google.gson.Gson
import kz.calsavo.app.api.FaceTecApi
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.jsonMediaType
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.facetec.FaceTecEnrollmentRequestDTO
import kz.calsavo.app.data.remote.model.facetec.FaceTecMatch3d2dIdScanRequestDTO
import kz.calsavo.app.data.remote.model.facetec.FaceTecParamsMapper
import kz.calsavo.app.domain.auth.facetec.FaceTecParams
import kz.calsavo.app.domain.auth.facetec.PerformEnrollmentCheckUseCase
import kz.calsavo.app.domain.auth.facetec.PerformIdScanUseCase
import kz.calsavo.app.domain.repository.FaceTecRepository
import timber.log.Timber

/**
 * Repository for FaceTec parameters, session tokens, enrollment and ID scan requests.
 */
internal class FaceTecRepositoryImpl(
    private val api: FaceTecApi,
    private val tokenProvider: TokenProvider,
    private val gson: Gson
) : BaseRepository(), FaceTecRepository {

    /**
     * Maps the raw parameter response to the domain model only on the Right side, so a failed call
     * passes through unchanged.
     */
    override suspend fun getFaceTecParams(): Either<Throwable, FaceTecParams> = with(api) {
        apiCall(call = { getParameters() }).map { with(FaceTecParamsMapper) { it.toDomain() } }
    }

    override suspend fun getFaceTecSessionToken(): Either<Throwable, String> {
        // A missing user id or face access token becomes an empty string, so the token request is
        // still sent.
        val userId = tokenProvider.userId ?: String.empty()
        val accessToken = tokenProvider.faceAccessToken ?: String.empty()

        return with(api) {
            when (val result = apiCall { getSessionToken(userId = userId, faceAccessToken = accessToken) }) {
                is Either.Left -> Either.Left(result.a)
                // An unsuccessful response is reported as a network error with code -5
                is Either.Right -> if (result.b.success) Either.Right(result.b.sessionToken)
                else Either.Left(NetworkException(-5))
            }
        }
    }

    override suspend fun getEnrollment(
        sessionToken: String,
        sessionResult: FaceTecSessionResult,
        stage: String
    ): Either<Throwable, PerformEnrollmentCheckUseCase.Enrollment3DResult> {
        // A null DTO means the session result lacked audit-trail images, so the method returns a
        // Left without making a network call.
        val requestDTO = assembleEnrollmentRequestDTO(sessionResult, stage)
            ?: return Either.Left(IllegalStateException("Couldn't assemble FaceTecEnrollmentRequestDTO."))
        // The enrollment body is passed as a plain JSON string, whereas match3d2dIdScan wraps its
        // JSON in a request body with the JSON media type.
        val enrollmentJson = gson.toJson(requestDTO)

        return with(api) {
            apiCall {
                // Only the success flag, scan-result blob and external database reference from the
                // reply are copied into Enrollment3DResult.
                faceEnrollment(
                    userId = tokenProvider.userId.orEmpty(),
                    sessionToken = sessionToken,
                    requestBody = enrollmentJson
                )
            }
                .map { PerformEnrollmentCheckUseCase.Enrollment3DResult(it.isSucceed, it.scanResultBlob, it.externalDatabaseRefID) }
        }
    }

    /**
     * Uses only the first element of each audit-trail array. An empty array throws
     * IndexOutOfBoundsException, which is logged and turned into null.
     */
    private fun assembleEnrollmentRequestDTO(
        faceTecSessionResult: FaceTecSessionResult,
        stage: String
    ): FaceTecEnrollmentRequestDTO? = try {
        FaceTecEnrollmentRequestDTO(
            faceTecSessionResult.faceScanBase64,
            faceTecSessionResult.auditTrailCompressedBase64[0],
            faceTecSessionResult.lowQualityAuditTrailCompressedBase64[0],
            stage
        )
    } catch (e: IndexOutOfBoundsException) {
        Timber.e(e, "Couldn't assemble FaceTecEnrollmentRequestDTO.")
        null
    }

    override suspend fun match3d2dIdScan(
        sessionToken: String,
        idScanResult: FaceTecIDScanResult,
        stage: String
    ): Either<Throwable, PerformIdScanUseCase.IdScanResult> {
        val requestDTO = assembleMatch3d2dIdScan(idScanResult, stage)
        // The body is built before the call, using the shared JSON media type.
        val idScanJson = gson.toJson(requestDTO).toRequestBody(jsonMediaType)

        return with(api) {
            apiCall {
                match3d2dIdScan(
                    userId = tokenProvider.userId.orEmpty(),
                    sessionToken = sessionToken,
                    requestBody = idScanJson
                )
            }
                .map { PerformIdScanUseCase.IdScanResult(it.isSucceed, it.scanResultBlob, it.externalDatabaseRefID) }
        }
    }

    /**
     * An empty front or back image list gives a null field through firstOrNull rather than an
     * exception.
     */
    private fun assembleMatch3d2dIdScan(
        idScanResult: FaceTecIDScanResult,
        stage: String
    ): FaceTecMatch3d2dIdScanRequestDTO? = try {
        FaceTecMatch3d2dIdScanRequestDTO(
            idScanResult.idScanBase64,
            idScanResult.frontImagesCompressedBase64.firstOrNull(),
            idScanResult.backImagesCompressedBase64.firstOrNull(),
            stage
        )
    } catch (e: IndexOutOfBoundsException) {
        Timber.e(e, "Couldn't assemble FaceTecMatch3d2dIdScanRequestDTO.")
        null
    }
}
