package kz.calsavo.app.entity.transfer

/**
 * Параметры для перевода
 */
data class SourceTransferProductsParams(
    val sourceProductTransferType: SourceProductTransferType,
    val destination: TransferProduct? = null
)
