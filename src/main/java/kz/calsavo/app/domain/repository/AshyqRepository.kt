/*
 * Suspending contract for reading a user's Ashyq status and for checking in through an optional
 * URL.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.ashyq.AshyqStatus

interface AshyqRepository {
    suspend fun getUserStatus(): Either<Throwable, AshyqStatus>
    suspend fun checkInUser(url: String?): Either<Throwable, AshyqStatus>
}
