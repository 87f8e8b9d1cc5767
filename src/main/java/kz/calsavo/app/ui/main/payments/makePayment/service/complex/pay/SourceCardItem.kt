/*
 * Immutable row model for one payment source; equality drives list diffing, and a null rate hides
 * the rate line.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

data class SourceCardItem(
    val id: String,
    val iconUrl: String? = null,
    val title: String,
    val maskedCardPan: String,
    val rate: Double? = null,
    val isSelected: Boolean = false,
    val isMultiCard: Boolean = false
)
