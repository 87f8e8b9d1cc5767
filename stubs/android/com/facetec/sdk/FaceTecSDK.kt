/*
 * Stand-in for the FaceTec device SDK (com.facetec.sdk: FaceTecSDK, FaceTecSDKStatus), which no
 * registry serves. It is not the real SDK: it keeps the customization it is given, initializes
 * with any keys and reports success through the callback, as a device would.
 */
package com.facetec.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

object FaceTecSDK {

    private var status: FaceTecSDKStatus = FaceTecSDKStatus.NEVER_INITIALIZED

    private var customization: FaceTecCustomization = FaceTecCustomization()

    abstract class InitializeCallback {
        abstract fun onCompletion(successful: Boolean)
    }

    @JvmStatic
    fun setCustomization(customization: FaceTecCustomization) {
        this.customization = customization
    }

    @JvmStatic
    fun initializeInProductionMode(
        context: Context,
        productionKeyText: String,
        deviceKeyIdentifier: String,
        faceScanEncryptionKey: String,
        callback: InitializeCallback
    ) {
        status = FaceTecSDKStatus.INITIALIZED
        Handler(Looper.getMainLooper()).post { callback.onCompletion(true) }
    }

    @JvmStatic
    fun getStatus(context: Context): FaceTecSDKStatus = status
}

enum class FaceTecSDKStatus {
    NEVER_INITIALIZED,
    INITIALIZED,
    NETWORK_ISSUES,
    DEVICE_NOT_SUPPORTED,
    DEVICE_IN_LANDSCAPE_MODE,
    DEVICE_IN_REVERSE_PORTRAIT_MODE,
    DEVICE_LOCKED_OUT
}
