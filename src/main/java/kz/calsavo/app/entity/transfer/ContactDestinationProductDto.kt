/*
 * Wraps the list of TransferContact entries returned as a response.
 */
package kz.calsavo.app.entity.transfer

data class ContactDestinationProductDto(
    val response: List<TransferContact>,
)
