/*
 * Represents a foreign card as a Parcelable transfer-template source product, adding nullable card
 * details to the inherited product fields.
 */
package kz.calsavo.app.entity.transfer

import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferTemplateForeignCard(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    override val productDetailedType: Int? = null,

    val productDetails: TransferTemplateForeignCardDetails?
) : TransferTemplateSourceProduct()
