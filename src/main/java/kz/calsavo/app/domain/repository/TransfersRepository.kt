/*
 * Declares the transfer operations the domain layer calls: templates, rates and conversion,
 * transfer confirmation, the Smp calls, destination lookups, reversals, status and history,
 * emergency cash, and the group under the section comment. Nearly every call is a suspend function
 * returning Either<Throwable, T>, with the failure on the left. Several flows are split into
 * prepare and confirm calls that use separate request and result types, so the caller carries
 * values from one step to the next. fetchTransferTemplates and clearDataStore return nothing, and
 * findListBy is not suspend.
 */
package kz.calsavo.app.domain.repository

import java.util.Date

import kotlinx.coroutines.flow.Flow

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.data.remote.model.transfers.confirm.GoldenCrownTransferConfirmRequestDTO
import kz.calsavo.app.data.remote.model.transfers.confirm.TransferConfirm3dsRequestDTO
import kz.calsavo.app.data.remote.model.transfers.confirm.TransferConfirmRequestDTO
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferRequestDTO
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferRequestDTOV2
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.domain.transfers.entity.GoldenCrownTransferConfirmResult
import kz.calsavo.app.domain.transfers.entity.SMPTransferReverse
import kz.calsavo.app.domain.transfers.entity.TransferConfirmResult
import kz.calsavo.app.domain.transfers.entity.TransferDetails
import kz.calsavo.app.domain.transfers.entity.TransferReverse
import kz.calsavo.app.domain.transfers.entity.TransferStatus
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
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.ConfirmSmpTransferRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.SmpDestinationProductRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyConversionUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase

interface TransfersRepository {
    /**
     * Returns Unit with no Either, so loaded templates reach callers through getTemplatesState
     * rather than a return value. A failure can surface only as an exception.
     */
    suspend fun fetchTransferTemplates(isSilent: Boolean)
    /**
     * Both save variants succeed with Any, so callers get no typed result and can rely only on
     * left versus right.
     */
    suspend fun saveTransferV2(params: SaveTransferRequestDTOV2): Either<Throwable, Any>
    suspend fun saveTransfer(params: SaveTransferRequestDTO): Either<Throwable, Any>
    fun getTemplatesState(): Flow<State<List<TransferTemplate>>>
    /**
     * Unlike getTemplatesState, this returns one page directly. page and pageSize have no defaults
     * and are passed as given.
     */
    suspend fun getTemplateList(page: Int, pageSize: Int): Either<Throwable, List<TransferTemplate>>
    suspend fun findTemplateBy(templateId: String): Either<Throwable, TransferTemplate>
    suspend fun getCurrencyRate(params: GetCurrencyRateUseCase.Params): Either<Throwable, CurrencyRateResult>
    suspend fun getCurrencyConversion(
        params: GetCurrencyConversionUseCase.Params
    ): Either<Throwable, CurrencyConversionResult>
    /**
     * The plain and 3ds confirmations take different request DTOs but yield the same
     * TransferConfirmResult, so both outcomes can be handled on one path.
     */
    suspend fun confirmTransfer(confirmRequest: TransferConfirmRequestDTO): Either<Throwable, TransferConfirmResult>
    suspend fun confirm3dsTransfer(
        confirm3dsRequest: TransferConfirm3dsRequestDTO
    ): Either<Throwable, TransferConfirmResult>

    /**
     * This is not a suspend function and returns nothing. It is the only clearing call declared
     * here.
     */
    fun clearDataStore()

    /**
     * Each of the four Smp calls takes its own request type, and the prepare and confirm results
     * are distinct types. Nothing here links one step's output to the next step's input.
     */
    suspend fun getSmpRecipients(): Either<Throwable, SmpRecipientsResult>
    suspend fun checkSmpDestinationProduct(request: SmpDestinationProductRequest): Either<Throwable, SmpDestinationProduct>
    suspend fun prepareSmpTransfer(request: PrepareSmpTransferRequest): Either<Throwable, PrepareSmpTransferResult>
    suspend fun confirmSmpTransfer(request: ConfirmSmpTransferRequest): Either<Throwable, ConfirmSmpTransferResult>
    suspend fun getDestinationAccountInfo(
        iban: String,
        iinOrBin: String
    ): Either<Throwable, TransferAccount>

    /**
     * Only profileId and productType are required; productDetailedType and
     * destinationCardAccountIban may be null.
     */
    suspend fun getDestinationProduct(profileId: String, productType: TransferProductType,
                                      productDetailedType: String?,
                                      destinationCardAccountIban: String?): Either<Throwable, TransferDTO>

    /**
     * Reversal details come in two shapes, TransferReverse and SMPTransferReverse, and both are
     * keyed by a transferId string.
     */
    suspend fun getDetailsToReverse(transferId: String): Either<Throwable, TransferReverse>
    suspend fun getSMPDetailsToReverse(transferId: String): Either<Throwable, SMPTransferReverse>

    /**
     * Returns the TransferStatus from the ui package, named here in full. It is a different type
     * from the imported domain TransferStatus that findListBy takes as a filter.
     */
    suspend fun getTransferStatus(
        transferId: String,
        transferType: String?
    ): Either<Throwable, kz.calsavo.app.ui.main.transfers.status.TransferStatus>

    /**
     * This is not a suspend function, so it runs on the caller's thread. All three filters default
     * to null, so findListBy(page, pageSize) is a valid call.
     */
    fun findListBy(
        page: Int,
        pageSize: Int,
        fromDate: Date? = null,
        toDate: Date? = null,
        transferStatus: TransferStatus? = null
    ): Either<Throwable, TransfersHistory>

    /**
     * Individual and legal destination accounts are saved through separate request types, but both
     * yield SaveProfileProduct.
     */
    suspend fun saveDestinationAccount(
        destinationAccountRequest: DestinationAccountRequest,
    ): Either<Throwable, SaveProfileProduct>

    suspend fun saveDestinationLegalAccount(
        destinationLegalAccountRequest: DestinationLegalAccountRequest,
    ): Either<Throwable, SaveProfileProduct>

    /**
     * prepareEmergencyCash yields EmergencyCashPrepareResult and confirmEmergencyCash yields
     * MakeTransferToAtm. The confirm request is its own type, so the caller copies across any
     * values it needs.
     */
    suspend fun confirmEmergencyCash(
        request: ConfirmEmergencyCashRequest
    ): Either<Throwable, MakeTransferToAtm>

    suspend fun prepareEmergencyCash(
        request: EmergencyCashPrepareRequest
    ): Either<Throwable, EmergencyCashPrepareResult>

    // Golden Crown
    suspend fun getGoldenCrownCountries(params: GetGoldenCrownCountriesUseCase.Params): Either<Throwable, GoldenCrownCountriesResult>
    /**
     * Each call in this group takes the Params type nested in a matching use case class, so the
     * use case and the repository share one parameter shape.
     */
    suspend fun getGoldenCrownCities(params: GetGoldenCrownCitiesUseCase.Params): Either<Throwable, GoldenCrownCitiesResult>
    suspend fun getFeeAndExchangeRate(params: GetGoldenCrownFeeAndExchangeRateUseCase.Params): Either<Throwable, FeeAndExchangeRateResult>
    suspend fun prepareGoldenCrownTransfer(params: PrepareGoldenCrownTransferUseCase.Params): Either<Throwable, PrepareGoldenCrownTransferResult>
    /**
     * This confirmation uses its own request DTO and result type, not those of confirmTransfer.
     */
    suspend fun confirmTransferForGoldenCrown(
        confirmRequest: GoldenCrownTransferConfirmRequestDTO
    ): Either<Throwable, GoldenCrownTransferConfirmResult>

    /**
     * Like the other save methods, this succeeds with Any and carries no typed result.
     */
    suspend fun saveGoldenCrownTransfer(params: SaveGoldenCrownTransferUseCase.Params): Either<Throwable, Any>
    /**
     * Both transferId and transferType are required here, while getTransferStatus accepts a null
     * transferType.
     */
    suspend fun getTransferDetails(transferId: String, transferType: String): Either<Throwable, TransferDetails>
}
