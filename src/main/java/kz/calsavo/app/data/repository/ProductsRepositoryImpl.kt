/*
 * Keeps the user's products in three places: the products API, a DAO cache keyed by user id, and a
 * data store that publishes State<Products> to observers. fetchProducts reads the cache to choose
 * between the network and the cached rows. Either way the result is mapped through ProductsMapper
 * and emitted to the store, and network results are also written back to the DAO. Most other
 * methods wrap one API call in apiCall to get an Either. Some also turn the response into a file
 * through FileUtils, or patch the data the store holds. findRequireProductById and the balance
 * toggle read the store's current data, so their results depend on an earlier emission.
 */
package kz.calsavo.app.data.repository

import android.content.Context
import android.net.Uri

import io.reactivex.exceptions.CompositeException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Either.Left
import kz.calsavo.app.core.functional.Either.Right
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.data.ProductsMapper
import kz.calsavo.app.data.db.dao.ProductsDao
import kz.calsavo.app.data.db.entity.toDomain
import kz.calsavo.app.data.db.entity.toRoom
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.activate.BondToPlasticDTO
import kz.calsavo.app.data.remote.model.activate.BondToPlasticStatusDTO
import kz.calsavo.app.data.remote.model.activate.BondWithPlasticRequestDTO
import kz.calsavo.app.data.remote.model.activate.IssuePlasticRequestDTO
import kz.calsavo.app.data.remote.model.activate.IssuePlasticResponseDTO
import kz.calsavo.app.data.remote.model.closeCard.CheckStatusCloseCardRequest
import kz.calsavo.app.data.remote.model.closeCard.CheckStatusCloseCardResponse
import kz.calsavo.app.data.remote.model.closeCard.ConfirmCloseCardRequest
import kz.calsavo.app.data.remote.model.closeCard.ConfirmCloseCardResponse
import kz.calsavo.app.data.remote.model.closeCard.CreateRequestCloseCardRequest
import kz.calsavo.app.data.remote.model.product.card.CardStatusResponseDTO
import kz.calsavo.app.data.remote.model.product.loan.ConfirmRepaymentV3Request
import kz.calsavo.app.data.remote.model.product.loan.PrepareRepaymentV3DTO
import kz.calsavo.app.data.remote.model.product.loan.PrepareRepaymentV3Request
import kz.calsavo.app.data.remote.model.product.solowidget.toDomain
import kz.calsavo.app.data.storage.ProductsDataStore
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.CardsResponseDTO
import kz.calsavo.app.domain.products.ProductsResponseDTO
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.products.certificate.data.toModel
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountCertificateParams

import org.json.JSONObject

/**
 * Context is used only for FileUtils file extraction, and DAO work runs on
 * coroutineContextProvider.io.
 */
class ProductsRepositoryImpl(
    private val context: Context,
    val productsApi: ProductsApi,
    val productsDataStore: ProductsDataStore,
    val productsDao: ProductsDao,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val tokenProvider: TokenProvider
) : ProductsRepository, BaseRepository() {

    override fun getProductsStateFlow(): Flow<State<Products>> = productsDataStore.productsStateFlow

    override fun getProductsData(): Products? = productsDataStore.getData()

    override suspend fun fetchProducts(
        isForteKey: Boolean,
        silentMode: Boolean,
        refresh: Boolean,
        init: Boolean,
    ): Either<Throwable, Unit> {
        // The fallback "1" is used as the cache key when the token provider has no user id, so
        // cached rows are read and written under that key.
        val userId = tokenProvider.userId ?: "1"
        val isEmpty = withContext(coroutineContextProvider.io) {
            productsDao.getAll(userId).isNull()
        }
        // silentMode suppresses only the loading and failure emissions; fresh data is still
        // emitted to the store.
        if (silentMode.not()) {
            productsDataStore.emitLoading()
        }

        // The network is used when init or refresh is set or nothing is cached for this user. For
        // example, init=false, refresh=false and cached rows present go to the cache branch
        // instead.
        if (init || isEmpty || refresh) {
            apiCall {
                productsApi.getAccountsAndCards(
                    isForteKey = isForteKey,
                    refresh = refresh
                )
            }.run {
                if (this is Left) {
                    val throwable =
                        CompositeException(listOf(a, a))
                    if (silentMode.not()) {
                        productsDataStore.emitFailure(exception = throwable)
                    }
                    return Left(throwable)
                }

                // Starts from an all-empty DTO and replaces only its cards part with the response
                // body, so the second list always stays empty here.
                var responseDto = ProductsResponseDTO(
                    CardsResponseDTO(emptyList(), emptyList()),
                    emptyList()
                )
                if (this is Right) {
                    responseDto = responseDto.copy(cards = b)
                }
                // The store is updated before the DAO is rewritten, so observers see new data even
                // if the database write is slow.
                withContext(coroutineContextProvider.io) {
                    productsDataStore.emitData(data = ProductsMapper.run { responseDto.toProducts() })
                    productsDao.deleteAll()
                    productsDao.clearAndInsert(products = responseDto.toRoom(userId))
                }
            }
        } else {
            withContext(coroutineContextProvider.io) {
                // A null read here ends the block without emitting anything, and the method still
                // returns Right(Unit) below.
                val cachedData = productsDao.getAll(userId) ?: return@withContext
                val responseDto = cachedData.toDomain()
                productsDataStore.emitData(ProductsMapper.run { responseDto.toProducts() })
            }
        }

        // Reached by both branches, so Right does not guarantee that data was emitted.
        return Right(Unit)
    }

    override fun clearProducts() {
        productsDataStore.clearProducts()
    }

    override suspend fun getLoanCertificate(
        languages: String
    ): Either<Throwable, String> {
        // The certificate response is mapped to a model whose pdf payload FileUtils extracts. A
        // null or blank extraction result becomes a Left with ExtractStatementFailedException.
        when (val statement = apiCall { productsApi.getLoanCertificate(languages) }) {
            is Left -> return Left(statement.a)
            is Right -> {
                val statementDto = statement.b
                val result = statementDto.toModel()
                val pdf = FileUtils.extractStatement(context, result.pdf)
                return if (pdf.isNullOrBlank()) {
                    Left(ExtractStatementFailedException("Unable to extract pdf file."))
                } else {
                    Right(pdf)
                }
            }
        }
    }

    override suspend fun getAccountCertificate(
        params: GetAccountCertificateParams
    ): Either<Throwable, String> {
        // Same flow as the loan certificate, with the account type sent as its enum name.
        when (
            val statement = apiCall {
                productsApi.getAccountCertificate(
                    params.iban,
                    params.accountType.name,
                    params.isShowBalance,
                    params.languages
                )
            }
        ) {
            is Left -> return Left(statement.a)
            is Right -> {
                val statementDto = statement.b
                val result = statementDto.toModel()
                val pdf = FileUtils.extractStatement(context, result.pdf)
                return if (pdf.isNullOrBlank()) {
                    Left(ExtractStatementFailedException("Unable to extract pdf file."))
                } else {
                    Right(pdf)
                }
            }
        }
    }

    /**
     * Passes the server's boolean result through as the Right value.
     */
    override suspend fun checkOpenVirtualCardLimit(): Either<Throwable, Boolean> {
        return when (val response = apiCall { productsApi.checkOpenVirtualCardLimit() }) {
            is Left -> Left(response.a)
            is Right -> response.right(response.b.result)
        }
    }

    override suspend fun toggleBalanceVisibilityForProducts(
        forProducts: List<Product>
    ): Either<Throwable, Unit> {
        // Builds a JSON body that maps each product id to its visibility flag, e.g. {"A1": true,
        // "B2": false}. A repeated id keeps only its last value, because JSONObject.put
        // overwrites.
        val json = JSONObject()
        forProducts.forEach {
            json.put(it.productId, it.balanceIsVisibleOnMain)
        }
        return when (
            val response = apiCall {
                productsApi.changeBalanceVisibility(
                    body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                )
            }
        ) {
            is Left -> Left(response.a)
            is Right -> {
                // If the store holds no products, the server change still counts as success and no
                // local update is made.
                val value = getProductsData() ?: return Right(Unit)
                // Patches the held products with the same flags, so observers see the change
                // without a refetch.
                val updatedValue = with(ProductsMapper) { value.toggleBalanceVisibilityOnMain(forProducts = forProducts) }
                productsDataStore.emitData(updatedValue)
                response.right(Unit)
            }
        }
    }

    override suspend fun getCardStatus(orderId: String): Either<Throwable, CardStatusResponseDTO> {
        return apiCall { productsApi.getCardStatus(orderId) }
    }

    override suspend fun bondWithPlastic(
        cardExternalId: String,
        plastCardExternalId: String,
        plastCardShortPan: String?
    ): Either<Throwable, BondToPlasticDTO> {
        // plastCardShortPan may be null and is passed through unchanged in the request body.
        return apiCall {
            productsApi.bondWithPlastic(
                cardExternalId = cardExternalId,
                bondCardRequest = BondWithPlasticRequestDTO(
                    plastCardExternalId = plastCardExternalId,
                    plastCardShortPan = plastCardShortPan
                )
            )
        }
    }

    override suspend fun getBondCardStatus(orderId: String): Either<Throwable, BondToPlasticStatusDTO> {
        return apiCall { productsApi.getBondCardStatus(orderId) }
    }

    override suspend fun issuePlasticCard(
        cardExternalId: String,
        request: IssuePlasticRequestDTO
    ): Either<Throwable, IssuePlasticResponseDTO> {
        return apiCall { productsApi.issuePlasticCard(cardExternalId, request) }
    }

    override suspend fun generateQr(id: String): Either<Throwable, String> {
        when (val statement = apiCall { productsApi.generateQr(id) }) {
            is Left -> return Left(statement.a)
            is Right -> {
                val statementDto = statement.b
                // The response is percent-decoded twice, so it is expected to be encoded twice.
                val decodeOnce = Uri.decode(statementDto)
                val decoded = Uri.decode(decodeOnce)
                // Keeps only what follows the first comma, e.g. "data:image/png;base64,XYZ" gives
                // "XYZ". With no comma, indexOf returns -1 and the whole string is kept.
                val dataUrl = decoded.substring(decoded.indexOf(",") + 1)
                // A null or blank result from FileUtils becomes a Left, reusing the statement
                // exception type.
                val png = FileUtils.extractQrBarCode(context, id, dataUrl)
                return if (png.isNullOrBlank()) {
                    Left(ExtractStatementFailedException("Unable to extract png file."))
                } else {
                    Right(png)
                }
            }
        }
    }

    override suspend fun calculateSoloCard(
        productId: String
    ): Either<Throwable, SoloCardWidgetData> {
        return apiCall {
            withContext(Dispatchers.IO) {
                val dto = productsApi.calculateSoloCard(productId)
                dto.toDomain()
            }
        }
    }

    override suspend fun findRequireProductById(
        id: String
    ): Either<Throwable, Product> {
        // Both a missing products state (IllegalStateException from checkNotNull) and an unknown
        // id (IndexOutOfBoundsException) are caught and returned as Left.
        return try {
            val productsState = getProductsData()
            checkNotNull(productsState) {
                "products state should be in ${State.Data::class.java.name} state"
            }
            val productInfo = findRequireProductById(id, productsState)
            Right(productInfo)
        } catch (exception: Exception) {
            Left(exception)
        }
    }

    override suspend fun createRequestCloseCard(request: CreateRequestCloseCardRequest) {
        // Not wrapped in apiCall, so any exception from the API call reaches the caller.
        productsApi.createRequestForCloseCard(request)
    }

    override suspend fun checkClosingCard(
        request: CheckStatusCloseCardRequest
    ): CheckStatusCloseCardResponse {
        // Also unwrapped, so failures throw instead of returning an Either.
        return productsApi.checkStatusCloseCard(request)
    }

    override suspend fun closeCard(
        request: ConfirmCloseCardRequest
    ): Either<Throwable, ConfirmCloseCardResponse> {
        return apiCall { productsApi.closeCard(request) }
    }

    // Accounts are searched first, then cards.
    private fun findRequireProductById(id: String, products: Products): Product {
        // Destructuring binds the first component of Products to cards and the second to accounts.
        val (cards, accounts) = products
        // An id present in both lists resolves to the account.
        return accounts.firstOrNull {
            id == it.productId
        } ?: cards.firstOrNull {
            it.productId == id
        } ?: throw IndexOutOfBoundsException("no product found by ID")
    }

    /**
     * Only wraps the API call; no state is touched.
     */
    override suspend fun prepareRepaymentV3(
        request: PrepareRepaymentV3Request
    ): Either<Throwable, PrepareRepaymentV3DTO> {
        return apiCall { productsApi.prepareRepaymentV3(request) }
    }

    override suspend fun confirmRepaymentV3(
        request: ConfirmRepaymentV3Request
    ): Either<Throwable, Unit> {
        // Only wraps the API call; the held products are not refreshed after a repayment.
        return apiCall { productsApi.confirmRepaymentV3(request) }
    }
}
