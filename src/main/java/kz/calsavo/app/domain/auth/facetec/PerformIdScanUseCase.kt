/*
 * Passes an ID-document scan result, its session token and a stage label to the repository's
 * match3d2dIdScan call and returns that Either as is. Being a suspend operator, the instance is
 * called like a function from a coroutine.
 */
package kz.calsavo.app.domain.auth.facetec

import com.facetec.sdk.FaceTecIDScanResult

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.FaceTecRepository

class PerformIdScanUseCase(private val repository: FaceTecRepository) {

    suspend operator fun invoke(
        sessionToken: String,
        idScanResult: FaceTecIDScanResult,
        stage: String
    ): Either<Throwable, IdScanResult> {
        return repository.match3d2dIdScan(sessionToken, idScanResult, stage)
    }

    data class IdScanResult(
        val isSucceed: Boolean,
        val scanResultBlob: String,
        val externalDatabaseRefID: String
    )
}
