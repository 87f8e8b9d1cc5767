/*
 * Wraps one profile destination product in its own type.
 */
package kz.calsavo.app.entity.transfer

data class SaveProfileProduct(
    val profileDestinationProduct: ProfileDestinationProduct
)
