/*
 * Drives the biometric sign-up screen: it loads the FaceTec parameters and then a session token,
 * refreshes the auth token on request, fetches the KYC form status, and sends face and ID scan
 * results to the server checks. Each plain request publishes Loading, then Success or Error, on
 * its own SingleLiveEvent, which the screen reads through the matching read-only LiveData. The two
 * scan checks instead report through a callback from the caller, turning a failure into a Cancel
 * or Retry step and a success into a Succeed step that carries the scan result blob. A successful
 * check also stores the returned externalDatabaseRefID, so whichever check succeeds last sets it.
 */
package kz.calsavo.app.ui.auth.sign_up.biometrics

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.facetec.sdk.FaceTecIDScanResult
import com.facetec.sdk.FaceTecSessionResult

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kz.calsavo.app.R
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.auth.GetFaceTecParamsUseCase
import kz.calsavo.app.domain.auth.GetFaceTecSessionTokenUseCase
import kz.calsavo.app.domain.auth.GetKycFormStatusUseCase
import kz.calsavo.app.domain.auth.RefreshTokenUseCase
import kz.calsavo.app.domain.auth.facetec.FaceTecParams
import kz.calsavo.app.domain.auth.facetec.PerformEnrollmentCheckUseCase
import kz.calsavo.app.domain.auth.facetec.PerformIdScanUseCase
import kz.calsavo.app.ui.auth.sign_up.biometrics.facetec.IDScanUXNextStep
import kz.calsavo.app.ui.auth.sign_up.biometrics.facetec.UXNextStep

import timber.log.Timber

class SignUpBiometricsViewModel(
    private val getFaceTecParamsUseCase: GetFaceTecParamsUseCase,
    private val getFaceTecSessionTokenUseCase: GetFaceTecSessionTokenUseCase,
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val performEnrollmentCheckUseCase: PerformEnrollmentCheckUseCase,
    private val performIdScanUseCase: PerformIdScanUseCase,
    private val getKycFormStatusUseCase: GetKycFormStatusUseCase
) : ViewModel() {

    /**
     * These getters are evaluated on each access, after construction, so they can return the
     * private events that are declared further down.
     */
    val model: LiveData<Resource<SignUpBiometricsModel>>
        get() = _model
    val authByRefresh: LiveData<Resource<Unit>>
        get() = _authByRefresh
    val additionalTokenRefresh: LiveData<Resource<Unit>>
        get() = _additionalTokenRefresh
    val kycFormStatus: LiveData<Resource<Unit>>
        get() = _kycFormStatus

    /**
     * Handles to the running face-check and ID-check coroutines, kept so that a new check or a
     * cancel method can stop the previous one; both are null until the first check of that kind
     * starts.
     */
    private var enrollmentJob: Job? = null
    private var idCheckJob: Job? = null

    private val _model = SingleLiveEvent<Resource<SignUpBiometricsModel>>()
    private val _authByRefresh = SingleLiveEvent<Resource<Unit>>()
    private val _additionalTokenRefresh = SingleLiveEvent<Resource<Unit>>()
    private val _kycFormStatus = SingleLiveEvent<Resource<Unit>>()

    /**
     * идентификатор объекта в БД
     */
    var externalDatabaseRefID = String.empty()


    /**
     * Runs the same token refresh as authByRefresh; the only difference is that the result goes to
     * _additionalTokenRefresh instead.
     */
    fun additionalTokenRefresh() {
        _additionalTokenRefresh.value = Resource.Loading
        refreshTokenUseCase(RefreshTokenUseCase.Params()) { either ->
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _additionalTokenRefresh.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _additionalTokenRefresh.value = Resource.Success(Unit)
            }
        }
    }

    fun getFaceTecParams() {
        viewModelScope.launch {
            // This single Loading covers both requests: the model becomes Success only after the
            // session token has also arrived, and a failure in either step puts Error on the same
            // event.
            _model.value = Resource.Loading
            val either = getFaceTecParamsUseCase()
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _model.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                // Starts a second coroutine that pairs the session token with these params.
                getFaceTecSessionToken(either.b)
            }
        }
    }

    private fun getFaceTecSessionToken(faceTecParams: FaceTecParams) {
        viewModelScope.launch {
            val either = getFaceTecSessionTokenUseCase()
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _model.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _model.value = Resource.Success(
                    SignUpBiometricsModel(
                        either.b,
                        faceTecParams
                    )
                )
            }
        }
    }

    fun authByRefresh() {
        _authByRefresh.value = Resource.Loading
        refreshTokenUseCase(RefreshTokenUseCase.Params()) { either ->
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _authByRefresh.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _authByRefresh.value = Resource.Success(Unit)
            }
        }
    }

    fun getKycFormStatus() {
        viewModelScope.launch {
            _kycFormStatus.value = Resource.Loading
            val either = getKycFormStatusUseCase()
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _kycFormStatus.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                // The event holds Resource<Unit>, so either.b is Unit here and only completion is
                // passed on.
                _kycFormStatus.value = Resource.Success(either.b)
            }
        }
    }

    /**
     * Sends a finished face session to the server check and tells the caller what the session UI
     * should do next by invoking the callback from a viewModelScope coroutine. Any face check that
     * is still running is cancelled first.
     */
    fun processSessionResultWhileZoomWaits(
        sessionToken: String,
        sessionResult: FaceTecSessionResult,
        stage: String,
        callback: (UXNextStep) -> Unit
    ) {
        enrollmentJob?.cancel()
        enrollmentJob = viewModelScope.launch {
            val either = performEnrollmentCheckUseCase(sessionToken, sessionResult, stage)
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                // Only a NetworkException that carries an anthillApiError supplies a server
                // message and code. Any other failure, or a NetworkException without one, falls
                // through to Retry with the generic support text.
                val anthillException = (either.a as? NetworkException)?.anthillApiError
                val step = if (anthillException != null) {
                    // Shows the server message when there is one, and otherwise the
                    // contact_support_center string. For example, an error with the code below and
                    // a null message gives Cancel with the support text, while any other code with
                    // message "x" gives Retry with "x".
                    val message = anthillException.message?.let { TextResource.create(it) }
                        ?: TextResource.create(R.string.contact_support_center)
                    // Only this exact code ends the session with Cancel; every other server code
                    // lets the user retry.
                    if (anthillException.code == "FORTE_ID.50001219") {
                        UXNextStep.Cancel(message)
                    } else {
                        UXNextStep.Retry(message)
                    }
                } else {
                    UXNextStep.Retry(TextResource.create(R.string.contact_support_center))
                }
                callback.invoke(step)
            }
            if (either is Either.Right) {
                val result = either.b
                // A response that arrives but is not marked as succeeded is treated as retryable,
                // and externalDatabaseRefID stays unchanged.
                if (result.isSucceed) {
                    externalDatabaseRefID = result.externalDatabaseRefID
                    callback.invoke(UXNextStep.Succeed(result.scanResultBlob))
                } else {
                    callback.invoke(UXNextStep.Retry(TextResource.create(R.string.contact_support_center)))
                }
            }
        }
    }

    /**
     * Same flow as processSessionResultWhileZoomWaits, but for an ID document scan. It uses
     * idCheckJob and IDScanUXNextStep, so starting an ID check never cancels a running face check,
     * and starting a face check never cancels an ID check.
     */
    fun processIDScanResultWhileZoomWaits(
        sessionToken: String,
        idScanResult: FaceTecIDScanResult,
        stage: String,
        callback: (IDScanUXNextStep) -> Unit
    ) {
        idCheckJob?.cancel()
        idCheckJob = viewModelScope.launch {
            val either = performIdScanUseCase(sessionToken, idScanResult, stage)
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                val anthillException = (either.a as? NetworkException)?.anthillApiError
                val step = if (anthillException != null) {
                    val message = anthillException.message?.let { TextResource.create(it) }
                        ?: TextResource.create(R.string.contact_support_center)
                    if (anthillException.code == "FORTE_ID.50001219") {
                        IDScanUXNextStep.Cancel(message)
                    } else {
                        IDScanUXNextStep.Retry(message)
                    }
                } else {
                    IDScanUXNextStep.Retry(TextResource.create(R.string.contact_support_center))
                }
                callback.invoke(step)
            }
            if (either is Either.Right) {
                val result = either.b
                if (result.isSucceed) {
                    // Overwrites any value that an earlier successful face check set.
                    externalDatabaseRefID = result.externalDatabaseRefID
                    callback.invoke(IDScanUXNextStep.Succeed(result.scanResultBlob))
                } else {
                    callback.invoke(IDScanUXNextStep.Retry(TextResource.create(R.string.contact_support_center)))
                }
            }
        }
    }

    /**
     * Does nothing when no face check has started or when the last one has already finished.
     */
    fun cancelEnrollment() {
        enrollmentJob?.cancel()
    }

    /**
     * Does nothing when no ID check has started or when the last one has already finished.
     */
    fun cancelIdScan() {
        idCheckJob?.cancel()
    }
}
