/*
 * Declares fetching agreement and statement documents as Files, some taking card details, and loan
 * terms as a String, each inside an Either.
 */
package kz.calsavo.app.data.repository

import java.io.File
import java.util.Date

import kz.calsavo.app.core.functional.Either

interface TermsRepository {
    suspend fun getIssueCardAgreement(): Either<Throwable, File>
    suspend fun getIssueCardStatement(cardType: String): Either<Throwable, File>
    /**
     * All three parameters are nullable, unlike those of the reissue statement.
     */
    suspend fun getCloseCardStatement(iban: String?, maskedCardPan: String?, expirationDate: Date?): Either<Throwable, File>
    suspend fun getReissueCardStatement(maskedCardPan: String, cardExpirationDate: Date): Either<Throwable, File>
    suspend fun getNewPhoneAgreement(): Either<Throwable, File>
    suspend fun getLoansTerms(): Either<Throwable, String>
}
