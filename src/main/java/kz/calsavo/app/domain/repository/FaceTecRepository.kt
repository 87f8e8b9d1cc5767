/*
 * Suspending FaceTec contract: fetch SDK params and a session token as a String, then submit an ID
 * scan or enrollment result. Both submit calls take a session token, a FaceTec SDK result and a
 * stage string.
 */
package kz.calsavo.app.domain.repository

import com.facetec.sdk.FaceTecIDScanResult
import com.facetec.sdk.FaceTecSessionResult
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.auth.facetec.FaceTecParams
import kz.calsavo.app.domain.auth.facetec.PerformEnrollmentCheckUseCase
import kz.calsavo.app.domain.auth.facetec.PerformIdScanUseCase

interface FaceTecRepository {
    suspend fun getFaceTecParams(): Either<Throwable, FaceTecParams>
    suspend fun getFaceTecSessionToken(): Either<Throwable, String>
    /**
     * Submits an ID scan result for a 3D-to-2D match and yields the domain scan result.
     */
    suspend fun match3d2dIdScan(
        sessionToken: String,
        idScanResult: FaceTecIDScanResult,
        stage: String
    ): Either<Throwable, PerformIdScanUseCase.IdScanResult>

    suspend fun getEnrollment(
        sessionToken: String,
        sessionResult: FaceTecSessionResult,
        stage: String
    ): Either<Throwable, PerformEnrollmentCheckUseCase.Enrollment3DResult>
}
