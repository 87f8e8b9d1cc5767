/*
 * Passes the combined currency and card type string straight to the terms repository and returns
 * its Either of a downloaded File or a Throwable.
 */
package kz.calsavo.app.domain.auth

import java.io.File

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.TermsRepository

/**
 * Use case for downloading issue card statement.
 */
class GetIssueCardStatementUseCase(
  private val repository: TermsRepository
) {

  suspend operator fun invoke(currencyAndCardType: String): Either<Throwable, File> =
    repository.getIssueCardStatement(currencyAndCardType)
}
