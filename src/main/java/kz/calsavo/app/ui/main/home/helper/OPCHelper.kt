package kz.calsavo.app.ui.main.home.helper

import android.content.Context
import androidx.core.content.edit

/**
 * Google Pay push provisioning state of the card shown on the home screen: the opaque payment card
 * (OPC) the bank returns, the wallet's token of that card and the ids the wallet gives. It is kept
 * in preferences, so every instance (the home screen's, the Google Pay options sheet's) sees the
 * same card.
 */
class OPCHelper(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var opc: String
        get() = prefs.getString(KEY_OPC, null).orEmpty()
        set(value) = prefs.edit { putString(KEY_OPC, value) }

    val tokenId: String
        get() = prefs.getString(KEY_TOKEN_ID, null).orEmpty()

    var networkInt: Int
        get() = prefs.getInt(KEY_NETWORK, 0)
        set(value) = prefs.edit { putInt(KEY_NETWORK, value) }

    var tokenServiceProviderInt: Int
        get() = prefs.getInt(KEY_TOKEN_SERVICE_PROVIDER, 0)
        set(value) = prefs.edit { putInt(KEY_TOKEN_SERVICE_PROVIDER, value) }

    var walletId: String
        get() = prefs.getString(KEY_WALLET_ID, null).orEmpty()
        set(value) = prefs.edit { putString(KEY_WALLET_ID, value) }

    var hardwareId: String
        get() = prefs.getString(KEY_HARDWARE_ID, null).orEmpty()
        set(value) = prefs.edit { putString(KEY_HARDWARE_ID, value) }

    fun setToken(tokenId: String?) = prefs.edit { putString(KEY_TOKEN_ID, tokenId.orEmpty()) }

    fun setAsDefault(isDefault: Boolean?) = prefs.edit { putBoolean(KEY_DEFAULT, isDefault == true) }

    fun setIsActive(isActive: Boolean?) = prefs.edit { putBoolean(KEY_ACTIVE, isActive == true) }

    fun isDefault(): Boolean = prefs.getBoolean(KEY_DEFAULT, false)

    fun isActive(): Boolean = prefs.getBoolean(KEY_ACTIVE, false)

    fun isOPCSet(): Boolean = opc.isNotEmpty()

    /**
     * Forgets the OPC and the network codes; the wallet's token state stays until the next token
     * read.
     */
    fun clearOPC() = prefs.edit {
        remove(KEY_OPC)
        remove(KEY_NETWORK)
        remove(KEY_TOKEN_SERVICE_PROVIDER)
    }

    private companion object {
        const val PREFS_NAME = "opc_helper"
        const val KEY_OPC = "opc"
        const val KEY_TOKEN_ID = "token_id"
        const val KEY_NETWORK = "network"
        const val KEY_TOKEN_SERVICE_PROVIDER = "token_service_provider"
        const val KEY_WALLET_ID = "wallet_id"
        const val KEY_HARDWARE_ID = "hardware_id"
        const val KEY_DEFAULT = "is_default"
        const val KEY_ACTIVE = "is_active"
    }
}
