package kz.calsavo.app.api

/**
 * Confirms the assignment order with this id.
 */
data class AssignmentConfirmationRequest(
    val orderId: String
)
