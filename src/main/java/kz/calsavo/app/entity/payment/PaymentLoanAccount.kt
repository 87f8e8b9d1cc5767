/*
 * Describes a loan account used as a payment product, adding its detailed account type to the
 * shared PaymentAccount fields.
 */
package kz.calsavo.app.entity.payment

import kotlinx.parcelize.Parcelize

import kz.calsavo.app.entity.AccountType

/**
 * productAlias defaults to null and is mutable.
 */
@Parcelize
data class PaymentLoanAccount(
    override val productId: String,
    override val productType: PaymentProductType,
    override var productAlias: String? = null,
    override val logo: String,
    override val productDetails: PaymentAccountDetails,
    val productDetailedType: AccountType
) : PaymentAccount()
