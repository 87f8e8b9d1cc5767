/*
 * Watches the selected product and, when it is a credit-debit card, loads its loan state and turns
 * it into LiveData values and one-shot events for the home screen. listenProducts feeds each card
 * into checkBlackCardCredit, which keeps one cancellable job, may refresh a canceled request's
 * status, and ends in updateData. The card, the loan DTO and the canceled flag are shared mutable
 * state written by these coroutines and read by the click handlers. onActivateCreditClicked does
 * nothing until both the card and the DTO have been set, and cancelForteBlackLoan does nothing
 * until the DTO holds an active request id.
 */
package kz.calsavo.app.ui.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.findDebitOrNull
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanType
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus
import kz.calsavo.app.domain.products.loans.forteblack.BlackLoanDTO
import kz.calsavo.app.domain.products.loans.forteblack.CancelForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.CheckForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.LoanRequest
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.ui.main.home.view.pager.ProductData
import kz.calsavo.app.ui.products.settings.view.AccountOperation
import timber.log.Timber

/**
 * Holds loan state for one view model, and its coroutines run in that view model's scope, so all
 * of its work stops when the scope is cancelled.
 */
class BlackLoanDelegate(
    private val viewModelScope: CoroutineScope,
    private val checkForteBlackLoanUseCase: CheckForteBlackLoanUseCase,
    private val cancelForteBlackLoanUseCase: CancelForteBlackLoanUseCase,
    private val observeForteBlackLoanStatusUseCase: ObserveForteBlackLoanStatusUseCase,
    private val currentProductLiveData: LiveData<StatefulResource<ProductData>>
) {

    private var blackCard: CardEntity? = null
    private var blackCardLoanDTO: BlackLoanDTO? = null

    /**
     * True when the last successful check found an active request with status CLIENT_CANCELED, or
     * after a cancel call that did not return Left; it decides between resuming a request and
     * offering a new one.
     */
    private var isLoanPreviouslyCanceled = false

    /**
     * Stays null unless buildCreditSettingOperation finds that credit can be activated.
     */
    val blackLoanSettingsOperationLiveData = MutableLiveData<AccountOperation?>(null)
    val blackLoanTypesLiveData = MutableLiveData<List<ForteBlackLoanType>>(emptyList())

    val blackLoanResumeDialogEvent = SingleLiveEvent<TakeLoanEvent.ResumeLoan>()
    val blackOpenLoanEvent = SingleLiveEvent<TakeLoanEvent>()


    /**
     * The single in-flight check; it is cancelled before a new check starts and when the product
     * stops being a credit-debit card, so results for an earlier card cannot overwrite the DTO.
     */
    private var currentJob: Job? = null


    /**
     * Collection starts at construction, so the scope must already be active.
     */
    init {
        listenProducts()
    }


    private fun listenProducts() {
        viewModelScope.launch {
            // Only Data states pass, so loading and error states keep the previous card and DTO.
            currentProductLiveData.asFlow()
                .filterIsInstance<StatefulResource.Data<ProductData>>()
                .map { it.data.product }
                .collect { product ->
                    if (product is CardEntity && product.isCreditDebitCard()) {
                        checkBlackCardCredit(product)
                        blackCard = product
                    } else {
                        blackCard = null
                        // The DTO is not cleared here, but updateData and onActivateCreditClicked
                        // return early while blackCard is null.
                        currentJob?.cancel()
                    }
                }
        }
    }

    /**
     * Re-runs the check for the last credit-debit card and does nothing when there is none.
     */
    fun refreshBlackCardCredit() {
        blackCard?.also { checkBlackCardCredit(it) }
    }

    // Requests the loan info, retrying up to three times on failure
    private fun checkBlackCardCredit(cardEntity: CardEntity) {
        currentJob?.cancel()

        currentJob = viewModelScope.launch {
            var success = false
            var tries = 0
            // Each Left adds one try and a Right ends the loop: Left, Left, Right stops with tries
            // at 2. After three Lefts nothing is posted and the previous DTO stays.
            while (!success && tries < 3) {
                when (val checkResult = checkForteBlackLoanUseCase.invoke(cardEntity.cardExternalId)) {
                    is Either.Left -> {
                        val error = checkResult.a
                        // A Left payload that is not a Throwable is not logged but still counts as
                        // a try.
                        if (error is Throwable) {
                            Timber.e(error, "Either#onFailure called")
                        }
                        tries += 1
                    }

                    is Either.Right -> {
                        success = true
                        val dto = checkResult.b
                        blackCardLoanDTO = dto

                        val activeLoanRequest = dto.activeLoanRequest
                        // This is reassigned on every success, so a flag from an earlier card or
                        // cancel does not carry over.
                        isLoanPreviouslyCanceled =
                            activeLoanRequest?.status == LoanStatus.CLIENT_CANCELED
                        val requestId = activeLoanRequest?.id

                        //if isLoanPreviouslyCanceled = true, then check the status
                        if (isLoanPreviouslyCanceled && requestId != null) {
                            // On success the request keeps its id and type but takes the freshly
                            // observed status; on failure the checked DTO stays and the flag stays
                            // true.
                            when (val statusResult = getLoanStatus(requestId)) {
                                is Either.Right -> {
                                    blackCardLoanDTO = BlackLoanDTO(
                                        dto.alreadyTakenLoans,
                                        LoanRequest(
                                            requestId,
                                            statusResult.b,
                                            dto.activeLoanRequest!!.type
                                        )
                                    )
                                }

                                is Either.Left -> {
                                    Timber.e(statusResult.a, "Either#onFailure called")
                                }
                            }
                        }

                        updateData()
                    }
                }
            }
        }

    }

    /**
     * Only the first emission of the status flow is read. CancellationException is rethrown so job
     * cancellation still propagates, and every other exception becomes Left.
     */
    private suspend fun getLoanStatus(requestId: String): Either<Throwable, LoanStatus> = try {
        val status =
            observeForteBlackLoanStatusUseCase.invoke(requestId).first().state
        Either.Right(status)
    } catch (ex: Exception) {
        if (ex is CancellationException) throw ex
        Timber.e(ex)
        Either.Left(ex)
    }


    /**
     * postValue lets this run from any thread. An active request counts only when its id is
     * neither null nor empty.
     */
    private fun updateData() {
        val blackCard = blackCard ?: return
        val blackCardLoanDTO = blackCardLoanDTO ?: return
        val hasActiveRequest = blackCardLoanDTO.activeLoanRequest?.id.isNullOrEmpty().not()
        val isActiveRequestCanceled = isLoanPreviouslyCanceled

        blackLoanTypesLiveData.postValue(blackCardLoanDTO.alreadyTakenLoans)

        blackLoanSettingsOperationLiveData.postValue(
            buildCreditSettingOperation(
                blackCardLoanDTO.alreadyTakenLoans,
                hasActiveRequest,
                isActiveRequestCanceled
            )
        )

        // The resume dialog is raised only for a request that is active and not canceled.
        if (hasActiveRequest && !isActiveRequestCanceled) {
            blackLoanResumeDialogEvent.postValue(
                createResumeLoanEvent(
                    blackCard, blackCardLoanDTO.activeLoanRequest!!
                )
            )
        }
    }

    /**
     * Active and canceled gives ACTIVATE_CREDIT, and no active request with no taken loans gives
     * ACTIVATE_CREDIT. No active request with some taken loans gives null, and an active request
     * that is not canceled gives null.
     */
    private fun buildCreditSettingOperation(
        alreadyTakenCredits: List<ForteBlackLoanType>,
        hasActiveRequest: Boolean,
        isActiveRequestCanceled: Boolean,
    ): AccountOperation? {
        return if (hasActiveRequest && isActiveRequestCanceled) {
            AccountOperation.ACTIVATE_CREDIT
        } else if (!hasActiveRequest) {
            if (alreadyTakenCredits.isEmpty()) {
                AccountOperation.ACTIVATE_CREDIT
            } else {
                null
            }
        } else {
            null
        }
    }

    fun onActivateCreditClicked() {
        val blackCard = blackCard ?: return
        val blackCardLoanDTO = blackCardLoanDTO ?: return

        val activeLoanRequest = blackCardLoanDTO.activeLoanRequest

        // A canceled request is resumed through blackOpenLoanEvent, not through the resume dialog
        // event.
        if (activeLoanRequest != null && isLoanPreviouslyCanceled) return blackOpenLoanEvent.postValue(
            createResumeLoanEvent(
                blackCard,
                activeLoanRequest
            )
        )

        if (activeLoanRequest != null) {
            Timber.e("Can't request new credit, because there is active request")
            return
        }

        val alreadyTakenLoans = blackCardLoanDTO.alreadyTakenLoans

        // When every loan type is already taken, nothing is offered.
        if (alreadyTakenLoans.size == ForteBlackLoanType.values().size) {
            Timber.e("All credits are already taken!")
            return
        }

        // With no taken loans, BOTH is requested. Taken [CASH] gives CARD and taken [CARD] gives
        // CASH, with CASH checked first. A list holding neither is logged and the method returns.
        val type: CreditRequestType = if (alreadyTakenLoans.isEmpty()) {
            CreditRequestType.BOTH
        } else {
            when {
                alreadyTakenLoans.contains(ForteBlackLoanType.CASH) -> {
                    CreditRequestType.CARD
                }

                alreadyTakenLoans.contains(ForteBlackLoanType.CARD) -> {
                    CreditRequestType.CASH
                }

                else -> {
                    Timber.e("Illegal state: $alreadyTakenLoans")
                    return
                }
            }
        }

        val result = createTakeNewLoanEvent(blackCard, type)
        blackOpenLoanEvent.postValue(result)
    }

    /**
     * Only the DTO's request id is required. After success, updateData posts ACTIVATE_CREDIT,
     * because the request is now active and canceled, and it posts no resume dialog.
     */
    fun cancelForteBlackLoan() {
        val blackCardLoanDTO = blackCardLoanDTO ?: return
        val requestId = blackCardLoanDTO.activeLoanRequest?.id ?: return
        viewModelScope.launch {
            val cancelResult = cancelForteBlackLoanUseCase.invoke(requestId)
            (cancelResult as? Either.Left)?.run { Timber.e(a); return@launch }
            // The request is marked canceled only when the cancel call did not return Left, which
            // is logged.
            isLoanPreviouslyCanceled = true
            updateData()
        }
    }


    /**
     * cardIban comes from the card's debit account and falls back to an empty string when there is
     * none.
     */
    private fun createResumeLoanEvent(
        cardEntity: CardEntity,
        activeRequest: LoanRequest
    ) = TakeLoanEvent.ResumeLoan(
        activeRequest.id,
        activeRequest.status,
        activeRequest.type,
        cardIban = cardEntity.accounts.findDebitOrNull()?.iban ?: "",
        cardEntity.cardExternalId
    )

    private fun createTakeNewLoanEvent(cardEntity: CardEntity, type: CreditRequestType) =
        TakeLoanEvent.TakeNewLoan(
            type,
            cardIban = cardEntity.accounts.findDebitOrNull()?.iban!!,
            cardEntity.cardExternalId
        )


    /**
     * Returns true only when exactly one loan type is taken and it is CASH; it returns false
     * before any DTO has loaded.
     */
    fun hasLoanByCashOnly(): Boolean {
        val types = blackCardLoanDTO?.alreadyTakenLoans ?: return false
        return types.size == 1 && types.contains(ForteBlackLoanType.CASH)
    }


}
