package kz.calsavo.app.data.repository

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.calsavo.app.api.LoungeApi
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.lounge.toDomain
import kz.calsavo.app.domain.auth.AgreementResponse
import kz.calsavo.app.domain.lounge.LoungeAirportItem
import kz.calsavo.app.domain.lounge.PassesCardItem
import kz.calsavo.app.domain.lounge.UsedPassesCardItem
import kz.calsavo.app.domain.products.loungewidget.LoungeWidgetData
import kz.calsavo.app.domain.repository.LoungeRepository

class LoungeRepositoryImpl(private val api: LoungeApi, private val contextProvider: CoroutineContextProvider) :
    BaseRepository(), LoungeRepository {

    /**
     * Only the raw airports list is fetched inside apiCall. A Left is rebuilt with the same
     * throwable so that its type matches the domain list.
     */
    override suspend fun getAirports(): Either<Throwable, List<LoungeAirportItem>> =
        when (val result = apiCall { api.getAirports().airports }) {
            is Either.Left -> Either.Left(result.a)
            // Mapping to domain models runs on the provider's IO context
            is Either.Right -> result.right(withContext(contextProvider.io) { result.b.toDomain() })
        }

    /**
     * Opening and reading the URL is blocking I/O, so it runs inside Dispatchers.IO.
     */
    override suspend fun getAgreement(): Either<Throwable, String> =
        apiCall { withContext(Dispatchers.IO) { api.getLoungeAgreement().loadContent() } }

    /**
     * readLine drops line terminators, so the joined text has no separators; for example, "a\nb"
     * becomes "ab".
     */
    private fun AgreementResponse.loadContent(): String {
        val url = URL(url)
        val reader = BufferedReader(InputStreamReader(url.openStream()))
        var line: String? = ""
        val result = StringBuilder()

        try {
            // The run block stores the next line and yields it, so the loop ends when readLine
            // returns null at end of stream.
            while (run { line = reader.readLine(); line } != null) {
                result.append(line)
            }
        } finally {
            // The reader is closed even when readLine throws.
            reader.close()
        }

        return result.toString()
    }

    /**
     * Both the request and the mapping run on Dispatchers.IO.
     */
    override suspend fun calculatePremierLounge(productId: String?): Either<Throwable, LoungeWidgetData> =
        apiCall {
            withContext(Dispatchers.IO) {
                api.calculatePremierLounge(productId).toDomain()
            }
        }

    override suspend fun getPasses(
        productId: String?,
        fromDate: String?,
        toDate: String?
    ): Either<Throwable, List<UsedPassesCardItem>> =
        apiCall {
            withContext(Dispatchers.IO) {
                api.getPassesList(productId, fromDate, toDate).toDomain()
            }
        }

    override suspend fun getAddedPasses(
        productId: String?,
        fromDate: String?,
        toDate: String?
    ): Either<Throwable, List<PassesCardItem>> =
        apiCall {
            withContext(Dispatchers.IO) {
                api.getAddedPassesList(productId, fromDate, toDate).toDomain()
            }
        }
}
