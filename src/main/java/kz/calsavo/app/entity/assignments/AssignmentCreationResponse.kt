/*
 * Carries a created assignment's source account, amount with currency, destination, optional name
 * and message, attached files and favorite flag.
 */
package kz.calsavo.app.entity.assignments

import kz.calsavo.app.ui.assignment.creation.FileData

data class AssignmentCreationResponse(
    val sourceAccount: String,
    val amount: Double,
    val currency: String,
    val destination: String,
    val namePayments :String?,
    val message: String?,
    val userFiles: List<FileData>,
    val isFavorite: Boolean,
)
