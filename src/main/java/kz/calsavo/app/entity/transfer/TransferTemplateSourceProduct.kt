/*
 * Base for template source products; each subclass chooses the type of productDetailedType.
 */
package kz.calsavo.app.entity.transfer

abstract class TransferTemplateSourceProduct : TransferProduct() {
    abstract override val productId: String
    abstract override val productType: TransferProductType
    abstract val productDetailedType: Any?
}
