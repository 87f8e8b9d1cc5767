/*
 * Stand-in for Google Pay's issuer API request and token types
 * (com.google.android.gms.tapandpay.issuer: PushTokenizeRequest, UserAddress, TokenInfo), which
 * no registry serves. It is not the real SDK: plain values built the way the app builds them.
 */
package com.google.android.gms.tapandpay.issuer

/**
 * Plain value holders: each builder starts from empty strings, zero numbers, an empty card array
 * and no address, and build() copies those fields into the object without checking them. The stub
 * wallet's pushTokenize ignores a request whose card array is still empty.
 */
class PushTokenizeRequest private constructor(
    val opaquePaymentCard: ByteArray,
    val network: Int,
    val tokenServiceProvider: Int,
    val displayName: String,
    val lastDigits: String,
    val userAddress: UserAddress?
) {
    class Builder {
        private var opaquePaymentCard = ByteArray(0)
        private var network = 0
        private var tokenServiceProvider = 0
        private var displayName = ""
        private var lastDigits = ""
        private var userAddress: UserAddress? = null

        fun setOpaquePaymentCard(opaquePaymentCard: ByteArray) = apply { this.opaquePaymentCard = opaquePaymentCard }
        fun setNetwork(network: Int) = apply { this.network = network }
        fun setTokenServiceProvider(tokenServiceProvider: Int) = apply { this.tokenServiceProvider = tokenServiceProvider }
        fun setDisplayName(displayName: String) = apply { this.displayName = displayName }
        fun setLastDigits(lastDigits: String) = apply { this.lastDigits = lastDigits }
        fun setUserAddress(userAddress: UserAddress) = apply { this.userAddress = userAddress }

        fun build() = PushTokenizeRequest(
            opaquePaymentCard, network, tokenServiceProvider, displayName, lastDigits, userAddress
        )
    }
}

class UserAddress private constructor(
    val name: String,
    val address1: String,
    val locality: String,
    val administrativeArea: String,
    val countryCode: String,
    val phoneNumber: String
) {
    class Builder internal constructor() {
        private var name = ""
        private var address1 = ""
        private var locality = ""
        private var administrativeArea = ""
        private var countryCode = ""
        private var phoneNumber = ""

        fun setName(name: String) = apply { this.name = name }
        fun setAddress1(address1: String) = apply { this.address1 = address1 }
        fun setLocality(locality: String) = apply { this.locality = locality }
        fun setAdministrativeArea(administrativeArea: String) = apply { this.administrativeArea = administrativeArea }
        fun setCountryCode(countryCode: String) = apply { this.countryCode = countryCode }
        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }

        fun build() = UserAddress(name, address1, locality, administrativeArea, countryCode, phoneNumber)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

data class TokenInfo(
    val issuerTokenId: String,
    val fpanLastFour: String,
    val displayName: String,
    val network: Int,
    val tokenServiceProvider: Int,
    val tokenState: Int,
    val isDefaultToken: Boolean
)
