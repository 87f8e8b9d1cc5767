/*
 * Wraps a Google Pay TokenInfo as a DigitalWalletCard, reading both properties from the token on
 * every access.
 */
package kz.calsavo.app.ui.main.home

import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.TokenInfo

class GooglePayCard(
    private val tokenInfo: TokenInfo
) : DigitalWalletCard {
    /**
     * The card counts as added only when the token state is TOKEN_STATE_ACTIVE; any other state
     * gives false.
     */
    override val isAdded: Boolean
        get() = tokenInfo.tokenState == TapAndPay.TOKEN_STATE_ACTIVE
    override val fpanLastFour: String
        get() = tokenInfo.fpanLastFour
}
