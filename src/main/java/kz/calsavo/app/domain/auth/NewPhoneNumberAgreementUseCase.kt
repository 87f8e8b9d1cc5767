package kz.calsavo.app.domain.auth

import java.io.File
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.TermsRepository

/**
 * Downloads the phone number change agreement into a file to show.
 */
class NewPhoneNumberAgreementUseCase(private val repository: TermsRepository) {

    suspend operator fun invoke(): Either<Throwable, File> = repository.getNewPhoneAgreement()
}
