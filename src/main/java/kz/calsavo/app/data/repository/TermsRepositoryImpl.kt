/*
 * Fetches legal texts and card statements from two remote APIs and turns them into something the
 * app can show: a string for loan terms, or a File for agreements and statements. Every method
 * wraps its work in BaseRepository's apiCall, which supplies the Either result, and runs it on the
 * IO context. Statement-style responses carry a pdf value that FileUtils.extractStatement turns
 * into a document name, and getStatementFile then resolves that name to a File.
 */
package kz.calsavo.app.data.repository

import android.content.Context
import java.io.File
import java.net.URL
import java.util.Date
import kotlinx.coroutines.withContext
import kz.calsavo.app.api.PciApi
import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.domain.auth.AgreementResponse

class TermsRepositoryImpl(
    private val context: Context,
    private val registryApi: RegistryApi,
    private val pciApi: PciApi,
    private val coroutineContextProvider: CoroutineContextProvider
) : BaseRepository(), TermsRepository {

    /**
     * The string is either the HTML URL itself or the local path of a downloaded PDF, as decided
     * by loadContent.
     */
    override suspend fun getLoansTerms(): Either<Throwable, String> {
        return apiCall {
            return@apiCall withContext(coroutineContextProvider.io) {
                registryApi.getLoansTerms().loadContent()
            }
        }
    }

    override suspend fun getIssueCardAgreement(): Either<Throwable, File> {
        return apiCall {
            return@apiCall withContext(coroutineContextProvider.io) {
                val fileUrl = registryApi.getIssueCardAgreement().loadContent()
                // loadContent may hand back an HTML URL or a local path, and getTermsFile maps
                // either one to a File. A null result makes the !! throw a NullPointerException
                // inside apiCall.
                return@withContext FileUtils.getTermsFile(context, fileUrl)!!
            }
        }
    }

    override suspend fun getIssueCardStatement(cardType: String): Either<Throwable, File> {
        return apiCall {
            return@apiCall withContext(coroutineContextProvider.io) {
                val pdf = registryApi.getIssueCardStatement(cardType).pdf
                val documentName = FileUtils.extractStatement(context, pdf)
                // If extractStatement returns null, the let is skipped, the expression is null and
                // the !! throws.
                return@withContext documentName?.let { FileUtils.getStatementFile(context, it) }!!
            }
        }
    }

    override suspend fun getReissueCardStatement(
        maskedCardPan: String,
        cardExpirationDate: Date
    ): Either<Throwable, File> {
        return apiCall {
            return@apiCall withContext(coroutineContextProvider.io) {
                // Reissue sends the expiry as an ISO timestamp with time zone, unlike the
                // month/year format used for closing a card.
                val dateFormatted = DateUtils.formatToISOWithTimeZone(cardExpirationDate)
                val pdf = registryApi.getReissueCardStatement(maskedCardPan, dateFormatted).pdf
                val documentName = FileUtils.extractStatement(context, pdf)
                return@withContext documentName?.let { FileUtils.getStatementFile(context, it) }!!
            }
        }
    }

    override suspend fun getCloseCardStatement(
        iban: String?,
        maskedCardPan: String?,
        expirationDate: Date?
    ): Either<Throwable, File> {
        return apiCall {
            return@apiCall withContext(coroutineContextProvider.io) {
                // Every parameter is optional, and a null expiry is passed through as null.
                // Otherwise only the month and two-digit year are sent, for example "03/27".
                val dateFormatted = expirationDate?.let { DateUtils.format(it, "MM/yy") }
                val pdf = registryApi.getCloseCardStatement(iban, maskedCardPan, dateFormatted).pdf
                val documentName = FileUtils.extractStatement(context, pdf)
                return@withContext documentName?.let { FileUtils.getStatementFile(context, it) }!!
            }
        }
    }

    override suspend fun getNewPhoneAgreement(): Either<Throwable, File> {
        return apiCall {
            return@apiCall withContext(coroutineContextProvider.io) {
                // This uses pciApi rather than registryApi, but the response is unpacked the same
                // way as the card statements.
                val pdf = pciApi.getNewPhoneAgreement().pdf
                val documentName = FileUtils.extractStatement(context, pdf)
                return@withContext documentName?.let { FileUtils.getStatementFile(context, it) }!!
            }
        }
    }

    // HTML content is returned by its URL; anything else is downloaded as a versioned PDF and its local path returned.
    fun AgreementResponse.loadContent(): String {
        if (FileUtils.isHtmlFile(url)) {
            return url
        }
        // The name is the text after the last "/". With no slash, lastIndexOf returns -1, so the
        // whole URL is used. For example, ".../docs/terms" with version 3 becomes "terms-3.pdf".
        val name = url.substring(url.lastIndexOf("/") + 1)
        // A null from extractTerms becomes an IllegalStateException.
        return FileUtils.extractTerms(
            context,
            URL(url),
            "$name-$version.pdf"
        ) ?: throw IllegalStateException("Can't download content")
    }
}
