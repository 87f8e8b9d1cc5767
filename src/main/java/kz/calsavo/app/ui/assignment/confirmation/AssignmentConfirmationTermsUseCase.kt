/*
 * Fetches the terms document on the IO dispatcher: the API supplies a URL, and the whole body
 * behind it is read into memory. A failure in either step is logged and returned as Either.Left
 * rather than thrown.
 */
package kz.calsavo.app.ui.assignment.confirmation

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.calsavo.app.api.AssignmentApi
import kz.calsavo.app.core.functional.Either
import timber.log.Timber

class AssignmentConfirmationTermsUseCase(private val api: AssignmentApi) {
    // Fetches the terms URL from the API and downloads the document behind it.
    suspend operator fun invoke(): Either<Throwable, ByteArray> = withContext(Dispatchers.IO) {
        return@withContext try {
            val termsResponse = api.getTerms()
            // use closes the stream even when readBytes throws.
            val result = URL(termsResponse.url).openStream().use { it.readBytes() }
            Either.Right(result)
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            Either.Left(throwable)
        }
    }
}
