package kz.calsavo.app.domain.model.payments

/**
 * Параметры для редактирования счёта.
 */
data class EditInvoiceParams(
    val invoiceId: String,
    val name: String? = null,
    val isSubscribedToInvoices: Boolean? = null,
    val isSeen: Boolean? = null,
)
