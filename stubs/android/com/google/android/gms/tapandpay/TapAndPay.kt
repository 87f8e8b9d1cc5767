/*
 * Stand-in for Google Pay's issuer API (com.google.android.gms.tapandpay: TapAndPay,
 * TapAndPayClient), which no registry serves. It is not the real SDK: the wallet is a device
 * service, so this stand-in keeps one wallet per process in memory. pushTokenize takes the
 * bank's push-tokenize request and makes an active token for the card; listTokens lists the
 * tokens made; select, delete and tokenize change them; each change is reported to the
 * client's data-changed listeners. Results come back as Play services Tasks.
 */
package com.google.android.gms.tapandpay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

object TapAndPay {
    const val TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION = 3
    const val TOKEN_STATE_ACTIVE = 5

    fun interface DataChangedListener {
        fun onDataChanged()
    }

    @JvmStatic
    fun getClient(activity: Activity): TapAndPayClient = TapAndPayClient()
}

/** The device wallet this stand-in keeps for the process. */
internal object DeviceWallet {
    val walletId: String = UUID.randomUUID().toString()
    val stableHardwareId: String = UUID.randomUUID().toString()
    val tokens = mutableListOf<TokenInfo>()
}

class TapAndPayClient {

    private val listeners = mutableListOf<TapAndPay.DataChangedListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    val activeWalletId: Task<String>
        get() = Tasks.forResult(DeviceWallet.walletId)

    val stableHardwareId: Task<String>
        get() = Tasks.forResult(DeviceWallet.stableHardwareId)

    fun listTokens(): Task<List<TokenInfo>> = Tasks.forResult(synchronized(DeviceWallet) { DeviceWallet.tokens.toList() })

    /** The wallet already exists on this device, so there is nothing to create. */
    fun createWallet(activity: Activity, requestCode: Int) = Unit

    fun pushTokenize(activity: Activity, request: PushTokenizeRequest, requestCode: Int) {
        if (request.opaquePaymentCard.isEmpty()) return
        changeTokens { tokens ->
            val index = tokens.indexOfFirst {
                it.fpanLastFour == request.lastDigits &&
                    it.tokenServiceProvider == request.tokenServiceProvider
            }
            if (index >= 0) {
                tokens[index] = tokens[index].copy(tokenState = TapAndPay.TOKEN_STATE_ACTIVE)
            } else {
                tokens += TokenInfo(
                    issuerTokenId = UUID.randomUUID().toString(),
                    fpanLastFour = request.lastDigits,
                    displayName = request.displayName,
                    network = request.network,
                    tokenServiceProvider = request.tokenServiceProvider,
                    tokenState = TapAndPay.TOKEN_STATE_ACTIVE,
                    isDefaultToken = tokens.isEmpty()
                )
            }
        }
    }

    fun tokenize(
        activity: Activity,
        issuerTokenId: String,
        tokenServiceProvider: Int,
        displayName: String,
        network: Int,
        requestCode: Int
    ) = changeTokens { tokens ->
        tokens.replaceAll {
            if (it.issuerTokenId == issuerTokenId) it.copy(tokenState = TapAndPay.TOKEN_STATE_ACTIVE) else it
        }
    }

    fun requestSelectToken(activity: Activity, issuerTokenId: String, tokenServiceProvider: Int, requestCode: Int) =
        changeTokens { tokens ->
            if (tokens.any { it.issuerTokenId == issuerTokenId }) {
                tokens.replaceAll { it.copy(isDefaultToken = it.issuerTokenId == issuerTokenId) }
            }
        }

    fun requestDeleteToken(activity: Activity, issuerTokenId: String, tokenServiceProvider: Int, requestCode: Int) =
        changeTokens { tokens -> tokens.removeAll { it.issuerTokenId == issuerTokenId } }

    fun registerDataChangedListener(listener: TapAndPay.DataChangedListener) {
        listeners += listener
    }

    fun removeDataChangedListener(listener: TapAndPay.DataChangedListener) {
        listeners -= listener
    }

    private fun changeTokens(change: (MutableList<TokenInfo>) -> Unit) {
        synchronized(DeviceWallet) { change(DeviceWallet.tokens) }
        mainHandler.post { listeners.toList().forEach { it.onDataChanged() } }
    }
}
