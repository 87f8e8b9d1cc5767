/*
 * Delegates to the terms repository to download the issue card agreement, returning the File or a
 * Throwable inside Either.
 */
package kz.calsavo.app.domain.auth

import java.io.File

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.TermsRepository

/**
 * Use case for downloading issue card agreement.
 */
class GetIssueCardAgreementUseCase(
  private val repository: TermsRepository
) {

  suspend operator fun invoke(): Either<Throwable, File> = repository.getIssueCardAgreement()
}
