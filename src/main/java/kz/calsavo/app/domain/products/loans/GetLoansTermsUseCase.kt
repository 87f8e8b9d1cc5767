/*
 * Returns the loans terms text from the terms repository, with failures carried in Either.
 */
package kz.calsavo.app.domain.products.loans

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.TermsRepository

class GetLoansTermsUseCase(private val repository: TermsRepository) {

    suspend operator fun invoke(): Either<Throwable, String> =
        repository.getLoansTerms()

}
