/*
 * Stand-in for the Samsung Pay partner SDK (com.samsung.android.sdk.samsungpay.v2: SpaySdk,
 * PartnerInfo, StatusListener, SamsungPay), which no registry serves. It is not the real SDK: the
 * wallet app is a device, so this stand-in reports itself ready where the wallet app
 * (com.samsung.android.spay) is installed and not supported elsewhere, answers wallet info with
 * this install's ids and keeps the cards that CardManager adds in memory.
 */
package com.samsung.android.sdk.samsungpay.v2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.samsung.android.sdk.samsungpay.v2.card.Card
import java.util.UUID

abstract class SpaySdk(protected val context: Context, protected val partnerInfo: PartnerInfo) {

    enum class ServiceType { INAPP_PAYMENT, APP2APP, WEB_PAYMENT }

    protected val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        const val SPAY_NOT_SUPPORTED = 0
        const val SPAY_NOT_READY = 1
        const val SPAY_READY = 2
        const val ERROR_INVALID_PARAMETER = -4
        const val EXTRA_ERROR_REASON = "errorReason"
    }
}

class PartnerInfo(val serviceId: String, val data: Bundle)

interface StatusListener {
    fun onSuccess(status: Int, bundle: Bundle)
    fun onFail(errorCode: Int, bundle: Bundle)
}

/** The wallet this stand-in keeps for the process: its ids and the cards added to it. */
internal object Wallet {
    val deviceId: String = UUID.randomUUID().toString()
    val walletUserId: String = UUID.randomUUID().toString()
    val cards = mutableListOf<Card>()
}

class SamsungPay(context: Context, partnerInfo: PartnerInfo) : SpaySdk(context, partnerInfo) {

    fun getSamsungPayStatus(listener: StatusListener) {
        val installed = try {
            context.packageManager.getPackageInfo(WALLET_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        mainHandler.post { listener.onSuccess(if (installed) SPAY_READY else SPAY_NOT_SUPPORTED, Bundle()) }
    }

    fun getWalletInfo(keys: List<String>, listener: StatusListener) {
        val walletData = Bundle()
        for (key in keys) {
            when (key) {
                "deviceId" -> walletData.putString(key, Wallet.deviceId)
                "walletUserId" -> walletData.putString(key, Wallet.walletUserId)
            }
        }
        mainHandler.post { listener.onSuccess(SPAY_READY, walletData) }
    }

    private companion object {
        const val WALLET_PACKAGE = "com.samsung.android.spay"
    }

    /** Opens the wallet app's setup on a device; this stand-in is always set up. */
    fun activateSamsungPay() = Unit

    /** Opens the wallet app's update page on a device; this stand-in needs no update. */
    fun goToUpdatePage() = Unit
}
