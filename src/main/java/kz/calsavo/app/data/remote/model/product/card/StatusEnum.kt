/*
 * Card order states that CardStatusResponseDTO's orderStatus field can take.
 */
package kz.calsavo.app.data.remote.model.product.card

enum class StatusEnum {
    SUBMITTED,
    DONE,
    ERROR,
}
