package kz.calsavo.app.ui.auth.sign_up.biometrics.facetec

import android.content.Context
import com.facetec.sdk.FaceTecCustomization
import com.facetec.sdk.FaceTecFaceScanProcessor
import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecIDScanProcessor
import com.facetec.sdk.FaceTecIDScanResult
import com.facetec.sdk.FaceTecIDScanResultCallback
import com.facetec.sdk.FaceTecIDScanStatus
import com.facetec.sdk.FaceTecSessionActivity
import com.facetec.sdk.FaceTecSessionResult
import com.facetec.sdk.FaceTecSessionStatus
import kz.calsavo.app.R
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.auth.sign_up.biometrics.SignUpBiometricsViewModel

/**
 * PhotoIDMatchProcessor
 * This class is where the responses from the FaceTec SDK are handled. It launches a FaceTec session on creation
 * and hands the face scan and, if requested, the ID scan results to the view model for processing, reporting the
 * outcome through the callback.
 */
class PhotoIDMatchProcessor(private val context: Context,
                            private val sessionToken: String,
                            private val stage: String,
                            private val viewModel: SignUpBiometricsViewModel,
                            private val scanID: Boolean,
                            private val isSucceedCallback: (Result) -> Unit) :
    Processor(), FaceTecFaceScanProcessor, FaceTecIDScanProcessor {

    /**
     * Constructing this object launches the FaceTec session, so each instance starts exactly one
     * session.
     */
    init {
        // The ID scan step is only enabled when scanID is set.
        val processor: FaceTecIDScanProcessor? = if (scanID) this else null
        // A null ID scan processor makes the session run the face scan only.
        FaceTecSessionActivity.createAndLaunchSession(context, this, processor, sessionToken)
    }

    /**
     * Outcome passed to the caller: WrongData follows a Retry step, Blacklisted a Cancel step.
     */
    sealed class Result {

        object Success : Result()

        data class WrongData(val message: TextResource) : Result()

        data class Blacklisted(val message: TextResource) : Result()

    }

    /**
     * This function will be called whenever a FaceTecSession has ended.
     * @param sessionResult
     * @param faceScanResultCallback
     */
    override fun processSessionWhileFaceTecSDKWaits(
        sessionResult: FaceTecSessionResult,
        faceScanResultCallback: FaceTecFaceScanResultCallback
    ) {
        // If the session did not complete, the face scan is cancelled and isSucceedCallback is
        // never invoked.
        if (FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY != sessionResult.status) {
            // Session did not complete, so cancel the FaceScan.
            viewModel.cancelEnrollment()
            faceScanResultCallback.cancel()
            return
        }

        viewModel.processSessionResultWhileZoomWaits(
            sessionToken,
            sessionResult,
            stage
        ) {
            when (it) {
                is UXNextStep.Succeed -> {

                    // The success message is set on FaceTecCustomization before proceeding; the ID
                    // scan step later replaces it with its own.
                    FaceTecCustomization.overrideResultScreenSuccessMessage =
                        context.getString(R.string.FaceTec_result_success_message)
                    faceScanResultCallback.proceedToNextStep(it.scanResultBlob)

                    // Without an ID scan the flow is finished after the face scan
                    if (scanID.not()) {
                        // When scanID is set, Success is reported only after the ID scan succeeds.
                        isSucceedCallback(Result.Success)
                    }
                }

                is UXNextStep.Retry -> {
                    //
                    // Ask the User to try again.
                    //
                    faceScanResultCallback.cancel()
                    // The callback is cancelled before the caller is told, so the SDK stops
                    // waiting first.
                    isSucceedCallback(Result.WrongData(it.message))
                }

                is UXNextStep.Cancel -> {
                    //
                    // Face Scan failed, end the session immediately.
                    faceScanResultCallback.cancel()
                    isSucceedCallback(Result.Blacklisted(it.message))
                }
            }
        }
    }

    /**
     * This function will be called whenever an ID scan has ended.
     * @param idScanResult
     * @param idScanResultCallback
     */
    override fun processIDScanWhileFaceTecSDKWaits(
        idScanResult: FaceTecIDScanResult,
        idScanResultCallback: FaceTecIDScanResultCallback
    ) {

        // An unsuccessful ID scan cancels without invoking isSucceedCallback.
        if (FaceTecIDScanStatus.SUCCESS != idScanResult.status) {
            viewModel.cancelIdScan()
            idScanResultCallback.cancel()
            return
        }

        viewModel.processIDScanResultWhileZoomWaits(
            sessionToken,
            idScanResult,
            stage
        ) {
            when (it) {
                is IDScanUXNextStep.Succeed -> {
                    FaceTecCustomization.overrideResultScreenSuccessMessage =
                        context.getString(R.string.FaceTec_result_idscan_success_message)
                    // Success is reported only when proceedToNextStep returns true; on false
                    // nothing is reported.
                    if (idScanResultCallback.proceedToNextStep(it.scanResultBlob)) {
                        isSucceedCallback(Result.Success)
                    }
                }

                is IDScanUXNextStep.Retry -> {
                    idScanResultCallback.cancel()
                    isSucceedCallback(Result.WrongData(it.message))
                }

                is IDScanUXNextStep.Cancel -> {
                    idScanResultCallback.cancel()
                    isSucceedCallback(Result.Blacklisted(it.message))
                }
            }
        }
    }
}
