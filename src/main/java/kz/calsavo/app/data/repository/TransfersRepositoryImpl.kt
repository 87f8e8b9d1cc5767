package kz.calsavo.app.data.repository

import java.util.Date

import kotlinx.coroutines.flow.StateFlow

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.transfers.CurrencyRateMapper
import kz.calsavo.app.data.remote.model.transfers.account.TransferAccountMapper
import kz.calsavo.app.data.remote.model.transfers.confirm.GoldenCrownTransferConfirmRequestDTO
import kz.calsavo.app.data.remote.model.transfers.confirm.TransferConfirm3dsRequestDTO
import kz.calsavo.app.data.remote.model.transfers.confirm.TransferConfirmRequestDTO
import kz.calsavo.app.data.remote.model.transfers.confirm.toDomain
import kz.calsavo.app.data.remote.model.transfers.details.toDomain
import kz.calsavo.app.data.remote.model.transfers.goldenCrown.GoldenCrownMapper
import kz.calsavo.app.data.remote.model.transfers.history.TransfersHistoryMapper
import kz.calsavo.app.data.remote.model.transfers.reverse.TransferReverseMapper
import kz.calsavo.app.data.remote.model.transfers.smp.SmpTransferMapper
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferRequestDTO
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferRequestDTOV2
import kz.calsavo.app.data.storage.TransfersTemplateDataStore
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.domain.transfers.entity.GoldenCrownTransferConfirmResult
import kz.calsavo.app.domain.transfers.entity.SMPTransferReverse
import kz.calsavo.app.domain.transfers.entity.TransferConfirmResult
import kz.calsavo.app.domain.transfers.entity.TransferDetails
import kz.calsavo.app.domain.transfers.entity.TransferReverse
import kz.calsavo.app.domain.transfers.goldenCrown.FeeAndExchangeRateResult
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCitiesUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCountriesUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownFeeAndExchangeRateUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCitiesResult
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCountriesResult
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferResult
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferUseCase
import kz.calsavo.app.domain.transfers.history.TransfersHistory
import kz.calsavo.app.domain.transfers.smp.ConfirmSmpTransferResult
import kz.calsavo.app.domain.transfers.smp.PrepareSmpTransferResult
import kz.calsavo.app.domain.transfers.smp.SmpDestinationProduct
import kz.calsavo.app.domain.transfers.smp.SmpRecipientsResult
import kz.calsavo.app.domain.transfers.template.SaveGoldenCrownTransferUseCase
import kz.calsavo.app.entity.CurrencyConversionResult
import kz.calsavo.app.entity.transfer.DestinationAccountRequest
import kz.calsavo.app.entity.transfer.DestinationLegalAccountRequest
import kz.calsavo.app.entity.transfer.EmergencyCashPrepareResult
import kz.calsavo.app.entity.transfer.MakeTransferToAtm
import kz.calsavo.app.entity.transfer.SaveProfileProduct
import kz.calsavo.app.entity.transfer.TransferAccount
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.emergencyCash.usecase.ConfirmEmergencyCashRequest
import kz.calsavo.app.ui.emergencyCash.usecase.EmergencyCashPrepareRequest
import kz.calsavo.app.ui.main.transfers.toModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.ConfirmSmpTransferRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.SmpDestinationProductRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyConversionUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.status.TransferStatus

import timber.log.Timber

/**
 * Combines the shared call wrappers from BaseRepository with the TransfersRepository contract. The
 * api property is internal rather than private, so any code in the same module can see it, not
 * only this class.
 */
class TransfersRepositoryImpl(
    private val dataStore: TransfersTemplateDataStore,
    internal val api: TransfersApi
) : BaseRepository(), TransfersRepository {

    /**
     * Unwraps the result of the status request only to convert a successful response with toModel.
     * The error on the left side is rewrapped as is, so callers see the original Throwable.
     */
    override suspend fun getTransferStatus(
        transferId: String,
        transferType: String?
    ): Either<Throwable, TransferStatus> {

        return when (val res = apiCall { api.getTransferStatus(transferId, transferType) }) {
            is Either.Left -> Either.Left(res.a)
            is Either.Right -> Either.Right(res.b.toModel())
        }
    }

    /**
     * Unlike most methods here, this one is not suspend and uses apiCallSync. The whole request
     * therefore runs inside the caller's own call, not in a coroutine.
     */
    override fun findListBy(
        page: Int,
        pageSize: Int,
        fromDate: Date?,
        toDate: Date?,
        transferStatus: kz.calsavo.app.domain.transfers.entity.TransferStatus?
    ): Either<Throwable, TransfersHistory> {

        // A missing date stays null and is passed through that way, not formatted. Only dates that
        // are present are turned into ISO strings with the time zone.
        val from = fromDate?.let { DateUtils.formatToISOWithTimeZone(it) }
        val to = toDate?.let { DateUtils.formatToISOWithTimeZone(it) }

        return when (val res = apiCallSync { api.findListBy(page, pageSize, from, to, transferStatus) }) {
            is Either.Left -> Either.Left(res.a)
            is Either.Right -> {
                val transfersHistory = with(TransfersHistoryMapper) { res.b.toDomain() }
                Either.Right(transfersHistory)
            }
        }
    }

    /**
     * Returns the store's flow itself, so collectors see every later loading, success or error
     * update made by fetchTransferTemplates.
     */
    override fun getTemplatesState(): StateFlow<State<List<TransferTemplate>>> {
        return dataStore.state
    }

    /**
     * Refreshes the shared template state, not a return value; callers observe the outcome through
     * getTemplatesState.
     */
    override suspend fun fetchTransferTemplates(isSilent: Boolean) {
        // A silent refresh skips the loading state, so whatever state the store already holds
        // stays visible until the request finishes.
        if (!isSilent) {
            dataStore.setLoadingState()
        }
        // Always asks for page 1 with a page size of 1000. At most that many templates can reach
        // the store through this path.
        when (val result = apiCall { api.findTemplateListBy(1, 1000) }) {
            is Either.Right -> {
                dataStore.setSuccessState(result.b)
            }
            is Either.Left -> {
                // A failure is both logged and stored as the error state, so observers of the flow
                // learn about it too.
                Timber.e(result.a, "Either#onFailure called")
                dataStore.setErrorState(result.a)
            }
        }
    }

    /**
     * Queries the API directly with the caller's paging. It neither reads nor updates the template
     * store.
     */
    override suspend fun getTemplateList(page: Int, pageSize: Int): Either<Throwable, List<TransferTemplate>> {
        return apiCall { api.findTemplateListBy(page, pageSize) }
    }

    override fun clearDataStore() {
        dataStore.clearAll()
    }

    override suspend fun getGoldenCrownCities(params: GetGoldenCrownCitiesUseCase.Params): Either<Throwable, GoldenCrownCitiesResult> {
        // A new fetcher is built for each call from the params and this repository, then invoked
        // at once with (). Its response is mapped by GoldenCrownMapper only on success.
        return when (val res = apiCall { GoldenCrownCitiesFetcher(params, this@TransfersRepositoryImpl)() }) {
            is Either.Left -> {
                Either.Left(res.a)
            }
            is Either.Right -> {
                Either.Right(with(GoldenCrownMapper) { res.b.toDomain() })
            }
        }
    }

    override suspend fun getGoldenCrownCountries(params: GetGoldenCrownCountriesUseCase.Params): Either<Throwable, GoldenCrownCountriesResult> {
        // Follows the same path as getGoldenCrownCities, but with the countries fetcher and
        // countries result type.
        return when (val res = apiCall { GoldenCrownCountriesFetcher(params, this@TransfersRepositoryImpl)() }) {
            is Either.Left -> {
                Either.Left(res.a)
            }
            is Either.Right -> {
                Either.Right(with(GoldenCrownMapper) { res.b.toDomain() })
            }
        }
    }

    override suspend fun getFeeAndExchangeRate(params: GetGoldenCrownFeeAndExchangeRateUseCase.Params): Either<Throwable, FeeAndExchangeRateResult> {
        // Building the request model from params and mapping the response both happen inside the
        // apiCall block, not before or after it.
        return apiCall {
            val requestModel = with(GoldenCrownMapper) { params.toRequestModel() }
            with(GoldenCrownMapper) { api.getFeeAndExchangeRate(requestModel).toDomain() }
        }
    }

    override suspend fun prepareGoldenCrownTransfer(params: PrepareGoldenCrownTransferUseCase.Params): Either<Throwable, PrepareGoldenCrownTransferResult> {
        return apiCall {
            val requestModel = with(GoldenCrownMapper) { params.toRequestModel() }
            with(GoldenCrownMapper) { api.prepareGoldenCrownTransfer(requestModel).toDomain() }
        }
    }

    override suspend fun getTransferDetails(
        transferId: String,
        transferType: String
    ): Either<Throwable, TransferDetails> {

        return when (val res = apiCall { api.getTransferDetails(transferId, transferType) }) {
            is Either.Left -> Either.Left(res.a)
            is Either.Right -> Either.Right(res.b.toDomain(transferType))
        }
    }

    override suspend fun getDestinationProduct(
        profileId: String,
        productType: TransferProductType,
        productDetailedType: String?,
        destinationCardAccountIban: String?
    ): Either<Throwable, TransferDTO> {
        return apiCall {
            // productType is sent as its enum constant name. A null productDetailedType becomes an
            // empty string, while a null destinationCardAccountIban is passed on as null.
            api.getDestinationProduct(profileId, productType.name, productDetailedType.orEmpty(), destinationCardAccountIban)
        }
    }

    override suspend fun confirmTransfer(confirmRequest: TransferConfirmRequestDTO): Either<Throwable, TransferConfirmResult> {

        // The standard confirmation and the 3ds confirmation below differ only in the request type
        // and API method. Both map to the same TransferConfirmResult.
        return when (val res = apiCall { api.confirmTransfer(confirmRequest) }) {
            is Either.Left -> Either.Left(res.a)
            is Either.Right -> Either.Right(res.b.toDomain())
        }
    }

    override suspend fun confirm3dsTransfer(confirm3dsRequest: TransferConfirm3dsRequestDTO): Either<Throwable, TransferConfirmResult> {

        return when (val res = apiCall { api.confirmTransfer3ds(confirm3dsRequest) }) {
            is Either.Left -> Either.Left(res.a)
            is Either.Right -> Either.Right(res.b.toDomain())
        }
    }

    override suspend fun confirmTransferForGoldenCrown(confirmRequest: GoldenCrownTransferConfirmRequestDTO): Either<Throwable, GoldenCrownTransferConfirmResult> {

        return when (val res = apiCall { api.confirmTransferForGoldenCrown(confirmRequest) }) {
            is Either.Left -> Either.Left(res.a)
            is Either.Right -> Either.Right(res.b.toDomain())
        }
    }

    /**
     * The saved response comes back untyped as Any, with no mapping. The V2 variant below behaves
     * the same way with its own request type.
     */
    override suspend fun saveTransfer(params: SaveTransferRequestDTO): Either<Throwable, Any> {
        return apiCall { api.saveTransfer(params) }
    }

    override suspend fun saveTransferV2(params: SaveTransferRequestDTOV2): Either<Throwable, Any> {
        return apiCall { api.saveTransferV2(params) }
    }

    override suspend fun saveGoldenCrownTransfer(params: SaveGoldenCrownTransferUseCase.Params): Either<Throwable, Any> {
        // Only the request is mapped here. The Golden Crown save response is returned as is.
        return apiCall {
            val requestModel = with(GoldenCrownMapper) { params.toRequestModel() }
            api.saveGoldenCrownTransfer(requestModel)
        }
    }

    /**
     * Reads the in-memory template store, never the API. The result therefore depends on what
     * fetchTransferTemplates has last stored.
     */
    override suspend fun findTemplateBy(templateId: String): Either<Throwable, TransferTemplate> {
        val template = dataStore.findBy(templateId)
        return if (template == null) {
            // A missing template becomes a Left holding an IllegalStateException that names the
            // id, not a thrown exception.
            Either.Left(IllegalStateException("Couldn't find TransferTemplate with id: $templateId"))
        } else Either.Right(template)
    }

    override suspend fun getCurrencyRate(params: GetCurrencyRateUseCase.Params): Either<Throwable, CurrencyRateResult> {
        return apiCall {
            // Each field of params is passed by name, so changing the order of the API parameters
            // does not mix up the arguments.
            val rates = api.getRates(
                fromCurrency = params.fromCurrency,
                toCurrency = params.toCurrency,
                productType = params.productType,
                productDetailedType = params.productDetailedType,
                destinationProductType = params.destinationProductType,
                destinationProductDetailedType = params.destinationProductDetailedType,
            )
            // The mapper receives toCurrency first and fromCurrency second, the reverse of the
            // order used in the request above.
            with(CurrencyRateMapper) { rates.toDomain(params.toCurrency, params.fromCurrency) }
        }
    }

    /**
     * The emergency cash calls and the destination account saves below return the API response
     * type directly, with no mapping step.
     */
    override suspend fun confirmEmergencyCash(request: ConfirmEmergencyCashRequest): Either<Throwable, MakeTransferToAtm> {
        return apiCall { api.confirmEmergencyCash(request) }
    }

    override suspend fun prepareEmergencyCash(request: EmergencyCashPrepareRequest): Either<Throwable, EmergencyCashPrepareResult> {
        return apiCall { api.prepareEmergencyCash(request) }
    }

    override suspend fun saveDestinationAccount(destinationAccountRequest: DestinationAccountRequest): Either<Throwable, SaveProfileProduct> {
        return apiCall { api.saveDestinationAccount(destinationAccountRequest) }
    }

    override suspend fun saveDestinationLegalAccount(destinationLegalAccountRequest: DestinationLegalAccountRequest): Either<Throwable, SaveProfileProduct> {
        return apiCall { api.saveDestinationLegalAccount(destinationLegalAccountRequest) }
    }

    override suspend fun getDestinationAccountInfo(iban: String, iinOrBin: String): Either<Throwable, TransferAccount> {
        // Looks up an account by IBAN and IIN/BIN and converts the response with
        // TransferAccountMapper inside the same apiCall block.
        return apiCall { with(TransferAccountMapper) { api.getDestinationAccountInfo(iban, iinOrBin).toDomain() } }
    }

    override suspend fun getSmpRecipients(): Either<Throwable, SmpRecipientsResult> {
        // The SMP recipients, destination check, prepare and confirm calls all use
        // SmpTransferMapper for their responses.
        return apiCall { with(SmpTransferMapper) { api.getSmpRecipients().toDomain() } }
    }

    override suspend fun checkSmpDestinationProduct(request: SmpDestinationProductRequest): Either<Throwable, SmpDestinationProduct> {
        return apiCall { with(SmpTransferMapper) { api.checkSmpDestinationProduct(request).toDomain() } }
    }

    override suspend fun prepareSmpTransfer(request: PrepareSmpTransferRequest): Either<Throwable, PrepareSmpTransferResult> {
        return apiCall { with(SmpTransferMapper) { api.prepareSmpTransfer(request).toDomain() } }
    }

    override suspend fun confirmSmpTransfer(request: ConfirmSmpTransferRequest): Either<Throwable, ConfirmSmpTransferResult> {
        return apiCall { with(SmpTransferMapper) { api.confirmSmpTransfer(request).toDomain() } }
    }
    override suspend fun getCurrencyConversion(params: GetCurrencyConversionUseCase.Params): Either<Throwable, CurrencyConversionResult> {
        return apiCall {
            with(SmpTransferMapper) { (api.convertCurrency(
                    fromCurrency = params.fromCurrency,
                    toCurrency = params.toCurrency,
                    amount = params.amount
                )).toDomain() }
        }
    }

    override suspend fun getDetailsToReverse(transferId: String): Either<Throwable, TransferReverse> {
        // Regular and SMP reversal details come from separate endpoints. Both go through
        // TransferReverseMapper but map to different domain types.
        return apiCall {
            with(TransferReverseMapper) { api.getDetailsToReverse(transferId).toDomain() }
        }
    }

    override suspend fun getSMPDetailsToReverse(transferId: String): Either<Throwable, SMPTransferReverse> {
        return apiCall {
            with(TransferReverseMapper) { api.getSMPDetailsToReverse(transferId).toDomain() }
        }
    }
}
