package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import kz.calsavo.app.entity.transfer.TransferDTO

/**
 * The model class to pass data to product adapter delegate.
 */
data class ProductItem(
        /**
         * Transfer Data Transfer Object model with all properties about product
         * that needs to be displayed
         */
        val transferDTO: TransferDTO
)
