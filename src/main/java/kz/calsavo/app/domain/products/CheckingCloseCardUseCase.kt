/*
 * Submits a close request for a card or an account, then polls the closing status and reports
 * progress as a cold Flow of CheckingCloseCardState. The profile id comes from ProfileStorage.
 * After the request is submitted, the flow polls the status every ten seconds. Each PROCESSING
 * reply raises the progress value. HAVE_BALANCE or SUCCESS ends the flow with a final state. Any
 * other status, or two minutes passing, makes the flow throw CloseCardException.
 */
package kz.calsavo.app.domain.products

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kz.calsavo.app.R
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.data.remote.model.closeCard.CloseCardStatus
import kz.calsavo.app.data.remote.model.closeCard.CreateRequestCloseCardRequest
import kz.calsavo.app.data.remote.model.closeCard.CheckStatusCloseCardRequest
import kz.calsavo.app.domain.repository.ProductsRepository
import kotlin.math.min

/**
 * Pause before the first status poll and between later polls.
 */
private const val DELAY_MILLIS = 10000L
private const val INITIAL_PROGRESS_VALUE = 10
/**
 * Cap that keeps the shown progress below 100 until the closing reaches a final status.
 */
private const val MAX_PROGRESS_TO_SHOW = 99
/**
 * Total polling window in milliseconds, measured from startTime.
 */
private const val TIMEOUT_VALUE = 120_000L

class CheckingCloseCardUseCase(private val productsRepository: ProductsRepository) {
    /**
     * Any exception thrown by createRequestCloseCard or checkClosingCard reaches the collector
     * unchanged.
     */
    operator fun invoke(params: Param): Flow<CheckingCloseCardState> = flow {
        // Without a profile id the flow fails before any request is sent.
        val profileId = ProfileStorage.getProfileId()
            ?: throw NullPointerException("Profile id must be non-null")
        // Close by card when a card id is given, otherwise by account
        productsRepository.createRequestCloseCard(
            request = if (!params.cardExternalId.isNullOrEmpty()) {
                // An empty card id counts as absent, so accountId is used then, and it may itself
                // be null.
                CreateRequestCloseCardRequest(
                    profileId = profileId,
                    requestId = params.requestId,
                    extId = params.cardExternalId
                )
            } else {
                CreateRequestCloseCardRequest(
                    profileId = profileId,
                    requestId = params.requestId,
                    accountId = params.accountId
                )
            }
        )
        // The first progress value is emitted only after the create request has returned.
        emit(CheckingCloseCardState.InProgress(INITIAL_PROGRESS_VALUE))

        var progressValue = INITIAL_PROGRESS_VALUE
        // elapsedRealtime is monotonic, so changing the device clock does not move the timeout.
        val startTime = SystemClock.elapsedRealtime()
        delay(DELAY_MILLIS)
        // Leaving this block, either by skipping it or through the break below, reaches the
        // timeout throw at the end. With no request time, polls run at 10 s, 20 s and so on up to
        // 110 s, and the check at 120 s fails.
        if(SystemClock.elapsedRealtime() - startTime < TIMEOUT_VALUE) { // else exception
            var checkClosingStatus = productsRepository.checkClosingCard(
                request = CheckStatusCloseCardRequest(
                    profileId = profileId,
                    requestId = params.requestId
                )
            )
            while(true) {
                when(checkClosingStatus.statusMessageWithTitle.status) {
                    CloseCardStatus.PROCESSING -> {
                        // Starting from 10, PROCESSING replies give 20, 30, up to 90, then
                        // min(100, 99) = 99 for every later reply.
                        progressValue = min(progressValue + 10, MAX_PROGRESS_TO_SHOW)
                        emit(CheckingCloseCardState.InProgress(progressValue))
                    }
                    CloseCardStatus.HAVE_BALANCE, CloseCardStatus.SUCCESS -> {
                        if (checkClosingStatus.statusMessageWithTitle.status == CloseCardStatus.HAVE_BALANCE)
                            emit(
                                CheckingCloseCardState.HaveBalance(
                                    warningTitle = getTextResource(
                                        errorText = checkClosingStatus.statusMessageWithTitle.title,
                                        textRes = R.string.error
                                    ),
                                    warningMessage = getTextResource(
                                        errorText = checkClosingStatus.statusMessageWithTitle.message,
                                        textRes = R.string.common_error
                                    ),
                                    profileId = profileId,
                                    cardsToClose = checkClosingStatus.cardsToClose
                                )
                            )
                        else
                            emit(CheckingCloseCardState.Success(
                                profileId = profileId,
                                cardsToClose = checkClosingStatus.cardsToClose
                            ))
                        // Returning completes the flow normally and skips the timeout throw below.
                        return@flow
                    }
                    else -> {
                        // Every other status fails the flow at once, with no further polls.
                        throw CloseCardException(
                            status = checkClosingStatus.statusMessageWithTitle.status,
                            errorTitle = getTextResource(
                                errorText = checkClosingStatus.statusMessageWithTitle.title,
                                textRes = R.string.error
                            ),
                            errorMessage = getTextResource(
                                errorText = checkClosingStatus.statusMessageWithTitle.message,
                                textRes = R.string.common_error
                            )
                        )
                    }
                }
                // The check runs after the delay, so the last wait can pass the limit before the
                // flow gives up.
                delay(DELAY_MILLIS)
                if(SystemClock.elapsedRealtime() - startTime < TIMEOUT_VALUE) {
                    checkClosingStatus = productsRepository.checkClosingCard(
                        request = CheckStatusCloseCardRequest(
                            profileId = profileId,
                            requestId = params.requestId
                        )
                    )
                } else {
                    break
                }
            }
        }
        // Reached only on timeout, so it uses fixed string resources because there is no server
        // text.
        throw CloseCardException(
            status = CloseCardStatus.ERROR,
            errorTitle = getTextResource(
                errorText = null,
                textRes = R.string.error_occurred
            ),
            errorMessage = getTextResource(
                errorText = null,
                textRes = R.string.try_again_or_contact_support_center
            )
        )
    }

    /**
     * Server text is used when present; null or empty text falls back to the given string
     * resource.
     */
    private fun getTextResource(errorText: String?, textRes: Int): TextResource =
        if (!errorText.isNullOrEmpty()) TextResource.create(errorText)
        else TextResource.create(textRes)

    /**
     * requestId is sent in both the create request and every status request.
     */
    data class Param(
        val requestId: String,
        val cardExternalId: String?,
        val accountId: String?
    )
}
