/*
 * Forwards a completed FaceTec session result, its session token and a stage label to the
 * repository's enrollment call, returning that Either unchanged.
 */
package kz.calsavo.app.domain.auth.facetec

import com.facetec.sdk.FaceTecSessionResult

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.FaceTecRepository

class PerformEnrollmentCheckUseCase(private val repository: FaceTecRepository) {

    suspend operator fun invoke(
        sessionToken: String,
        sessionResult: FaceTecSessionResult,
        stage: String
    ): Either<Throwable, Enrollment3DResult> {
        return repository.getEnrollment(sessionToken, sessionResult, stage)
    }

    /**
     * Has the same three fields as PerformIdScanUseCase.IdScanResult, but is a separate type.
     */
    data class Enrollment3DResult(
        val isSucceed: Boolean,
        val scanResultBlob: String,
        val externalDatabaseRefID: String
    )
}
