/*
 * Stand-in for the FaceTec device SDK's session (com.facetec.sdk: FaceTecSessionActivity,
 * FaceTecSessionResult, FaceTecSessionStatus, FaceTecIDScanResult, FaceTecIDScanStatus, the face
 * scan and ID scan processors and their result callbacks). It is not the real SDK: the camera is a
 * device, so a session shows no screen. It hands the app's processor the face scan a run has put
 * in nextFaceScan (by default a small placeholder scan made from the session token), and when an
 * ID scan processor is given and the face step proceeds, the ID scan from nextIDScan the same way.
 * The processor's own code sends the scan to the server and answers through the callback.
 */
package com.facetec.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64

enum class FaceTecSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    USER_CANCELLED,
    TIMEOUT,
    CAMERA_PERMISSION_DENIED,
    UNKNOWN_INTERNAL_ERROR
}

enum class FaceTecIDScanStatus { SUCCESS, USER_CANCELLED, TIMEOUT }

class FaceTecSessionResult(
    val status: FaceTecSessionStatus,
    val faceScanBase64: String,
    val auditTrailCompressedBase64: Array<String>,
    val lowQualityAuditTrailCompressedBase64: Array<String>
)

class FaceTecIDScanResult(
    val status: FaceTecIDScanStatus,
    val idScanBase64: String,
    val frontImagesCompressedBase64: List<String>,
    val backImagesCompressedBase64: List<String>
)

interface FaceTecFaceScanResultCallback {
    fun proceedToNextStep(scanResultBlob: String)
    fun cancel()
}

interface FaceTecIDScanResultCallback {
    fun proceedToNextStep(scanResultBlob: String): Boolean
    fun cancel()
}

interface FaceTecFaceScanProcessor {
    fun processSessionWhileFaceTecSDKWaits(
        sessionResult: FaceTecSessionResult,
        faceScanResultCallback: FaceTecFaceScanResultCallback
    )
}

interface FaceTecIDScanProcessor {
    fun processIDScanWhileFaceTecSDKWaits(
        idScanResult: FaceTecIDScanResult,
        idScanResultCallback: FaceTecIDScanResultCallback
    )
}

class FaceTecSessionActivity private constructor(
    private val faceScanProcessor: FaceTecFaceScanProcessor,
    private val idScanProcessor: FaceTecIDScanProcessor?,
    private val sessionToken: String
) {

    private val handler = Handler(Looper.getMainLooper())
    private var active = true

    private fun start(initialized: Boolean) {
        val result = nextFaceScan?.also { nextFaceScan = null } ?: FaceTecSessionResult(
            if (initialized) FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY
            else FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR,
            placeholder("face-scan"),
            arrayOf(placeholder("audit-trail")),
            arrayOf(placeholder("low-quality-audit-trail"))
        )
        handler.post {
            faceScanProcessor.processSessionWhileFaceTecSDKWaits(result, faceScanCallback)
        }
    }

    private val faceScanCallback = object : FaceTecFaceScanResultCallback {
        override fun proceedToNextStep(scanResultBlob: String) {
            if (!active) return
            val processor = idScanProcessor
            if (processor == null || scanResultBlob.isEmpty()) {
                active = false
                return
            }
            val idScan = nextIDScan?.also { nextIDScan = null } ?: FaceTecIDScanResult(
                FaceTecIDScanStatus.SUCCESS,
                placeholder("id-scan"),
                listOf(placeholder("id-front")),
                listOf(placeholder("id-back"))
            )
            handler.post { processor.processIDScanWhileFaceTecSDKWaits(idScan, idScanCallback) }
        }

        override fun cancel() {
            active = false
        }
    }

    private val idScanCallback = object : FaceTecIDScanResultCallback {
        override fun proceedToNextStep(scanResultBlob: String): Boolean {
            val accepted = active && scanResultBlob.isNotEmpty()
            active = false
            return accepted
        }

        override fun cancel() {
            active = false
        }
    }

    private fun placeholder(kind: String): String =
        Base64.encodeToString("$kind:$sessionToken".toByteArray(), Base64.NO_WRAP)

    companion object {
        /** The face scan the next session hands over; taken once. Null: a placeholder scan. */
        @JvmStatic
        var nextFaceScan: FaceTecSessionResult? = null

        /** The ID scan the next ID step hands over; taken once. Null: a placeholder scan. */
        @JvmStatic
        var nextIDScan: FaceTecIDScanResult? = null

        @JvmStatic
        fun createAndLaunchSession(
            context: Context,
            faceScanProcessor: FaceTecFaceScanProcessor,
            idScanProcessor: FaceTecIDScanProcessor?,
            sessionToken: String
        ) {
            FaceTecSessionActivity(faceScanProcessor, idScanProcessor, sessionToken)
                .start(FaceTecSDK.getStatus(context) == FaceTecSDKStatus.INITIALIZED)
        }
    }
}
