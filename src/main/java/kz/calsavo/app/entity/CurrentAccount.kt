/*
 * Account model read from JSON by Gson and passed between Android components as a Parcelable. It
 * overrides Account's shared properties and adds its own fields. The annotated JSON keys match the
 * property names. The last three properties carry no key annotation.
 */
package kz.calsavo.app.entity

import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.core.utils.StringUtils.empty

/**
 * Parcelize writes and reads all fifteen primary-constructor properties in declaration order, so
 * adding, removing or reordering them changes the parcel layout.
 */
@Parcelize
data class CurrentAccount(
    @SerializedName("accountType")
    override var accountType: AccountType?,
    @SerializedName("accountState")
    override var accountState: AccountState?,
    @SerializedName("contractNumber")
    var contractNumber: String?,
    @SerializedName("iban")
    override val iban: String,
    @SerializedName("lastActivityDate")
    var lastActivityDate: Date?,
    @SerializedName("openDate")
    override var openDate: Date?,
    @SerializedName("productName")
    var productName: String?,
    @SerializedName("productTitle")
    override var productTitle: String?,
    @SerializedName("availableBalance")
    override var availableBalance: Balance?,
    @SerializedName("balanceIsVisibleOnMain")
    override var balanceIsVisibleOnMain: Boolean,
    @SerializedName("cardLayout")
    override var cardLayout: CardLayout?,
    @SerializedName("capability")
    override var capability: Capability?,
    var isCertificateAllowed: Boolean,
    var orderId: String?,
    var orderErrorMessage: String?
) : Account() {
    /**
     * Arguments are positional. Nullable fields get null and both Booleans get false. The non-null
     * iban gets String.empty(). Gson can call this no-arg constructor, so keys missing from the
     * JSON keep these defaults.
     */
    constructor() : this(
        null,
        null,
        null,
        String.empty(),
        null,
        null,
        null,
        null,
        null,
        false,
        null,
        null,
        false,
        null,
        null
    )
}
