/*
 * Puts the given source product list into the shared TransferStorage for later reads.
 */
package kz.calsavo.app.domain.transfers

import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.entity.transfer.TransferDTO

class SaveTransferSourceProductsUseCase {
    operator fun invoke(products: List<TransferDTO>) {
        TransferStorage.setSourceProducts(products)
    }
}
